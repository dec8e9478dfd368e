/*
 * Keeps a shared cache of loaded Bitmap arrays in an ImageList list keyed by path, width, height
 * and frame count. duplication returns a cached array or null, add appends a new entry, and live
 * sets the flag on the first matching entry.
 */
package jalderel.util.search;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.data.item.ImageList;

/**
 * 同じBitmap画像をアプリ内で２つ以上持たない為に、
 * すでにロード済みの画像かチェックして流用する処理を行う。<br>
 * SpriteImpl、SpriteObjectの複数生成も対応している為、
 * 個別にSpriteImplのBitmap配列を設定してもgc()、メモリ解放も効率的に行える。
 * 
 */
public final class SearchImage {
	
	public static String TAG="SearchImage";
	
	/**
	 * すでにロード済みの画像があるかチェックする
	 * @param imageList ロード済み画像リスト
	 * @return ロード済みのBitmap配列、なければnull
	 */
	public static Bitmap[] duplication
	(ArrayList<ImageList> imageList,int width,int height,int totalframes,String path) {
		Bitmap[] bitmaps = null;
		for (int i=0;i<imageList.size();i++) {
			ImageList list = imageList.get(i);
			if (list.getPath().equals(path)) {
				if (ExValue.LOG_DISP) Log.v(TAG, "duplication1 : " + list.getWidth() + ":" + width);
				if (ExValue.LOG_DISP) Log.v(TAG, "duplication2 : " + list.getHeight() + ":" + height);
				// A path match alone is not enough; a different size or frame count falls through,
				// so that variant is loaded and cached separately.
				if (list.getWidth()==width && list.getHeight()==height && list.getTotalCount()==totalframes) {
					bitmaps = list.getBitmap();
					return bitmaps;
				}
			}
		}
		return bitmaps;
		
	}
	
	/**
	 * ロードイメージを追加する
	 */
	public static void add
	(ArrayList<ImageList> imageList,Bitmap[] bitmaps,int width,int height,int totalframes,String path) {
		// Appends without looking for an existing key, so a repeated key adds a second entry that
		// duplication and live never reach, since both stop at the first match.
		ImageList list = new ImageList();
		list.setPath(path);
		list.setSize(width,height);
		list.setTotalCount(totalframes);
		list.setBitmap(bitmaps);
		imageList.add(list);
	}
	
	/**
	 * ロードイメージのフラグ更新
	 */
	public static void live
	(ArrayList<ImageList> imageList,int width,int height,int totalframes,String path,boolean islive) {
		// Updates only the first entry matching all four keys; with no match nothing changes.
		for (int i=0;i<imageList.size();i++) {
			ImageList list = imageList.get(i);
			if (list.getPath().equals(path)) {
				if (list.getWidth()==width && list.getHeight()==height && list.getTotalCount()==totalframes) {
					list.setLive(islive);
					break;
				}
			}
		}
	}
	
}
