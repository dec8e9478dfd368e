/*
 * Builds an analog clock SpriteData together with an AnalogClockExtraData that holds the hour,
 * minute and second hand image paths. Caller arguments override or prefix element values: a group
 * id replaces id, a subordinate id replaces subordinate, a mask-id array replaces maskids, and
 * basePath prefixes every image path. The frame total is the count of non-empty image paths, not
 * the totalFrames attribute. Parse errors propagate to the caller.
 */
package jalderel.util.xml.item;

import org.xml.sax.Attributes;

import jalderel.config.ExValue;
import jalderel.config.SpriteTypeConst;
import jalderel.data.item.AnalogClockExtraData;
import jalderel.data.item.SpriteData;

/**
 * 아날로그 시계 설정 Parser. <br>
 * 
 */
public final class XmlAnalogClockParser {
	
	/**
	 * 아날로그 시계 스프라이트를 설정한다.
	 * @param atts
	 * @param groupId
	 * @param subordinateId
	 * @param maskidArr
	 * @param basePath
	 */
	public static SpriteData setAnalogClock(Attributes atts, String groupId, String subordinateId, String[] maskidArr, String basePath){
		
		SpriteData tmpSprite = new SpriteData();
		AnalogClockExtraData tmpExtra = new AnalogClockExtraData();
		String temp;
		int nTotalFrame = 0;
		
		tmpSprite.setObjectType(SpriteTypeConst.TYPE_ANALOGCLOCK);
		
		temp = atts.getValue("x");
		// The x and y strings are passed on without a null check.
		tmpSprite.setPosX(temp);
		
		temp = atts.getValue("y");
		tmpSprite.setPosY(temp);
		
		// ExValue.VALUE_NONE marks a dimension that the element does not give.
		int width	= ExValue.VALUE_NONE;
		temp = atts.getValue("width");
		if( temp != null ) {
			width = Integer.parseInt(temp);
		}
		
		int height	= ExValue.VALUE_NONE;
		temp = atts.getValue("height");
		if( temp != null ) {
			height = Integer.parseInt(temp);
		}
		tmpSprite.setSize(width, height);
		
		temp = atts.getValue("position");
		if( temp != null ) {
			tmpSprite.setScreenPos(temp);
		}
		
		temp = atts.getValue("totalFrames");
		if( temp != null ) {
			int totalFrames = Integer.parseInt(temp);
		
			//미사용
			tmpSprite.setTotalFrames(totalFrames);
		}
		
		temp = atts.getValue("imgPath");
		if ( ( temp != null ) && (temp.equals("") == false) ) {
			// basePath is prepended with no separator, so "clock/" plus "face.png" gives
			// "clock/face.png". basePath must not be null.
			if( basePath.equals("") == false) {
				temp = basePath + temp;
			}
			tmpSprite.setImgPath(temp);
			
			nTotalFrame++;
		}
		
		temp = atts.getValue("id");
		if( temp != null ) {
			// A non-empty groupId replaces the element's own id. With no id attribute, groupId is
			// used even when it is empty.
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
			// The subordinate is set only when the element has the attribute, and a non-empty
			// subordinateId then replaces that value.
			if( subordinateId.equals("") == false) {
				temp = subordinateId;
			}
			tmpSprite.setStringSubordinateId(temp);
		}	
		
		temp = atts.getValue("maskids");
		if( temp != null ) {
			// The caller's array wins over the element's string, but neither is applied when the
			// element has no maskids attribute.
			if(maskidArr != null) {
				tmpSprite.setStrMaskIdArr(maskidArr);
			}
			else {
				tmpSprite.setStrMaskIds(temp);
			}
		}
		
		temp = atts.getValue("alignxy");
		if( temp != null ) {
			tmpSprite.setAlignPos(temp);
		}
		
		
		// 시/분/초 바늘 이미지 설정
		temp = atts.getValue("hourPath");
		if ( ( temp != null ) && (temp.equals("") == false) ) {
			if( basePath.equals("") == false) {
				temp = basePath + temp;
			}
			
			tmpExtra.setHourPath(temp);
			nTotalFrame++;
		}
		
		temp = atts.getValue("minPath");
		if ( ( temp != null ) && (temp.equals("") == false) ) {
			if( basePath.equals("") == false) {
				temp = basePath + temp;
			}
			tmpExtra.setMinPath(temp);
			
			nTotalFrame++;
		}
		
		temp = atts.getValue("secPath");
		if ( ( temp != null ) && (temp.equals("") == false) ) {
			if( basePath.equals("") == false) {
				temp = basePath + temp;
			}
			tmpExtra.setSecPath(temp);
			
			nTotalFrame++;
		}
		
		temp = atts.getValue("loadtype");
		if( temp != null ) {
			tmpSprite.setLoadType(temp);
		}
		else { // 기본 값 full
			tmpSprite.setLoadType("full");
		}
		
		// 실제 설정된 총 프레임을 재 설정 한다.
		tmpSprite.setTotalFrames(nTotalFrame);
		
		tmpSprite.setAnalogClockExtraData(tmpExtra);
		
		/////////////////////// 스크롤 요소 설정///////////////////////////////////	
		temp = atts.getValue("weight");
		// An empty weight is skipped, while zero and negative values are accepted.
		if ( ( temp != null ) && (temp.equals("") == false)) {
			float weight = Float.parseFloat(temp);
			tmpSprite.setScrollWeight(weight);
		}
			
		return tmpSprite;
	}// end setAnalogClock

}
