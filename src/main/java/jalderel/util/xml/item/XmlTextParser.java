/*
 * Builds a text-type SpriteData and fills a TextExtraData that is attached to it. The sprite part
 * handles position, size, ids, masks, an optional background image and animation fields. The extra
 * part holds font name, color and size, background color and alpha, alignment, style flags,
 * multiline and line spacing. Missing totalFrames, frameSpeed, loop and loadtype get explicit
 * defaults of 1, 0, 0 and "full". Malformed numeric attributes throw NumberFormatException to the
 * caller.
 */
package jalderel.util.xml.item;

import org.xml.sax.Attributes;

import jalderel.config.ExValue;
import jalderel.config.SpriteTypeConst;
import jalderel.data.item.SpriteData;
import jalderel.data.item.TextExtraData;

public final class XmlTextParser 
{
	
    public	static SpriteData	setText(Attributes atts, String groupId, String subordinateId, String[]	maskidArr, String re_path) 
    {
    	SpriteData	tmpSprite	=	new	SpriteData();
    	TextExtraData	tmpExtra	=	new	TextExtraData();
    	
		tmpSprite.setObjectType( SpriteTypeConst.TYPE_TEXT );
		
		String	tmpStr		=	atts.getValue("x");
		tmpSprite.setPosX(tmpStr);

		tmpStr	=	atts.getValue("y");
		tmpSprite.setPosY(tmpStr);
		int tmpInt = ExValue.VALUE_NONE;
		tmpStr	=	atts.getValue("width");
		if(tmpStr!=null)
			tmpInt = Integer.parseInt(tmpStr);
		
		int tmpInt2 = ExValue.VALUE_NONE;
		tmpStr	=	atts.getValue("height");
		if(tmpStr!=null)
			tmpInt2 = Integer.parseInt(tmpStr);
		
		tmpSprite.setSize(tmpInt, tmpInt2);
		
		tmpStr	=	atts.getValue("position");
		if(tmpStr!=null)
			tmpSprite.setScreenPos(tmpStr);
		
		// A non-empty groupId overrides the element's id. When id is absent, groupId is stored as
		// is.
		tmpStr	=	atts.getValue("id");
		if(tmpStr!=null)
		{
			if(!groupId.equals(""))
				tmpStr	=	groupId;
			tmpSprite.setStringObjectId(tmpStr);
		}
		else
			tmpSprite.setStringObjectId(groupId);
		
		tmpStr =  atts.getValue("subordinate");
		if(tmpStr != null)
		{
			if(!subordinateId.equals(""))
				tmpStr = subordinateId;			
			tmpSprite.setStringSubordinateId(tmpStr);
		}
		
		tmpStr	=	atts.getValue("maskids");
		if(tmpStr != null)
		{
			if(maskidArr != null)
				tmpSprite.setStrMaskIdArr(maskidArr);
			else
				tmpSprite.setStrMaskIds(tmpStr);
		}
		
		tmpStr	=	atts.getValue("alignxy");
		if(tmpStr!=null)
		{
			tmpSprite.setAlignPos(tmpStr);
		}
		

		// backImg is stored as the sprite's image path and is prefixed with re_path whenever
		// re_path is non-empty.
		tmpStr	=	atts.getValue("backImg");
		if(tmpStr!=null)
		{
			if(!re_path.equals(""))
				tmpStr	=	re_path+tmpStr;
			tmpSprite.setImgPath(tmpStr);
		}
		
		tmpStr	=	atts.getValue("totalFrames");
		if(tmpStr!=null)
		{
			tmpInt	=	Integer.parseInt(tmpStr);
			tmpSprite.setTotalFrames(tmpInt);
		}
		else
		{
			// A text sprite without totalFrames is treated as a single frame.
			tmpSprite.setTotalFrames(1);
		}
		

		tmpStr	=	atts.getValue("frameSpeed");
		if(tmpStr!=null)
		{
			tmpInt	=	Integer.parseInt(tmpStr);
			tmpSprite.setFrameSpeed(tmpInt);
		}
		else
		{
			tmpSprite.setFrameSpeed(0);
		}
		

		tmpStr	=	atts.getValue("loop");
		if(tmpStr!=null)
		{
			tmpInt	=	Integer.parseInt(tmpStr);
			tmpSprite.setLoop(tmpInt);
		}
		else
		{
			tmpSprite.setLoop(0);
		}
		
		tmpStr	=	atts.getValue("fname");
		if(tmpStr!=null)
		{
			tmpExtra.setFontName(tmpStr);
		}

		tmpStr	=	atts.getValue("fontClr");
		if(tmpStr!=null)
		{
			tmpExtra.setFontColor(tmpStr);
		}

		tmpStr	=	atts.getValue("size");
		if(tmpStr!=null)
		{
			// The font size is parsed as a float, so fractional sizes such as "12.5" are kept.
			float tmpFloat = Float.parseFloat(tmpStr);
			tmpExtra.setFontSize(tmpFloat);
		}

		tmpStr	=	atts.getValue("backClr");
		if(tmpStr!=null)
			tmpExtra.setBackColor(tmpStr);
		
		tmpStr	=	atts.getValue("backAlpha");
		if(tmpStr!=null){
			// The alpha is parsed as an int with no range check here.
			int backalpha = Integer.parseInt(tmpStr);
		    tmpExtra.setBackAlpha(backalpha);
		}
		

		tmpStr	=	atts.getValue("align");
		if(tmpStr!=null)
		{
			tmpExtra.setTextAlign(tmpStr);
		}

		tmpStr	=	atts.getValue("textalignxy");

		// Each style is switched on if its letter appears anywhere in prop. For example, "bu" sets
		// bold and underline but not italic. Flags are only ever set to true.
		tmpStr = atts.getValue("prop");
		if(tmpStr != null)
		{
			if( tmpStr.indexOf("b") >= 0 )
				tmpExtra.setBold(true);
			if( tmpStr.indexOf("i") >= 0 )
				tmpExtra.setItalic(true);
			if( tmpStr.indexOf("u") >= 0 )
				tmpExtra.setUnderLine(true);
		}

		tmpStr = atts.getValue("multiline");
		if(tmpStr!=null && !tmpStr.equals("")){
			// Only "true" in any letter case turns multiline on; other text leaves it false.
			boolean ismulti = Boolean.parseBoolean(tmpStr);
			tmpExtra.setMultiLine(ismulti);
		}

		tmpStr = atts.getValue("space");//줄간의 간격을 조정하기 위해 사용.
		if(tmpStr!=null && !tmpStr.equals("")){
			// An empty value is skipped before parsing, so Integer.parseInt never sees "".
			int space	= Integer.parseInt(tmpStr);
			tmpExtra.setSpace(space);
		}
		
		if (atts.getValue("colordepth") != null) {
			tmpInt = Integer.parseInt(atts.getValue("colordepth"));
			tmpSprite.setColorDepth(tmpInt);
		}
		
		tmpStr = atts.getValue("loadtype");
		if(tmpStr!=null){
			tmpSprite.setLoadType(tmpStr);
		}else{
			tmpSprite.setLoadType("full");
		}
		
		// The extra data is attached only after all of its fields have been read.
		tmpSprite.setTextExtraData(tmpExtra);
		
		tmpStr = atts.getValue("weight");
		if(tmpStr!=null && !tmpStr.equals("")){
		    float fValue = Float.parseFloat(tmpStr);
		    tmpSprite.setScrollWeight(fValue);
		}
        return tmpSprite;
    }
}
