/*
 * Holds one web link description: a type and URL as single strings, plus link and text entries
 * that are collected into lists. Each setLink or setText call appends one entry, so the getters
 * return null until the first entry is added.
 */
package jalderel.data.item;

import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;

/***************************************************************************************************************
 * 
 * Web Link Data Struct
 * 
 ***************************************************************************************************************/
public class WebLinkData {
	private final String TAG = "WebLinkData";

	private String      _type = "";    // if(Text & Image Obj)
	private String      _url = "";     // 접속 경로
	private String      _link = "";
	private String      _text = ""; // Text (Image Link, Text Link)
	private ArrayList<String>   mText = null;
	private ArrayList<String>   mLinkList = null;
		
	/**
	 * Resets the same defaults the field initialisers set, leaving both lists null.
	 */
	public WebLinkData() {
		_type = "";
		_url = "";
		_link = "";
		_text = "";
		
		mText = null;
		mLinkList = null;
	}

	public void setType(String tag) {
		_type = tag;
	}
	
	public String getType() {
		return _type;
	}

	public void setUrl(String tag) {
		_url = tag;
	}
	
	public String getUrl() {
		return _url;
	}

	/**
	 * Appends rather than replaces; duplicates are kept in call order.
	 */
	public void setLink(String tag) {
		if(mLinkList == null)
			mLinkList = new ArrayList<String>();
		
		mLinkList.add(tag);
	}
	
	public ArrayList<String> getLink() {
		return mLinkList;
	}

	public void setText(String tag) {
		if(mText == null)
			mText = new ArrayList<String>();
		

		// Logs each text entry only when the ExValue.LOG_DISP switch is on.
		if(ExValue.LOG_DISP) Log.v(TAG, "setText : " + tag);

		mText.add(tag);
	}

	public ArrayList<String> getText() {
		return mText;
	}

}
