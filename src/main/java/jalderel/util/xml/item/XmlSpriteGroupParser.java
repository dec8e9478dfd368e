/*
 * Reads the attributes of a sprite group element into a new SpriteGroupData covering motion,
 * timing, visibility, ids, masks, collision box, pixel offsets, touch and runaway settings. Unlike
 * the item parsers, the whole sequence runs inside one try block. Any exception is logged and the
 * partly filled group is still returned. Ids, subordinate and maskids are stored exactly as read,
 * with no caller overrides.
 */
package jalderel.util.xml.item;

import android.util.Log;

import org.xml.sax.Attributes;

import jalderel.data.item.SpriteGroupData;

public final class XmlSpriteGroupParser 
{
    public	static SpriteGroupData	setSpriteGroup(Attributes atts) 
    {
    	SpriteGroupData	tmpSpriteGroup	=	new	SpriteGroupData();
    	
		try{		
			String tmpStr = atts.getValue("appear");
			// appear is stored even when it is an empty string, while most of the attributes below
			// skip empty values.
			if(tmpStr!=null)
				tmpSpriteGroup.setAppear(tmpStr);
			
					    		
			tmpStr = atts.getValue("func");
			if(tmpStr!=null && !tmpStr.equals(""))
				tmpSpriteGroup.setMoveFunc(tmpStr);

			tmpStr = atts.getValue("opt");
			if(tmpStr!=null && !tmpStr.equals(""))
				tmpSpriteGroup.setOpt(tmpStr);

			tmpStr = atts.getValue("loop");
			if(tmpStr!=null && !tmpStr.equals(""))
			{
				// A malformed loop such as "abc" throws here. The catch then logs it, and time,
				// show, ids and every later attribute are left unset on the returned group.
				int nLoop = Integer.parseInt(tmpStr);
				tmpSpriteGroup.setLoop(nLoop);
			}

			tmpStr = atts.getValue("speedx");
			if(tmpStr!=null && !tmpStr.equals(""))
			{
				tmpSpriteGroup.setRandomSpeedX(tmpStr);
			}

			tmpStr = atts.getValue("speedy");
			if(tmpStr!=null && !tmpStr.equals(""))
			{
				tmpSpriteGroup.setRandomSpeedY(tmpStr);
			}

			tmpStr = atts.getValue("time");
			if(tmpStr!=null && !tmpStr.equals(""))
			{
				int nTime = Integer.parseInt(tmpStr);
				tmpSpriteGroup.setTime(nTime);
			}
			
			tmpStr = atts.getValue("show");
			if(tmpStr!=null && !tmpStr.equals("")){					
				tmpSpriteGroup.setShow(tmpStr);	
			}
			
			tmpStr = atts.getValue("id");
			// id, subordinate and maskids are accepted even when they are empty.
			if(tmpStr != null){
				tmpSpriteGroup.setStringObjectId(tmpStr);
			}
			
			tmpStr = atts.getValue("subordinate");
			if(tmpStr != null){
				tmpSpriteGroup.setStringSubordinateId(tmpStr);
			}
			
			tmpStr = atts.getValue("maskids");
			if(tmpStr != null){
				tmpSpriteGroup.setStrMaskIds(tmpStr);
			}
			
			tmpStr = atts.getValue("extrfunc");
			if(tmpStr != null && !tmpStr.equals("")){
				tmpSpriteGroup.setExtraFunc(tmpStr);
			}
			
			tmpStr = atts.getValue("cbox");
			if(tmpStr!=null && !tmpStr.equals(""))
			{
				tmpSpriteGroup.setConflictBox(tmpStr);
			}					    		
			
			tmpStr	=	atts.getValue("xpixel");
			if(tmpStr!=null && !tmpStr.equals("")){
				int nXOffsetPixel = Integer.parseInt(tmpStr);
				tmpSpriteGroup.setXOffsetPixel(nXOffsetPixel);
			}
			
			tmpStr	=	atts.getValue("ypixel");
			if(tmpStr!=null && !tmpStr.equals("")){
				int nYOffsetPixel = Integer.parseInt(tmpStr);
				tmpSpriteGroup.setYOffsetPixel(nYOffsetPixel);
			}
			
			tmpStr	=	atts.getValue("touch");
			if(tmpStr!=null && !tmpStr.equals("")){					
				tmpSpriteGroup.setTouch(tmpStr);
			}
			
			tmpStr = atts.getValue("runaway");
			if(tmpStr !=null && !tmpStr.equals("")){
				// Boolean.parseBoolean yields true only for "true" in any letter case. Any other
				// text gives false without throwing.
				boolean bRunAway = Boolean.parseBoolean(tmpStr);
				tmpSpriteGroup.setRunAway(bRunAway);
			}
		}catch(Exception e){
			Log.v("XmlResParset", "error setSpriteGroup : " + e.getMessage());
		}
        
        return tmpSpriteGroup;
    }
}
