/*
 * Builds OptionsData from one element's attributes, setting scroll, horizontal mode, delay and
 * debug only when each is present. A single try covers all four, so a non-integer delay is logged,
 * the debug attribute is skipped, and the partly filled object is still returned.
 */
package jalderel.util.xml.data;

import android.util.Log;

import org.xml.sax.Attributes;

import jalderel.config.OptionConst;
import jalderel.data.options.OptionsData;

/**
 * 화면 옵션 Parser. <br>
 * 
 */
public final class XmlOptionParser {
	
	/**
	 * 전체 화면 옵션 설정
	 * @param atts
	 */
	public static OptionsData setOptions(Attributes atts){
		
		OptionsData tmpOption = new OptionsData();
		
		try {
			if( atts.getValue(OptionConst.OPTIONS_SCROLL) != null){
				// Boolean.parseBoolean does not throw; any value other than "true" in any letter
				// case yields false.
				boolean isScroll = Boolean.parseBoolean(atts.getValue(OptionConst.OPTIONS_SCROLL));
				
				tmpOption.setScroll(isScroll);
			}
			if( atts.getValue(OptionConst.OPTIONS_HORMODE) != null){
				boolean isHormode = Boolean.parseBoolean(atts.getValue(OptionConst.OPTIONS_HORMODE));
				
				tmpOption.setHorMode(isHormode);
			}
			if( atts.getValue("delay") != null){
				int delay = Integer.parseInt(atts.getValue("delay"));
				
				tmpOption.setDelay(delay);
			}
			if( atts.getValue("debug") != null){
				boolean debug = Boolean.parseBoolean(atts.getValue("debug"));
				
				tmpOption.setDebug(debug);
			}
		} catch (Exception e) {
			Log.v("XmlResParser", "Error setOptions : "+e.getMessage());
		}
		
		return tmpOption;
	}
}
