/*
 * Pairs a DataSetImpl with an index, both starting unset.
 */
package jalderel.studiomake;

import jalderel.config.ExValue;

public class AddDataSet {
	public int mIndex;
	public DataSetImpl mDataSetImpl;
	public AddDataSet(){
		mIndex = ExValue.VALUE_NONE;
		mDataSetImpl = null;
	}
}
