/*
 * Count-format counterpart of ClockConst: the only fixed letter is "d" (code 10); other characters
 * resolve to their index in the extra list, or to ExValue.VALUE_NONE.
 */
package jalderel.config;

import java.util.ArrayList;

import jalderel.data.item.CountExtraData;

public final class CountConst {
	public static int COUNT_DAY = 10;
	
	/**
	 * Example: "d日" with extra[0].mFormat "日" gives {10, 0}; with a null extra list the second
	 * entry is VALUE_NONE instead.
	 */
	public static int[] getFormat(String format, ArrayList<CountExtraData.ExtraCount> extra) {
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

		if (str.equals("d")) {
			nSearch = COUNT_DAY;
		}
		
		return nSearch;
	}

	/** 変換フォーマットを検索 */
	public static int SearchExtra(String str, ArrayList<CountExtraData.ExtraCount> extra) {
		int nSearch = ExValue.VALUE_NONE;
		
		// Linear scan that stops at the first matching index.
		for (int i=0; i<extra.size(); i++) {
			CountExtraData.ExtraCount each = extra.get(i);
			if (str.equals(each.mFormat)) {
				nSearch = i;
				break;
			}
		}
		
		return nSearch;
	}
}
