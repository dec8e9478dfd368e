/*
 * Splits strings on delimiter characters and wraps text into lines that fit a pixel width. The
 * width comes from per-character bounds measured with a Paint: StringToArrayEx runs each input
 * string through calcStringLength and concatenates the resulting lines in order.
 */
package jalderel.util.String;

import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class ExString {
	/**
	 * Each character of del is a delimiter and empty tokens are skipped, so "a,,b" with "," gives
	 * {"a","b"}.
	 */
	public String[] StringToArray(String string, String del) {
		StringTokenizer token = new StringTokenizer(string, del);
		String[] arString = new String[token.countTokens()]; // 문자열 배열을 생성한다.
		String temp;
		int count = token.countTokens();
		for(int i = 0; i < count; i++) {
				temp = token.nextToken();
				arString[i] = temp;
		}
		return arString;
	}
	
	/**
	 * Keeps only the tokens that contain no dot, joined with a leading and trailing slash. For
	 * example, "img/ui/btn.png" with "/" gives "/img/ui/"; a directory name containing a dot is
	 * dropped as well.
	 */
	public String getDir(String string, String del) {
		String temp;
		String pathStr = "/";
		
		StringTokenizer token = new StringTokenizer(string, del);
		int count = token.countTokens();
		for(int i = 0; i < count; i++) {
			temp = token.nextToken();
			if( temp.indexOf(".") < 0 ) {
				pathStr += temp + "/";
			}
		}
		
		return pathStr;
	}
	
	public ArrayList<String> StringToArrayEx(String[] string, Paint pnt, int width) {
		ArrayList<String> strList = new ArrayList<String>();
		
		for (int i = 0; i < string.length; i++) {
			ArrayList<String> tmp = this.calStringLength(string[i], pnt, width);
			for(String str : tmp)
				strList.add(str);
		}
		
		return strList;
	}
	
	/**
	 * Greedy wrap. When the running width passes the limit, the line so far is emitted and the
	 * current character starts a new line whose width restarts at that character. A single
	 * character wider than the limit still gets its own line, and an empty string yields one empty
	 * line.
	 */
	private ArrayList<String> calStringLength(String str, Paint pnt, int width) {
		ArrayList<String> strList = new ArrayList<String>();
		Rect bounds = new Rect();
		int cwidth = 0;
		String tmp = "";
		boolean isinsert = false;
		
		for (int i = 0; i < str.length(); i++) {
        	pnt.getTextBounds(String.valueOf(str.charAt(i)), 0, 1, bounds);
        	
        	cwidth = cwidth + bounds.width();
        	if( width >= cwidth ) {
        		tmp = tmp + str.charAt(i);
        		isinsert = false;
        	}
        	else {
        		strList.add(tmp);
        		tmp = "";
        		tmp = tmp + str.charAt(i);
        		
        		cwidth = bounds.width();
        		isinsert = true;
        	}
        }
		
		if( isinsert == false || tmp.length() > 0 )
			strList.add(tmp);
		
		return strList;
	}
}
