package jalderel.data.options;

public class OptionsData
{
    ///////////////////////////////////////////////////////////////////////////
    /** 스크롤 */
    private boolean mIsScroll           = true;
    /** 배경화면 가로 모드 */
    private boolean mIsHorMode          = true;
    /** 딜레이 옵션 */
    private int mDelay                  = 40;
    /** 디버그 옵션 */
    private boolean mIsDebug            = false;
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /** 스크롤 설정 */
    public void setScroll(boolean scroll)   { this.mIsScroll = scroll;   }
    /** 스크롤 가져 오기 */
    public boolean getScroll()              { return mIsScroll;         }

    /** 배경화면 가로 모드 설정 */
    public void setHorMode(boolean hormode)  { this.mIsHorMode = hormode; }
    /** 배경화면 가로 모드 가져 오기 */
    public boolean getHorMode()              { return mIsHorMode; }

    /** 딜레이 설정 */
    public void setDelay(int delay)         { this.mDelay = delay;      }
    /** 딜레이 설정 가져 오기 */
    public int getDelay()                   { return mDelay;            }
    
    /** 디버그 설정 */
    public void setDebug(boolean debug) { this.mIsDebug = debug; }
    /** 디버그 가져 오기 */
    public boolean getDebug() { return mIsDebug; }
    ///////////////////////////////////////////////////////////////////////////

}
