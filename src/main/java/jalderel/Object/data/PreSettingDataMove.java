package jalderel.Object.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.util.file.ExFile;

/**
 * Keyframe table of six parallel lists read from a comma-separated file, one row per line, handed
 * out one row per getData call.
 */
public class PreSettingDataMove
{
	private static String TAG = "PreSettingDataMove";
	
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
	
	public PreSettingDataMove()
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
	
	public PreSettingDataMove(Context context, String key)
	{
		mCurrentCount = 0;
		nTotalCount   = 0;
		mPosX    	 = new ArrayList<Float>();
		mPosY    	 = new ArrayList<Float>();
		mAlpha   	 = new ArrayList<Float>();
		mRotate  	 = new ArrayList<Float>();
		mXscale  	 = new ArrayList<Float>();
		mYscale  	 = new ArrayList<Float>();
		
		readToData(context, key);
	}
	
	/**
	 * Reads the file at key when it exists, otherwise the app asset of that name. Any exception
	 * ends reading silently, and nTotalCount then stays 0 even if some rows were already stored.
	 */
	private void readToData(Context context, String key)
	{
		try{
			InputStream is; 
			
			if(ExFile.fileExists(key) )
			{
				File file = new File(key);
				FileInputStream fin      = new FileInputStream(file);
                is                       = fin;
			}
			else
			{
				AssetManager am = context.getResources().getAssets(); 
				is = am.open(key);
			}
			
			// The whole stream is sized with available() and read in full.
			int filesize = is.available();
			byte[] data = new byte[filesize];
			new DataInputStream(is).readFully(data);
			is.close();
			
			// Each field goes to the list for its column. For example, "10,-5,1,0,2,2\r\n" stores
			// x 10, y -5, alpha 1, rotate 0, x scale 2 and y scale 2.
			int nCommaCnt = 0;
			boolean isMinus = false;
			String strValue = "";
			float value = 0;
			
			// ','가 나오면 index++, '\r'를 만나면 index=0
			for(int i = 0; i < filesize; i++)
			{
				if(data[i] == ',')
				{
					value = Float.parseFloat(strValue);
					insertdata(value, nCommaCnt);
					nCommaCnt++;
					strValue = "";
				}
				else if(data[i] == '-')
				{
					isMinus = true;
				}
				else if(data[i] == '\r' || (data[i] == '\n' && i > 0 && data[i-1] != '\r'))
				{
					// A '\r', or a '\n' not preceded by '\r', ends a row, so the field before it always goes to y scale.
					value = Float.parseFloat(strValue);
					insertdata(value, 5);
					nCommaCnt = 0;
					strValue = "";
				}
				else if(data[i] == '\n')
				{
					// '\n'은 무시
				}
				else 
				{
					// A '-' restarts the token as "-". Each other character is appended as is,
					// so "1.5" builds "1", "1." and then "1.5".
					if(isMinus)
						strValue = "-";
						strValue = strValue + (char)data[i];
					isMinus = false;
				}
				
				// The last byte closes a row that has no trailing '\r'. An empty token here is
				// skipped.
				if(i == filesize-1 && strValue.length() > 0)
				{
					value = Float.parseFloat(strValue);
					insertdata(value, 5);
					nCommaCnt = 0;
					strValue = "";
				}
			}
			
			// The row count is taken from the x list only.
			nTotalCount = mPosX.size();
		}
		catch (Exception ex)
		{
			return;
		}
	}
	
	/**
	 * [기능 설명]
	 * 파일에서 읽어온 숫자 값을 Arraylist에 집어넣는다.
	 * @param float value 집어넣을 값
	 * @param int index 0..1..2..ArrayList index
	 */
	private void insertdata(float value, int index)
	{
		if(index == 0)
			mPosX.add(value);
		else if(index == 1)
			mPosY.add(value);
		else if(index == 2)
			mAlpha.add(value);
		else if(index == 3)
			mRotate.add(value);
		else if(index == 4)
			mXscale.add(value);
		else if(index == 5)
			mYscale.add(value);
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
			// With no rows, null is returned.
			if(mPosX.size() == 0)
				return null;
			
			int i = mCurrentCount;

			// The last row carries ExValue.VALUE_NONE in [6] and resets the counter. With 3 rows,
			// calls return rows 0, 1, 2 (flagged) and then 0 again. If nTotalCount is 0, row 0
			// comes back flagged every time.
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
				
				ret =   new float[]{nPosx, nPosy, nAlpha, nRotate, nXscale, nYscale, nLast};
				mCurrentCount++;
			}
		}
		catch (Exception e)
		{
			// A failed lookup is logged and null is returned.
			Log.e(TAG, "getData Error : " + e.getMessage());
		}
		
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
	
	/**
	 * Replaces the entry at i. An index outside the list throws.
	 */
	public void setPosX(int i, float data)
	{
		mPosX.set(i, data);
	}
	
	/**
	 * Returns the live list, so changes made through it affect later getData calls.
	 */
	public ArrayList<Float> getPosX()
	{
		return mPosX;
	}
	
	public void setPosY(int i, float data)
	{
		mPosY.set(i, data);
	}
	
	public ArrayList<Float> getPosY()
	{
		return mPosY;
	}
	
	public void setAlpha(int i, float data)
	{
		mAlpha.set(i, data);
	}
	
	
	public ArrayList<Float> getAlpha()
	{
		return mAlpha;
	}
	
	public void setRotate(int i, float data)
	{
		mRotate.set(i, data);
	}
	
	public ArrayList<Float> getRotate()
	{
		return mRotate;
	}
	
	public void setScaleX(int i, float data)
	{
		mXscale.set(i, data);
	}
	
	
	public ArrayList<Float> getScaleX()
	{
		return mXscale;
	}
	
	public void setScaleY(int i, float data)
	{
		mYscale.set(i, data);
	}
	
	public ArrayList<Float> getScaleY()
	{
		return mYscale;
	}
}
