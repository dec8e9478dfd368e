package jalderel.util.xml.item;

import org.xml.sax.Attributes;

import jalderel.data.item.ClockExtraData;

/**
 * 디지털 시계 전용 매개 변수 확장 형식 정보를 설정. <br>
 * 
 */
public final class XmlClockExtraParser {
	
	/**
	 * 디지털 시계 전용 매개 변수 확장 형식 정보를 설정한다.
	 * @param atts
	 * @param tmpExtraClock
	 */
	public static ClockExtraData setExtraClock(Attributes atts, ClockExtraData tmpExtraClock){
		// A null holder is returned unchanged. width and height are required: missing or
		// non-numeric values throw NumberFormatException, while format may stay null.
		if(tmpExtraClock != null) {
			
			// 데이터 셋팅
			ClockExtraData.Extra extra = tmpExtraClock.new Extra();
			
			// 가로 크기 설정
			int w = Integer.parseInt(atts.getValue("width"));
		
			// 세로 크기 설정
			int h = Integer.parseInt(atts.getValue("height"));
			
			// 시계의 표시 형식 설정
			String format = atts.getValue("format");
			
			extra.mFormat = format;
			extra.width = w;
			extra.height = h;
			
			tmpExtraClock.setExtra(extra);
			
		}	
		return tmpExtraClock;
	}

}
