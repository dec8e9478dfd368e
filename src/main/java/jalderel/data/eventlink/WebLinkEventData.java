package jalderel.data.eventlink;

import jalderel.config.ExValue;

/**
 * 웹링크 이벤트 데이터
 */
public class WebLinkEventData extends LinkEventData
{
	/** 설정된 간격 */
	private int mInterval = 0 ;
	/** 설정된 간격 타임 */
	private long mStartTime = ExValue.VALUE_NONE ;
	/** 등록된 링크 파일 길이 */
	private int mFileLen = ExValue.VALUE_NONE;
	/** 파일 수정 시간 */
	private long mModify = ExValue.VALUE_NONE;
	/** 적용(완료) 여부 */
	private boolean mIsComplete = false;
	
	
	/**
	 * 웹링크 간격 설정
	 * @param interval 간격
	 */
	public void setInterval(int interval)
	{
		// WebLinkEventImpl reads this as a number of minutes.
		mInterval = interval;
	}
	
	/**
	 * 웹링크 간격 반환
	 * @return 웹링크 간격
	 */
	public int getInterval()
	{
		return mInterval;
	}

	/**
	 * 웹링크 간격 체크 시작 시간 설정
	 * @param time 시작 시간
	 */
	public void setStartTime(long time)
	{
		// Starts at VALUE_NONE until a check time is recorded.
		mStartTime = time;
	}

	/**
	 * 웹링크 간격 체크 시작 시간 반환
	 * @return
	 */
	public long getStartTime()
	{
		return mStartTime;
	}
	
	/**
	 * 이미지 이벤트 파일 길이 셋팅
	 * @param len
	 */
	public void setFileLen(int len)
	{
		// WebImageLoad stores the content length here after a download. While the value is
		// VALUE_NONE, it skips the header read.
		mFileLen = len;
	}
	
	/**
	 * 이미지 이벤트 파일 길이 반환
	 * @return
	 */
	public int getFileLen()
	{
		return mFileLen;
	}
	
	/**
	 * 이미지 이벤트 파일 수정날짜 등록
	 * @param modify
	 */
	public void setModify(long modify)
	{
		// This is the last-modified value that WebImageLoad compares on the next load.
		mModify = modify;
	}
	
	/**
	 * 이미지 이벤트 파일 수정날짜 반환
	 * @return
	 */
	public long getModify()
	{
		return mModify;
	}
	
	/**
	 * This flag only changes through this setter.
	 */
	public void setComplete(boolean complete)
	{
		mIsComplete = complete;
	}
	
	public boolean getComplete()
	{
		return mIsComplete;
	}
}
