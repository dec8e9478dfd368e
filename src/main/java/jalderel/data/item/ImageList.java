/*
 * Holds one image entry: its path, width and height, a frame count that starts at 1, the Bitmap
 * array of its frames and a live flag. Every member is a plain field with a getter and setter, and
 * setBitmap keeps the passed array itself rather than a copy.
 */
package jalderel.data.item;

import android.graphics.Bitmap;

/**
*
* UI管理の画像アイテムデータ
*
*/
public class ImageList {
	
	private String mImagePath = "";
	private int mWidth = 0;
	private int mHeight = 0;
	private int mTotalCount = 1;
	
	// Bitmapのリスト
	private Bitmap[] mSpriteAni = null;
	
	//登録画像が生きているかどうか
	private boolean mIsLive = false;
	
	/**
	* Listの生存状態を保持(Life,Die)
	*/
	public void setLive(boolean islive) {
		mIsLive = islive;
	}
	
	/**
	* 生存状態を取得する
	*/
	public boolean getlive() {
		return mIsLive;
	}
	
	public void setPath(String path) {
		mImagePath = path;
	}
	
	public String getPath() {
		return mImagePath;
	}
	
	public void setSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}
	
	public int getWidth() {
		return mWidth;
	}
	
	public int getHeight() {
		return mHeight;
	}
	
	public void setTotalCount(int count) {
		mTotalCount = count;
	}
	
	public int getTotalCount() {
		return mTotalCount;
	}
	
	public void setBitmap(Bitmap[] bitmap) {
		mSpriteAni = bitmap;
	}
	
	public Bitmap[] getBitmap() {
		return mSpriteAni;
	}
}
