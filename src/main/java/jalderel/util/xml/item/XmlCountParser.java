/*
 * Builds a count-type SpriteData from the attributes of one SAX element. It attaches a
 * CountExtraData that holds the element's dday and format values. The caller's groupId,
 * subordinateId and maskidArr take the place of the element's own id, subordinate and maskids when
 * they are set. re_path is put in front of a non-empty image path. Numbers are read with
 * Integer.parseInt and Float.parseFloat, so a malformed width, height, totalFrames, colordepth or
 * weight throws NumberFormatException out of the method and no sprite is returned.
 */
package jalderel.util.xml.item;

import android.util.Log;

import org.xml.sax.Attributes;

import jalderel.config.ExValue;
import jalderel.config.SpriteTypeConst;
import jalderel.data.item.CountExtraData;
import jalderel.data.item.SpriteData;

public class XmlCountParser 
{
	private	static	final	String	TAG	=	"XmlCountParser";
    public	static SpriteData	setCount(Attributes atts, String groupId, String subordinateId, String[]	maskidArr, String re_path) 
    {
    	SpriteData	tmpSprite	=	new	SpriteData();
    	CountExtraData tmpExtra = new CountExtraData();
    	
		tmpSprite.setObjectType( SpriteTypeConst.TYPE_COUNT );
		
		String	tmpStr		=	atts.getValue("x");
		tmpSprite.setPosX(tmpStr);

		tmpStr	=	atts.getValue("y");
		tmpSprite.setPosY(tmpStr);
		// Width and height stay ExValue.VALUE_NONE when the attribute is absent, and both are then
		// passed to setSize together.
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
			// The prefix is added only when both strings are non-empty. For example, re_path
			// "skin/" with imgPath "a.png" gives "skin/a.png", while an empty imgPath stays empty.
			if(!tmpStr.equals("") && !re_path.equals(""))
			{
				tmpStr	=	re_path+tmpStr;
			}
			if(ExValue.LOG_DISP)
				Log.v(TAG, "setCount : "+tmpStr+":");
			tmpSprite.setImgPath(tmpStr);
		}
		
		// A non-empty groupId replaces the element's own id. When the element has no id at all,
		// groupId is stored even if it is empty.
		tmpStr	=	atts.getValue("id");
		if(tmpStr!=null)
		{
			if(!groupId.equals(""))
				tmpStr	=	groupId;
			tmpSprite.setStringObjectId(tmpStr);
		}
		else
			tmpSprite.setStringObjectId(groupId);
		
		// The subordinate id is set only when the element carries the attribute. A non-empty
		// subordinateId then overrides the element's value.
		tmpStr =  atts.getValue("subordinate");
		if(tmpStr != null)
		{
			if(!subordinateId.equals(""))
				tmpStr = subordinateId;			
			tmpSprite.setStringSubordinateId(tmpStr);
		}
		
		// The caller's mask array wins over the attribute text, but it is applied only when the
		// element itself has a maskids attribute.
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

		tmpStr	=	atts.getValue("dday");
		if(tmpStr!=null)
		{
			tmpExtra.setDDay(tmpStr);
		}

		tmpStr	=	atts.getValue("format");
		if(tmpStr!=null)
		{
			tmpExtra.setFormat(tmpStr);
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
		
		tmpSprite.setCountExtraData(tmpExtra);
		
		tmpStr = atts.getValue("weight");
		// An empty weight is skipped so that parseFloat is never given "".
		if(tmpStr!=null && !tmpStr.equals("")){
		    float fValue = Float.parseFloat(tmpStr);
		    tmpSprite.setScrollWeight(fValue);
		}	
        
        return tmpSprite;
    }
}
