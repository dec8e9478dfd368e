/*
 * Builds a control SpriteData plus ControlExtraData that records the control kind from the "type"
 * attribute. Caller arguments override the element's id, subordinate and maskids, and basePath
 * prefixes imgPath. The load type defaults to "full", totalFrames is kept as given, and numeric
 * parse errors propagate to the caller.
 */
package jalderel.util.xml.item;

import org.xml.sax.Attributes;

import jalderel.config.ExValue;
import jalderel.config.SpriteTypeConst;
import jalderel.data.item.ControlExtraData;
import jalderel.data.item.SpriteData;

/**
 * 컨트롤 설정 Parser. <br>
 * 
 */
public final class XmlControlParser {
	
	/**
	 * 컨트롤 스프라이트를 설정한다.
	 * @param atts
	 * @param groupId 그룹 이름
	 * @param subordinateId 상속 그룹 이름
	 * @param maskidArr
	 * @param basePath 그룹의 기준 경로
	 */
	public static SpriteData setControl(Attributes atts, String groupId, String subordinateId, String[] maskidArr, String basePath){
		
		SpriteData tmpSprite = new SpriteData();
		ControlExtraData tmpExtra = new ControlExtraData();
		
		tmpSprite.setObjectType(SpriteTypeConst.TYPE_CONTROL);
		
		
		String temp;
		//////////////////위치 설정//////////////////////////
		temp = atts.getValue("x");
		// The raw x and y strings are passed on without a null check.
		tmpSprite.setPosX(temp);
		
		temp = atts.getValue("y");
		tmpSprite.setPosY(temp);
		
		// ExValue.VALUE_NONE stands for a size the element leaves out.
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
		
			// The frame count is taken directly from the attribute.
			tmpSprite.setTotalFrames(totalFrames);
		}
		
		temp = atts.getValue("imgPath");
		if( temp != null ) {
			// The prefix is joined without a separator and is applied even to an empty imgPath.
			if( basePath.equals("") == false) {
				temp = basePath + temp;
			}
			tmpSprite.setImgPath(temp);
		}
		
		temp = atts.getValue("id");
		if( temp != null ) {
			// A non-empty groupId replaces the element's id, and groupId is used, even if empty,
			// when id is missing.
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
			// The subordinate is set only when the attribute exists, and a non-empty subordinateId
			// overrides its value.
			if( subordinateId.equals("") == false) {
				temp = subordinateId;
			}
			tmpSprite.setStringSubordinateId(temp);
		}	
		
		temp = atts.getValue("maskids");
		if( temp != null ) {
			// A caller-supplied array beats the element's string, and neither is used without a
			// maskids attribute.
			if(maskidArr != null) {
				tmpSprite.setStrMaskIdArr(maskidArr);
			}
			else {
				tmpSprite.setStrMaskIds(temp);
			}
		}
		
		//////////////////정렬 설정//////////////////////////
		temp = atts.getValue("alignxy");
		if( temp != null ) {
			tmpSprite.setAlignPos(temp);
		}
		
		
		/////////////////////////////////////////하위 객체 생성/////////////////////////////////////////////////////
		temp = atts.getValue("type");
		// The control kind string is stored unchanged in the extra data.
		if( temp != null ) {
			tmpExtra.setControlType(temp);
		}
		
		///////////////////////////////////////////////////////////////////////////
		// 컬러뎁스 설정
		if( atts.getValue("colordepth") != null ) {
			int depth = Integer.parseInt(atts.getValue("colordepth"));
			
			tmpSprite.setColorDepth(depth);
		}
		
		// When loadtype is absent the sprite loads "full".
		temp = atts.getValue("loadtype");
		if( temp != null ) {
			tmpSprite.setLoadType(temp);
		}
		else { 
			tmpSprite.setLoadType("full");
		}
		
		tmpSprite.setControlExtraData(tmpExtra);
		
		
		///////////////////////// weight, 0이하 설정 가능 /////////////////////////////////////////
		temp = atts.getValue("weight");
		// A blank weight is skipped, while zero or negative weights are accepted.
		if ( ( temp != null ) && (temp.equals("") == false)) {
			float weight = Float.parseFloat(temp);
			tmpSprite.setScrollWeight(weight);
		}
		
		return tmpSprite;
	}// end setControl

}
