/*
 * Holds the extra settings of a clock item: a format string, an optional list of Extra size
 * entries and a time value. CalcFormatToInt hands the format string and the Extra list to
 * ClockConst.getFormat and stores the int result. So setFormat and every setExtra call must come
 * before it, and getFormatList returns null until it runs. ScreenCalc rewrites each Extra width
 * and height in place, using the down scale of whichever rotation data is given.
 */
package jalderel.data.item;

import java.util.ArrayList;

import jalderel.config.ClockConst;
import jalderel.util.calc.ScreenRotateCalc;

/**
*
* Clockの付加属性
*
*/
public class ClockExtraData {
	// format
	private String mFormat = "";
	/**
	 * Null until CalcFormatToInt runs; later setFormat or setExtra calls do not refresh it.
	 */
	private int[] mFormatList = null;
	// extra
	private ArrayList<Extra> mExtra = null;
	// time
	private int mTime = 0;
	
	/**
	* フォーマット要素の追加
	*/
	public void setFormat(String format) {
		mFormat = format;
	}
	
	/**
	* フォーマット要素の取得
	*/
	public String getFormat() {
		return mFormat;
	}
	
	/**
	* フォーマット要素を取得
	* ※この要素を取得する場合は、CalcFormatToIntがコールされている事
	*/
	public int[] getFormatList() {
		return mFormatList;
	}
	
	/**
	* Extraの"X"形式をStringに返す
	* 引数に指定された文字列をチェックして、Extraが含まれているか判定する
	*/
	public String getExtraFormat(String format) {
		return ClockConst.ExtraFormat(format);
	}
	
	/**
	* 表示元画像の時間情報要素の追加
	*/
	public void setTime(int time) {
		mTime = time;
	}
	
	/**
	* 表示元画像の時間情報要素の取得
	*/
	public int getTime() {
		return mTime;
	}
	
	// ########################################################################################
	/**
	* フォーマット先の親画像が"X"だった場合のデータ
	*/
	// ########################################################################################
	public class Extra {
		public String mFormat = "";
		public int width = 0;
		public int height = 0;
	}
	/**
	* Extraをリストに追加
	*/
	public void setExtra(Extra extra) {
		if(mExtra == null) {
			mExtra = new ArrayList<Extra>();
		}
		mExtra.add(extra);
	}
	
	/**
	* Extraのリストを取得
	*/
	public ArrayList<Extra> getExtra() {
		return mExtra;
	}
	
	/**
	* ClockでのフォーマットをIntに変換する
	* ！！必ずこのメソッドはコールしないといけない！！
	*/
	public void CalcFormatToInt() {
		mFormatList = ClockConst.getFormat(mFormat, mExtra);
	}
	
	/**
	* SpとSc以外の要素を画面からの大きさに合わせて計算する
	*/
	public void ScreenCalc(ScreenVerRotateData verticalData, ScreenHorRotateData horizontalData) {
		float mDownScale;
		// Vertical data wins when both are given; horizontal is read only when vertical is null,
		// so one of them must be non-null.
		if(verticalData != null) {
			mDownScale = verticalData.mDownScale;
		} else {
			mDownScale = horizontalData.mDownScale;
		}
		
		if(mExtra != null) {
			for(int num = 0; num < mExtra.size(); num++) {
				Extra e = mExtra.get(num);
				int[] ret = null;
				ret = ScreenRotateCalc.SizeCalc(e.width, e.height, mDownScale);
				e.width = ret[0];
				e.height = ret[1];
			}
		}
	}
}
