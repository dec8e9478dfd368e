/*
 * Builds a SpriteData for a generic sprite element. Its object type comes from the type attribute
 * through SpriteTypeConst.getType. On top of the position, size, id and mask handling shared with
 * the other item parsers, it reads animation settings (frameSpeed, loop, frameRange), a background
 * color, a scroll weight and a step init value. Unlike the count, day and text parsers, it gives
 * loadtype no default.
 */
package jalderel.util.xml.item;

import org.xml.sax.Attributes;

import jalderel.config.ExValue;
import jalderel.config.SpriteTypeConst;
import jalderel.data.item.SpriteData;

public final class XmlSpriteParser {

	private static String TAG = "XmlSpriteParser";

	public static SpriteData setSprite(Attributes atts, String groupId, String subordinateId, String[] maskidArr, String re_path) {
		SpriteData tmpSprite = new SpriteData();

		// 'type' property check
		String tmpStr = atts.getValue("type");
		// A missing type and an empty type both fall back to TYPE_SPRITE_S before the lookup.
		if (tmpStr == null)
			tmpStr = SpriteTypeConst.TYPE_SPRITE_S;
		else {
			if (tmpStr.equals(""))
				tmpStr = SpriteTypeConst.TYPE_SPRITE_S;
		}

		int nType = SpriteTypeConst.getType(tmpStr);
		tmpSprite.setObjectType(nType);

		tmpStr = atts.getValue("x");
		tmpSprite.setPosX(tmpStr);

		tmpStr = atts.getValue("y");
		tmpSprite.setPosY(tmpStr);

		// Width and height default to ExValue.VALUE_NONE when absent. A present but malformed
		// value throws NumberFormatException.
		int tmpInt = ExValue.VALUE_NONE;
		tmpStr = atts.getValue("width");
		if (tmpStr != null)
			tmpInt = Integer.parseInt(tmpStr);

		int tmpInt2 = ExValue.VALUE_NONE;
		tmpStr = atts.getValue("height");
		if (tmpStr != null)
			tmpInt2 = Integer.parseInt(tmpStr);

		tmpSprite.setSize(tmpInt, tmpInt2);

		tmpStr = atts.getValue("position");
		if (tmpStr != null)
			tmpSprite.setScreenPos(tmpStr);

		tmpStr = atts.getValue("totalFrames");
		if (tmpStr != null) {
			tmpInt = Integer.parseInt(tmpStr);
			tmpSprite.setTotalFrames(tmpInt);
		}

		tmpStr = atts.getValue("imgPath");
		if (tmpStr != null) {
			if (!re_path.equals(""))
				tmpStr = re_path + tmpStr;
			tmpSprite.setImgPath(tmpStr);
		}

		// mediaPath goes through the same setter as imgPath and is read second, so it wins when
		// both are present. For example, imgPath "a.png", mediaPath "b.mp4" and re_path "r/" give
		// "r/b.mp4".
		tmpStr = atts.getValue("mediaPath");
		if (tmpStr != null) {
			if (!re_path.equals(""))
				tmpStr = re_path + tmpStr;
			tmpSprite.setImgPath(tmpStr);
		}

		tmpStr = atts.getValue("frameSpeed");
		if (tmpStr != null) {
			tmpInt = Integer.parseInt(tmpStr);
			tmpSprite.setFrameSpeed(tmpInt);
		}

		tmpStr = atts.getValue("loop");
		if (tmpStr != null) {
			tmpInt = Integer.parseInt(tmpStr);
			tmpSprite.setLoop(tmpInt);
		}

		// A non-empty groupId replaces the element's id. When the element has no id, groupId is
		// stored as is.
		tmpStr = atts.getValue("id");
		if (tmpStr != null) {
			if (!groupId.equals(""))
				tmpStr = groupId;
			tmpSprite.setStringObjectId(tmpStr);
		} else
			tmpSprite.setStringObjectId(groupId);

		tmpStr = atts.getValue("subordinate");
		if (tmpStr != null) {
			if (!subordinateId.equals(""))
				tmpStr = subordinateId;
			tmpSprite.setStringSubordinateId(tmpStr);
		}

		tmpStr = atts.getValue("maskids");
		if (tmpStr != null) {
			if (maskidArr != null)
				tmpSprite.setStrMaskIdArr(maskidArr);
			else
				tmpSprite.setStrMaskIds(tmpStr);
		}

		tmpStr = atts.getValue("alignxy");
		if (tmpStr != null) {
			tmpSprite.setAlignPos(tmpStr);
		}

		// When loadtype is absent, the sprite keeps whatever SpriteData holds by default; no
		// "full" is set here.
		tmpStr = atts.getValue("loadtype");
		if (tmpStr != null) {
			tmpSprite.setLoadType(tmpStr);
		}
		
		tmpStr = atts.getValue("frameRange");
		if (tmpStr != null) {
			tmpSprite.setFrameRange(tmpStr);
		}
		
		if (atts.getValue("colordepth") != null) {
			tmpInt = Integer.parseInt(atts.getValue("colordepth"));
			tmpSprite.setColorDepth(tmpInt);
		}

		tmpStr = atts.getValue("color");
		if (tmpStr != null) {
			tmpSprite.setBackgroundColor(tmpStr);
		}
		
		tmpStr = atts.getValue("weight");
		if(tmpStr!=null && !tmpStr.equals("")){
		    float fValue = Float.parseFloat(tmpStr);
		    tmpSprite.setScrollWeight(fValue);
		}
		
		// An empty value is skipped. Otherwise it is parsed as an int and becomes the step init
		// value.
		tmpStr = atts.getValue("value");
		if(tmpStr!=null && !tmpStr.equals("")){
		    int value = Integer.parseInt(tmpStr);
		    tmpSprite.setStepInit(value);
		}

		return tmpSprite;
	}
}
