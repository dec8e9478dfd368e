/*
 * Holds the extra settings of a count item: a target date, a format string, a list of ExtraCount
 * size entries and a list of alarm event data. setDDay parses a date string into six ints and
 * builds a GregorianCalendar from them. CalcFormatToInt turns the format string together with the
 * ExtraCount list into an int array through CountConst.getFormat, so the format and all extras
 * must be set first. ScreenCalc rescales each ExtraCount width and height in place for the current
 * screen.
 */
package jalderel.data.item;

import android.util.Log;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import jalderel.config.CountConst;
import jalderel.config.ExValue;
import jalderel.data.eventaction.AlarmEventData;
import jalderel.util.calc.ScreenRotateCalc;
import jalderel.util.date.StringToYMDHMS;

/**
*
* Countアイテムの付加属性
*
*/
public class CountExtraData {
	private final String TAG = "CountExtraData";
	
	// DDayDate
	private int mYMDHMS[] = null;
	private GregorianCalendar mCalendar;
	
	// format
	private String mFormat = "";
	private int[] mFormatList = null;
	
	// extra
	private ArrayList<ExtraCount> mExtraCount = null;
	private int mWidth = ExValue.VALUE_NONE;
	private int mHeight = ExValue.VALUE_NONE;
	private String mExtraFormat = "";
	
	// event
	private ArrayList<AlarmEventData> mAlarmEvtList = null;
	
	/**
	* DDayDataの設定
	*/
	public void setDDay(String dday) {
		mYMDHMS = StringToYMDHMS.change(dday);
		// Indexes 0 to 5 are year, month, day, hour, minute and second; GregorianCalendar reads
		// the month as zero-based, so index 1 is passed to it unchanged.
		mCalendar = new GregorianCalendar(mYMDHMS[0], mYMDHMS[1], mYMDHMS[2], mYMDHMS[3], mYMDHMS[4], mYMDHMS[5]);
	}
	
	/**
	* GregorianCalendarを取得
	* ★年月日が格納
	*/
	public GregorianCalendar getDDay() {
		// Null until setDDay has been called.
		return mCalendar;
	}
	
	/**
	* DDayを配列で取得
	* ：０：年、１：月、２：日、３：時、４：分、５：秒
	* ※参照渡しを行うので、呼び元で変更しないこと
	*/
	public int[] getDDayArray() {
		return mYMDHMS;
	}
	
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
		// Null until CalcFormatToInt runs.
		return mFormatList;
	}
	
	// ########################################################################################
	/**
	* 「X」表示時のサイズ・パス
	*/
	// ########################################################################################
	public class ExtraCount {
		public String mFormat = "";
		public int width = 0;
		public int height = 0;
	}
	/**
	* ExtraCountをリストに追加
	*/
	public void setExtra(ExtraCount extra) {
		if(mExtraCount == null) {
			mExtraCount = new ArrayList<ExtraCount>();
		}
		mExtraCount.add(extra);
	}
	
	/**
	* ExtraCountのリストを取得
	*/
	public ArrayList<ExtraCount> getExtra() {
		return mExtraCount;
	}
	
	/**
	* Eventデータを保持するクラス
	* 複数のObjectを登録できる
	*/
	public void setAlarmEventObj(AlarmEventData alarmEvt) {
		// The list is created on the first add, so getAlarmEventObj returns null while no event
		// has been added.
		if(mAlarmEvtList == null) {
			mAlarmEvtList = new ArrayList<AlarmEventData>();
		}
		mAlarmEvtList.add(alarmEvt);
	}
	
	/**
	* イベントデータのリストを取得
	*/
	public ArrayList<AlarmEventData> getAlarmEventObj() {
		return mAlarmEvtList;
	}
	
	/**
	* CountでのフォーマットをIntに変換する
	* ！！必ずこのメソッドはコールしないといけない！！
	*/
	public void CalcFormatToInt() {
		mFormatList = CountConst.getFormat(mFormat, mExtraCount);
	}
	
	/**
	* SpとSc以外の要素を画面からの大きさに合わせて計算する
	*/
	public void ScreenCalc(ScreenVerRotateData verticalData, ScreenHorRotateData horizontalData) {
		float mDownScale;
		if(verticalData != null) {
			mDownScale = verticalData.mDownScale;
		} else {
			mDownScale = horizontalData.mDownScale;
		}
		
		if(mExtraCount != null) {
			for(int num = 0; num < mExtraCount.size(); num++) {
				ExtraCount e = mExtraCount.get(num);
				int[] ret = null;
				ret = ScreenRotateCalc.SizeCalc(e.width, e.height, mDownScale);
				// Logs the size before and after conversion only when ExValue.LOG_DISP is set.
				if(ExValue.LOG_DISP) Log.v(TAG, "ScreenCalc : " + e.width + ":" + e.height + ":" + ret[0] + ":" + ret[1]);
				e.width = ret[0];
				e.height = ret[1];
			}
		}
	}
}
