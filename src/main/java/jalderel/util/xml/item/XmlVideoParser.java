/*
 * Builds a video-type SpriteData from element attributes: position, size, screen position, frame
 * count, media path and alignment. Only a groupId is taken from the caller, so there is no
 * subordinate or mask handling. imgPath is stored exactly as given, with no prefix. Malformed
 * width, height or totalFrames throw NumberFormatException.
 */
package jalderel.util.xml.item;

import org.xml.sax.Attributes;

import jalderel.config.ExValue;
import jalderel.config.SpriteTypeConst;
import jalderel.data.item.SpriteData;

public final class XmlVideoParser 
{
    public	static SpriteData	setVideo(Attributes atts, String groupId) 
    {
    	SpriteData	tmpSprite	=	new	SpriteData();
    	
		tmpSprite.setObjectType( SpriteTypeConst.TYPE_VIDEO );
		
		String	tmpStr		=	atts.getValue("x");
		tmpSprite.setPosX(tmpStr);

		tmpStr	=	atts.getValue("y");
		tmpSprite.setPosY(tmpStr);
		// Width and height stay ExValue.VALUE_NONE when absent.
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
			tmpSprite.setImgPath(tmpStr);
		}
		
		// A non-empty groupId replaces the element's id. When id is absent, groupId is stored as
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
		
		tmpStr	=	atts.getValue("alignxy");
		if(tmpStr!=null)
		{
			tmpSprite.setAlignPos(tmpStr);
		}

		
        return tmpSprite;
    }
}
