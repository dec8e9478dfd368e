/*
 * Reads text shadow settings into ShadowEventData. Radius, dx and dy default to 0 and color to
 * opaque black "#ff000000", and all four are always set on the result.
 */
package jalderel.util.xml.event;

import org.xml.sax.Attributes;

import jalderel.data.eventtext.ShadowEventData;

/**
 *
 * 텍스트 글자의 그림자 설정을 파싱한다. <br>
 *
 */
public final class XmlTextShadowEventParser {

	/**
	 * shadow event 정보를 설정한다.
	 * @param atts
	 */
	public static ShadowEventData setTextShadow(Attributes atts){

		float radius	= 0;
		float dx		= 0;
		float dy		= 0;
		String color	= "#ff000000";

		ShadowEventData shadowEvt = new ShadowEventData();
		String temp;

		temp = atts.getValue("radius");
		if( temp != null ) {
			// There is no guard, so a non-numeric value throws NumberFormatException to the
			// caller.
			radius = Float.parseFloat(temp);
		}
		
		temp = atts.getValue("dx");
		if( temp != null ) {
			dx = Float.parseFloat(temp);
		}
		
		temp = atts.getValue("dy");
		if( temp != null ) {
			dy = Float.parseFloat(temp);
		}
		
		temp = atts.getValue("color");
		if( temp != null ) {
			// The color string is stored as given, so an empty attribute replaces the default with
			// "".
			color = temp;
		}
		
		shadowEvt.setRadius(radius);
		shadowEvt.setDx(dx);
		shadowEvt.setDy(dy);
		shadowEvt.setColor(color);
		
		return shadowEvt;
	}

}
