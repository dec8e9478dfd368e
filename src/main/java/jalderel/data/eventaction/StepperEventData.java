package jalderel.data.eventaction;

import jalderel.config.ExValue;
import jalderel.data.event.BaseEventData;

/**
 * @brief  StepperEventData event data
 * 
 */
public class StepperEventData extends BaseEventData
{
    private int mStepValue = ExValue.VALUE_NONE;

    /**
     * set stepvalue
     * @param _stepvalue : stepvalue
     */
    public void setStepValue(int _stepvalue)
    {
        // Stays ExValue.VALUE_NONE until set. It is stored without a range check.
        mStepValue = _stepvalue;
    }

    /**
     * get stepvalue
     * @return stepvalue
     */
    public int getStepValue()
    {
        return(mStepValue);
    }
}
