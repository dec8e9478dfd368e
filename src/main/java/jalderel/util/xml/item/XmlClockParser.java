/*
 * Builds a digital clock SpriteData plus ClockExtraData carrying the display format and time. It
 * follows the same group-id, subordinate, mask-id and basePath rules as the other item parsers.
 * Unlike the analog clock, it keeps totalFrames as given, skips a missing x or y, and always uses
 * load type "full". Numeric parse errors propagate.
 */
package jalderel.util.xml.item;

import org.xml.sax.Attributes;

import jalderel.config.ExValue;
import jalderel.config.SpriteTypeConst;
import jalderel.data.item.ClockExtraData;
import jalderel.data.item.SpriteData;

/**
 * 디지털 시계 설정 Parser. <br>
 * 
 */
public final class XmlClockParser {
	
	/**
	 * 디지털 시계 스프라이트를 설정한다.
	 * @param atts
	 * @param groupId
	 * @param subordinateId
	 * @param maskidArr
	 * @param basePath
	 */
	public static SpriteData setClock(Attributes atts, String groupId, String subordinateId, String[] maskidArr, String basePath){
		
		SpriteData tmpSprite = new SpriteData();
		ClockExtraData tmpExtra = new ClockExtraData();
		String temp;
		
		tmpSprite.setObjectType(SpriteTypeConst.TYPE_CLOCK);
		
		temp = atts.getValue("x");
		// A missing x or y leaves the position unset instead of passing null.
		if( temp != null ) {
			tmpSprite.setPosX(temp);
		}
		
		temp = atts.getValue("y");
		if( temp != null ) {
			tmpSprite.setPosY(temp);
		}
		
		int width	= ExValue.VALUE_NONE;
		temp = atts.getValue("width");
		if( temp != null ) {
			// A non-integer width or height throws NumberFormatException to the caller.
			width = Integer.parseInt(temp);
		}
		
		int height	= ExValue.VALUE_NONE;
		temp = atts.getValue("height");
		if( temp != null ) {
			height = Integer.parseInt(temp);
		}
		tmpSprite.setSize(width, height);
		
		temp = atts.getValue("totalFrames");
		if( temp != null ) {
			int totalFrames = Integer.parseInt(temp);
		
			// The frame total is taken directly from the attribute rather than counted from
			// images.
			tmpSprite.setTotalFrames(totalFrames);
		}
		
		temp = atts.getValue("imgPath");
		if( temp != null ) {
			// Only null is checked here, so an empty imgPath with basePath "digits/" still yields
			// "digits/".
			if( basePath.equals("") == false) {
				temp = basePath + temp;
			}
			tmpSprite.setImgPath(temp);
		}
		
		temp = atts.getValue("id");
		if( temp != null ) {
			// A non-empty groupId overrides the element's id, and with no id attribute groupId is
			// used as is.
			if( groupId.equals("") == false) {
				temp = groupId;
			}
			tmpSprite.setStringObjectId(temp);
		}
		else {
			tmpSprite.setStringObjectId(groupId);
		}
		
		temp = atts.getValue("subordinate");
		if( temp != null ) {
			if( subordinateId.equals("") == false) {
				temp = subordinateId;
			}
			tmpSprite.setStringSubordinateId(temp);
		}	
		
		temp = atts.getValue("maskids");
		if( temp != null ) {
			// The caller's mask-id array takes precedence, and nothing is set when the element has
			// no maskids.
			if(maskidArr != null) {
				tmpSprite.setStrMaskIdArr(maskidArr);
			}
			else {
				tmpSprite.setStrMaskIds(temp);
			}
		}
		
		temp = atts.getValue("position");
		if( temp != null ) {
			tmpSprite.setScreenPos(temp);
		}
		
		//////////////////정렬 설정//////////////////////////
		temp = atts.getValue("alignxy");
		if( temp != null ) {
			tmpSprite.setAlignPos(temp);
		}
		
		/////////////////////////////////////////하위 객체 생성/////////////////////////////////////////////////////
		temp = atts.getValue("format");
		if( temp != null ) {
			tmpExtra.setFormat(temp);
		}
		
		temp = atts.getValue("time");
		if( temp != null ) {
			// time must be an integer string; for example "12" is stored as 12.
			int time = Integer.parseInt(temp);
			
			tmpExtra.setTime(time);
		}
		
		///////////////////////////////////////////////////////////////////////////
		// 컬러뎁스 설정
		if( atts.getValue("colordepth") != null ) {
			int depth = Integer.parseInt(atts.getValue("colordepth"));
			
			tmpSprite.setColorDepth(depth);
		}
		
		// The load type is always "full"; any loadtype attribute is ignored for this sprite type.
		tmpSprite.setLoadType("full");
		tmpSprite.setClockExtraData(tmpExtra);
		
		
		///////////////////////// weight, 0이하 설정 가능 /////////////////////////////////////////
		temp = atts.getValue("weight");
		// Empty weight strings are skipped, and zero or negative values are allowed.
		if ( ( temp != null ) && (temp.equals("") == false)) {
			float weight = Float.parseFloat(temp);
			tmpSprite.setScrollWeight(weight);
		}
		
		return tmpSprite;
	}// end setClock

}
