/*
 * Builds a day-type SpriteData from the attributes of one SAX element. It uses the same id,
 * subordinate, mask, size and loadtype rules as the count parser, but it creates no extra data and
 * writes no log. The image path is prefixed with re_path whenever re_path is non-empty, even if
 * the path itself is empty. Malformed numeric attributes throw NumberFormatException to the
 * caller.
 */
package jalderel.util.xml.item;

import org.xml.sax.Attributes;

import jalderel.config.ExValue;
import jalderel.config.SpriteTypeConst;
import jalderel.data.item.SpriteData;

public final class XmlDayParser 
{
    public	static SpriteData	setDay(Attributes atts, String groupId, String subordinateId, String[]	maskidArr, String re_path) 
    {
    	SpriteData	tmpSprite	=	new	SpriteData();
    	
		tmpSprite.setObjectType( SpriteTypeConst.TYPE_DAY );
		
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
		
		tmpStr	=	atts.getValue("totalFrames");
		if(tmpStr!=null)
		{
			tmpInt	=	Integer.parseInt(tmpStr);
			tmpSprite.setTotalFrames(tmpInt);
		}
		
		tmpStr	=	atts.getValue("imgPath");
		if(tmpStr!=null)
		{
			// Only re_path is checked here, so with re_path "skin/" an imgPath of "" becomes
			// "skin/".
			if(!re_path.equals(""))
				tmpStr	=	re_path+tmpStr;
			tmpSprite.setImgPath(tmpStr);
		}
		
		// A non-empty groupId overrides the element's id. When the id attribute is absent, groupId
		// is stored as is.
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

		if (atts.getValue("colordepth") != null) {
			tmpInt = Integer.parseInt(atts.getValue("colordepth"));
			tmpSprite.setColorDepth(tmpInt);
		}
		
		tmpStr = atts.getValue("loadtype");
		if(tmpStr!=null){
			tmpSprite.setLoadType(tmpStr);
		}
		else{
			// An absent loadtype defaults to "full".
			tmpSprite.setLoadType("full");
		}
		
		tmpStr = atts.getValue("weight");
		if(tmpStr!=null && !tmpStr.equals("")){
		    float fValue = Float.parseFloat(tmpStr);
		    tmpSprite.setScrollWeight(fValue);
		}	
        
        return tmpSprite;
    }
}
