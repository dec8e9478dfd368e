/*
 * Stores a link event's type code and an ordered URL list that the first setUrl creates and
 * setInitUrl discards.
 */
package jalderel.data.eventlink;

import java.util.ArrayList;

import jalderel.config.EventConst;
import jalderel.config.ExValue;

public class LinkEventData
{
	/** link method */
	protected int mEventType = ExValue.VALUE_NONE;
	protected ArrayList<String> mUrlList = null;
	

	
	public void setEventType(String type)
	{
		mEventType = EventConst.getEventType(type);
	}
	
	public int getEventType()
	{
		return mEventType;
	}
	
	public void setInitUrl()
	{
		if( mUrlList != null)
		{
			mUrlList.clear();
		}
		mUrlList = null;
	}

	public void setUrl(String url)
	{
		if( mUrlList == null)
		{
			mUrlList = new ArrayList<String>();
		}
		mUrlList.add( url);
	}
	
	/**
	 * With no URL stored the list is null, so setUrl must run first; an index past the end throws
	 * IndexOutOfBoundsException.
	 */
	public String getUrl(int num)
	{
		return mUrlList.get(num);
	}
}
