package jalderel.util.xml.item;

import org.xml.sax.Attributes;

import jalderel.config.ExValue;
import jalderel.data.item.CountExtraData;

/**
 * 카운트 전용 매개 변수 확장 형식 정보를 설정. <br>
 * 
 */
public final class XmlCountExtraParser {
	
	/**
	 * 카운트 전용 매개 변수 확장 형식 정보를 설정한다.
	 * @param atts
	 * @param tmpExtra
	 */
	public static CountExtraData setCountExtra(Attributes atts, CountExtraData tmpExtra){
		// A null holder is returned unchanged.
		if(tmpExtra != null) {
			
			CountExtraData.ExtraCount extra = tmpExtra.new ExtraCount();
			
			String temp;
			// Every attribute here is optional. Missing width or height gives ExValue.VALUE_NONE
			// and a missing format gives an empty string, unlike the digital clock extra, where
			// width and height are required.
			String format = "";
			
			// 가로 크기 설정
			int width	= ExValue.VALUE_NONE;
			temp = atts.getValue("width");
			if( temp != null ) {
				width = Integer.parseInt(temp);
			}
		
			// 세로 크기 설정
			int height	= ExValue.VALUE_NONE;
			temp = atts.getValue("height");
			if( temp != null ) {
				height = Integer.parseInt(temp);
			}
			
			// 표시 형식 설정
			temp = atts.getValue("format");
			if( temp != null ) {
				format = temp;
			}
			
			extra.mFormat = format;
			extra.width = width;
			extra.height = height;
			
			tmpExtra.setExtra(extra);
			
		}
		
		return tmpExtra;
	}

}
