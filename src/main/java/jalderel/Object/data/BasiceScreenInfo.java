/*
 * Holds three pairs of ints, namely background image size, screen size and crop position. Each
 * pair is written together by its own setter, and every value stays at ExValue.VALUE_NONE until
 * its setter runs.
 */
package jalderel.Object.data;

import jalderel.config.ExValue;

public class BasiceScreenInfo
{
	private int	mBackgroundImageWidth	= ExValue.VALUE_NONE;
	private int	mBackgroundImageHeight	= ExValue.VALUE_NONE;
	private int	mScreenWidth			= ExValue.VALUE_NONE;
	private int mScreenHeight			= ExValue.VALUE_NONE;
	private int mCropX					= ExValue.VALUE_NONE;
	private int mCropY					= ExValue.VALUE_NONE;
	
	public void setBackgroundImageSize( int width , int height )
	{
		mBackgroundImageWidth	= width;
		mBackgroundImageHeight	= height;
	}
	
	public void setScreenSize( int width , int height )
	{
		mScreenWidth	= width;
		mScreenHeight	= height;
	}
	
	public void setCropPosition( int x , int y )
	{
		mCropX	= x;
		mCropY	= y;
	}
}
