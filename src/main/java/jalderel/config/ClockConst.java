/*
 * Turns a clock format string into one int code per character. Each character is tried against the
 * six fixed letters first, then against the extra list by position, and otherwise becomes
 * ExValue.VALUE_NONE. ExtraFormat drops the fixed letters from a format string.
 */
package jalderel.config;

import java.util.ArrayList;

import jalderel.data.item.ClockExtraData;

public final class ClockConst {
	/** 時計用フォーマット */
	public static int CLOCK_YEAR = 10;
	public static int CLOCK_MONTH = 11;
	public static int CLOCK_DAY = 12;
	public static int CLOCK_HOUR = 13;
	public static int CLOCK_MIN = 14;
	public static int CLOCK_SEC = 15;
	
	/**
	 * Example: format "hm:" with extra[0].mFormat ":" gives {13, 14, 0}; with extra null the ':'
	 * becomes VALUE_NONE. Fixed codes start at 10 so they stay apart from small list indices; an
	 * empty format gives an empty array.
	 */
	public static int[] getFormat(String format, ArrayList<ClockExtraData.Extra> extra) {
		int nCount = format.length();
		int[] nFormatList = new int[nCount];

		for (int i=0; i<nCount; i++) {
			String comp = format.substring(i, i+1);

			int nSearch = SearchFormat(comp);
			if (nSearch != ExValue.VALUE_NONE) {
				nFormatList[i] = nSearch;
			} else {
				if (extra != null) {
					nSearch = SearchExtra(comp, extra);
					nFormatList[i] = nSearch;
				} else {
					nFormatList[i] = ExValue.VALUE_NONE;
				}

			}

		}
		return nFormatList;
	}

	/** 共通フォーマットを検索 */
	public static int SearchFormat(String str) {
		int nSearch = ExValue.VALUE_NONE;

		if (str.equals("y")) {
			nSearch = CLOCK_YEAR;
		} else if (str.equals("w")) {
			nSearch = CLOCK_MONTH;
		} else if (str.equals("d")) {
			nSearch = CLOCK_DAY;
		} else if (str.equals("h")) {
			nSearch = CLOCK_HOUR;
		} else if (str.equals("m")) {
			nSearch = CLOCK_MIN;
		} else if (str.equals("s")) {
			nSearch = CLOCK_SEC;
		}

		return nSearch;
	}

	/** 変換フォーマットを検索 */
	public static int SearchExtra(String str, ArrayList<ClockExtraData.Extra> extra) {
		int nSearch = ExValue.VALUE_NONE;
		
		for (int i=0; i<extra.size(); i++) {
			ClockExtraData.Extra each = extra.get(i);
			// First match wins, so a duplicated mFormat only ever resolves to its lowest index.
			if (str.equals(each.mFormat)) {
				nSearch = i;
				break;
			}
		}
		
		return nSearch;
	}

	/** 共通フォーマット以外を抽出 */
	public static String ExtraFormat(String format) {
		String extraFormat = "";
		for (int i=0; i<format.length(); i++) {
			String eachFormat = format.substring(i, i+1);
			// The six fixed letters map to 10 through 15, so this test keeps every character
			// except those letters.
			if (SearchFormat(eachFormat) < 10) {
				extraFormat = extraFormat + eachFormat;
			}
		}
		
		return extraFormat;
	}
}
