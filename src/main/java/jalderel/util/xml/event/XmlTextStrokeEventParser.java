/*
 * Reads text outline settings into StrokeEventData, with width defaulting to 0 and color to
 * "#ff000000". Both values are always set, and a non-numeric width throws to the caller.
 */
package jalderel.util.xml.event;

import org.xml.sax.Attributes;

import jalderel.data.eventtext.StrokeEventData;

/**
 * 
 * 
 * 텍스트 글자의 테두리 설정을 파싱한다. <br>
 * 
 * 
 */
public final class XmlTextStrokeEventParser 
{
	/**
	 * stroke event 정보를 설정한다.
	 * @param atts
	 */
	public static StrokeEventData setTextStroke(Attributes atts){
		
		float width		= 0;
		String color	= "#ff000000";
		
		StrokeEventData strokeEvt = new StrokeEventData();
		String temp;
		
		temp = atts.getValue("width");
		if( temp != null ) {
			width = Float.parseFloat(temp);
		}
		
		temp = atts.getValue("color");
		if( temp != null ) {
			color = temp;
		}
		
		strokeEvt.setWidth(width);
		strokeEvt.setColor(color);
		
		return strokeEvt;
	}

}
