/*
 * Plays back frame-by-frame move data. The caller first injects six parallel lists (x, y, alpha,
 * rotate, x scale, y scale) and a total count through the setters. Each getData call then returns
 * the frame at a shared cursor and advances it. On the last frame the cursor returns to 0, so
 * playback loops until intiCount restarts it early.
 */
package jalderel.Object.data;

import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;

public class PreSettingMoveImpl
{	
	/**
	 * mCurrentCount is the index the next getData call reads; nTotalCount alone decides which
	 * index counts as the last frame.
	 */
	private int
	mCurrentCount,
	nTotalCount;
	
	// 이동 
	private ArrayList<Float> 
	mPosX,
	mPosY,
	mAlpha,
	mRotate,
	mXscale,
	mYscale;
	
	public PreSettingMoveImpl()
	{
		mCurrentCount = 0;
		nTotalCount   = 0;
		mPosX    = new ArrayList<Float>();
		mPosY    = new ArrayList<Float>();
		mAlpha   = new ArrayList<Float>();
		mRotate  = new ArrayList<Float>();
		mXscale  = new ArrayList<Float>();
		mYscale  = new ArrayList<Float>();
	}
	/**
	 * The list reference itself is kept, so later changes the caller makes to that list show up in
	 * getData.
	 */
	public void setPosX( ArrayList<Float> posx )
	{
		mPosX = posx;
	}
	
	public void setPosY( ArrayList<Float> posy )
	{
		mPosY = posy;
	}
	
	public void setAlpha( ArrayList<Float> alpha )
	{
		mAlpha = alpha;
	}
	
	public void setRotate( ArrayList<Float> rotate )
	{
		mRotate = rotate;
	}
	
	public void setScaleX( ArrayList<Float> scalex )
	{
		mXscale = scalex;
	}
	
	public void setScaleY( ArrayList<Float> scaley )
	{
		mYscale = scaley;
	}
	
	/**
	 * getData treats index total - 1 as the last frame, so this should equal the lists' length.
	 */
	public void setTotalCount( int total )
	{
		nTotalCount = total;
	}
	
	/**
	 * [기능 설명]
	 * 카운터값에 따라 ArrayList의 값을 읽어서
	 * float형 배열의 형태로 리턴해준다.
	 * 이때, 삭제 여부를 알려주는 끝자리 값을 넣어주기 때문에
	 * 해당 Logic inst class에서는 그 값을 보고 판단하면 된다.
	 * @return float[]
	 * [0] x값
	 * [1] y값
	 * [2] alpha값
	 * [3] rotate값
	 * [4] x scale값
	 * [5] y scale값
	 * [6] delete값
	 */
	public float[] getData()
	{
		float[] ret = null;
		float   nPosx,
				nPosy,
				nAlpha,
				nRotate,
				nXscale,
				nYscale;
		
		int nLast = 0;
		
		try
		{
			// An empty x list means no frames: null is returned and the cursor is left unchanged.
			if(mPosX.size() == 0)
				return null;
			
			int i = mCurrentCount;
			
			// With total 3, calls return frames 0, 1 and 2; at i = 2 the seventh slot is
			// VALUE_NONE and the cursor resets, so a fourth call returns frame 0. With total 0 or
			// 1, every call returns frame 0.
			if(mCurrentCount >= nTotalCount - 1)
			{
				nLast = ExValue.VALUE_NONE;
				nPosx   =  mPosX.get(i);
				nPosy   =  mPosY.get(i);
				nAlpha  =  mAlpha.get(i);
				nRotate =  mRotate.get(i);
				nXscale =  mXscale.get(i);
				nYscale =  mYscale.get(i);
				
				ret =   new float[]{nPosx, nPosy, nAlpha, nRotate, nXscale, nYscale, nLast};
			}
			else
			{
				nPosx   =  mPosX.get(i);
				nPosy   =  mPosY.get(i);
				nAlpha  =  mAlpha.get(i);
				nRotate =  mRotate.get(i);
				nXscale =  mXscale.get(i);
				nYscale =  mYscale.get(i);
				
				// nLast stays 0 here, telling the caller more frames follow.
				ret =   new float[]{nPosx, nPosy, nAlpha, nRotate, nXscale, nYscale, nLast};
				mCurrentCount++;
			}
		}
		catch (Exception e)
		{
			Log.e("PreSettingDataMove", "getData Error : " + e.getMessage());
		}
		
		// nLast is set before the reads in the last-frame branch, so the cursor resets even if one
		// of those reads threw.
		if(nLast == ExValue.VALUE_NONE)
		{
			intiCount(); 
		}
		
		return ret;
	}
	
	public void intiCount()
	{
		mCurrentCount = 0;
	}
	
	public int getTotalCount()
	{
		return nTotalCount;
	}
}
