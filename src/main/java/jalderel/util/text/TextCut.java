/*
 * Splits a string into rows that fit a text box for drawing, by adding up per-character widths
 * taken from a Paint. GetTextIfon wraps the whole string at line feeds, at the last space or
 * between characters, and stops once the rows pass the box height. GetTextIfonRemove repeats the
 * same scan but returns at the first width wrap. CalcWidth measures growing prefixes instead. Each
 * method overwrites mFontHeight with its own formula, so getFontHeight reports the height from the
 * last call.
 */
package jalderel.util.text;

import android.graphics.Paint;
import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;

/**
 * Text描画するためにテキストボックス内での上下左右の幅計算を行う
 *
 */
public class TextCut {

    private final String TAG = "TextCut";

    /**
     * Row height in pixels from the latest call to GetTextIfon, GetTextIfonRemove or CalcWidth; 0
     * until one of them runs.
     */
    private int mFontHeight = 0;

    public int getFontHeight() {
        return mFontHeight;
    }

    // ******************************************************************
    // TEXTの幅と高さ取得
    // ******************************************************************
    public ArrayList<String> GetTextIfon(String strtext, Paint pnt, int boxwidth, int boxheight, int holizontal) {

        // holizontal is the count of rows already used and only feeds the height test; the
        // caller's value does not change. The row that pushes mFontHeight times the count past
        // boxheight is still kept: height 10, boxheight 25 and holizontal 0 give three rows. An
        // empty string gives an empty list, and any exception, such as a null string, gives null.
        ArrayList<String> textdata = new ArrayList<String>();

        int space = 0;
        int sttnum = 0;
        int ofstnum = 0;

        try {
            Paint.FontMetrics fm = pnt.getFontMetrics();
            mFontHeight = (int) Math.ceil(fm.bottom - fm.top);

            int strlen = strtext.length();
            char chr = 0;
            for (int ii = 0; ii < strlen; ii++) {

                chr = strtext.charAt(ii);
                float wdth[] = new float[1];
                if (ExValue.LOG_DISP) {
                    Log.v("TextObject", "ch : " + chr);
                }

                // Each character is measured alone and rounded up before summing, so kerning is
                // ignored. The running width can then exceed the drawn width, and rows wrap
                // slightly early.
                pnt.getTextWidths(String.valueOf(chr), wdth);
                // space is never reset, so a value at or before sttnum means the current row holds
                // no space.
                if (chr == ' ') {
                    space = ii;
                }
                // The line feed itself is dropped, and a line feed as the last character adds no
                // empty row after it.
                if (chr == 10) {
                    String str = strtext.substring(sttnum, ii);
                    sttnum = ii + 1;
                    textdata.add(str);
                    ofstnum = 0;
                    holizontal += 1;
                } else {
                    ofstnum += (int) Math.ceil(wdth[0]);
                    // Example with boxwidth 20 and every character 6 wide: "ab cd" passes 20 at
                    // 'c' (24). The row becomes "ab" and the next row " cd" starts at the space.
                    // A character wider than the box alone stays as its row's first character.
                    if (ofstnum > boxwidth && ii > sttnum) {
                        if (ii + 1 < strlen) {
                            // 現在行の中に空白がなければ文字単位で折り返す
                            if ((strtext.charAt(ii + 1) == ' ') || (space <= sttnum)) {
                                // ii-- makes the loop revisit this character as the first of the
                                // next row, so its width is counted there.
                                String str = strtext.substring(sttnum, ii);
                                sttnum = ii;
                                textdata.add(str);
                                ii--;
                                holizontal += 1;
                            } else {
                                // ii = space resumes the scan just after the space, so the space
                                // opens the next row's text but its width is not counted.
                                String str = strtext.substring(sttnum, space);
                                sttnum = space;
                                textdata.add(str);
                                ii = space;
                                holizontal += 1;
                            }
                        } else {
                            // The last character wrapped, so it is revisited with ii equal to
                            // sttnum. It cannot wrap again and becomes its own final row.
                            String str = strtext.substring(sttnum, ii);
                            sttnum = ii;
                            textdata.add(str);
                            ii--;
                            holizontal += 1;
                        }
                        ofstnum = 0;
                    } else if (ii == (strlen - 1)) {
                        String str = strtext.substring(sttnum, strlen);
                        textdata.add(str);
                        holizontal += 1;
                    }
                }

                if ((mFontHeight * holizontal) > boxheight) {
                    break;
                }

            } // for

        } catch (Exception e) {
            textdata = null;
            Log.e(TAG, "GetTextIfon : " + e.getMessage());
        }
        return textdata;
    }

    /**
     * Same scan as GetTextIfon, but it returns as soon as the first row wraps. The list then holds
     * the rows ended by line feeds before it plus that one row. There is no height limit, and
     * space <= sttnum is the test for no space.
     */
    public ArrayList<String> GetTextIfonRemove(String strtext, Paint pnt,
            int boxwidth, int boxheight, int holizontal) {

        ArrayList<String> textdata = new ArrayList<String>();

        int space = 0;
        int sttnum = 0;
        int ofstnum = 0;

        try {
            Paint.FontMetrics fm = pnt.getFontMetrics();
            // Ascent is negative, so top -30, ascent -28 and descent 7 give ceil(7 + 30 - 14) =
            // 23.
            mFontHeight = (int) Math.ceil(fm.descent - fm.top + (fm.ascent / 2));

            int strlen = strtext.length();
            char chr = 0;
            for (int ii = 0; ii < strlen; ii++) {

                chr = strtext.charAt(ii);
                float wdth[] = new float[1];
                if (ExValue.LOG_DISP) {
                    Log.v("TextObject", "ch : " + chr);
                }

                pnt.getTextWidths(String.valueOf(chr), wdth);
                if (chr == ' ') {
                    space = ii;
                }
                if (chr == 10) {
                    String str = strtext.substring(sttnum, ii);
                    sttnum = ii + 1;
                    textdata.add(str);
                    ofstnum = 0;
                    holizontal += 1;
                } else {
                    ofstnum += (int) Math.ceil(wdth[0]);
                    if (ofstnum > boxwidth && ii > sttnum) {
                        if (ii + 1 < strlen) {

                            if ((strtext.charAt(ii + 1) == ' ') || (space <= sttnum)) {
                                String str = strtext.substring(sttnum, ii);
                                sttnum = ii;
                                textdata.add(str);
                                ii--;
                                holizontal += 1;
                                return textdata;
                            } else {
                                String str = strtext.substring(sttnum, space);
                                sttnum = space;
                                textdata.add(str);
                                ii = space;
                                holizontal += 1;
                                return textdata;
                            }
                        } else {
                            String str = strtext.substring(sttnum, ii);
                            sttnum = ii;
                            textdata.add(str);
                            ii--;
                            holizontal += 1;
                            return textdata;
                        }
                    } else if (ii == (strlen - 1)) {
                        String str = strtext.substring(sttnum, strlen);
                        textdata.add(str);
                        holizontal += 1;
                    }
                }
            } // for
        } catch (Exception e) {
            textdata = null;
            Log.v(TAG, "GetTextIfonRemove : " + e.getMessage());
        }
        return textdata;
    }

    /**
     * Returns the whole text in one entry when it measures under w. Otherwise it returns the
     * longest leading part no wider than w (multi false), or the text cut into chunks of lastlen
     * characters (multi true). Nothing is caught, so a null text throws.
     */
    public ArrayList<String> CalcWidth(String text, Paint paint, int w,
            boolean multi) {

        int length = 0;
        String tmpStr;
        ArrayList<String> strtext = new ArrayList<String>();
        Paint.FontMetrics fm = paint.getFontMetrics();
        mFontHeight = (int) (Math.abs((fm.top - fm.bottom))
                - (float) (fm.descent / 2));
        int i = 0;
        tmpStr = text;
        // Measures prefixes of 0, 1, 2 ... characters until one reaches w; on exit tmpStr holds
        // i-1 characters and length is its width.
        while ((length < w) && (i <= text.length())) {
            tmpStr = text.substring(0, i);
            length = (int) Math.ceil(paint.measureText(tmpStr));
            i++;
        }
        if (length < w) {
            strtext.add(tmpStr);
            return strtext;
        }

        // The prefix one character shorter than tmpStr is narrower than w. With 10-pixel
        // characters, w 35 and "abcdef", "abcd" measures 40, i ends at 5 and lastlen is 3, giving
        // "abc" or the chunks "abc" and "def".
        int lastlen = i - 2;

        // i stays 0 only when w <= 0 ends the loop before any measurement, and then the whole text
        // is returned.
        if (i > 0) {
            if (multi == false) {

                if (length > w) {
                    tmpStr = text.substring(0, lastlen);
                }
                strtext.add(tmpStr);
            } else {
                // Later chunks are not measured. The floor of 1 keeps the loop advancing when the
                // first character alone is wider than w, which then yields one character per
                // chunk.
                int step = Math.max(lastlen, 1);
                for (i = 0; i < text.length(); i += step) {
                    int tmpIndex = step + i;
                    if (tmpIndex > text.length()) {
                        tmpIndex = text.length();
                    }
                    tmpStr = text.substring(i, tmpIndex);
                    strtext.add(tmpStr);
                }
            }
        } else {
            strtext.add(tmpStr);
        }
        return strtext;
    }
}
