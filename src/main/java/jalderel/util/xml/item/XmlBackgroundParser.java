package jalderel.util.xml.item;

import android.util.Log;

import org.xml.sax.Attributes;

import jalderel.config.ScreenPosConst;
import jalderel.config.SpriteTypeConst;
import jalderel.data.item.SpriteData;

/**
 * 배경 설정 Parser. <br>
 * 
 */
public final class XmlBackgroundParser {
	
	/**
	 * 배경 스프라이트를 설정한다.
	 * @param atts
	 * @param basePath
	 */
	public static SpriteData setBackground(Attributes atts, String basePath){
		
		SpriteData tmpSprite;
		String temp;
		
		// Any parse error returns null rather than a partly filled sprite.
		try {
			tmpSprite = new SpriteData();
			// Used when width or height attributes are missing.
			int width		= 1600;
			int height		= 1280;
	
			tmpSprite.setObjectType(SpriteTypeConst.TYPE_BACKGROUND);
	
			// 배경은 x,y 값을 가지지 않음
			// 정렬을 CM으로 하고 width/2, height/2 값을 x,y로 설정한다.
	
			temp = atts.getValue("id");
			
			if( temp != null ) {
				tmpSprite.setStringObjectId(temp);
			}
	
			temp = atts.getValue("imgPath");
			// Unlike the analog clock, an empty imgPath is still stored, with basePath prefixed
			// when that is non-empty.
			if ( temp != null ) {
				if( basePath.equals("") == false) {
					temp = basePath + temp;
				}
				tmpSprite.setImgPath(temp);
			}
	
			//////////////////////////////////////////////////// 공통 사용 항목
			temp = atts.getValue("position");
			if( temp != null ) {
				tmpSprite.setScreenPos(temp);
				
				// 상대 위치 화면이면 배경의 가로 크기를 절반으로 한다.
				if(tmpSprite.getScreenPos() == ScreenPosConst.POSITION_RELATIVE_I) {
					// Only the default is halved, 1600 to 800; an explicit width attribute read
					// later replaces it.
					width = width/2;
				}
			}
			
			///////////////////////////////////////////////////////////////////////////
			// 배경색 설정
			temp	= atts.getValue("color");
			if(temp != null) {
				tmpSprite.setBackgroundColor(temp);
			}
		
			///////////////////////////////////////////////////////////////////////////
			// 배경 가로 사이즈 설정
			if( atts.getValue("width") != null ) {
				width = Integer.parseInt(atts.getValue("width"));
			}
			
			///////////////////////////////////////////////////////////////////////////
			// 배경 세로 사이즈 설정
			if( atts.getValue("height") != null ) {
				height = Integer.parseInt(atts.getValue("height"));
			}
					
			///////////////////////////////////////////////////////////////////////////
			// 컬러뎁스 설정
			if( atts.getValue("colordepth") != null ) {
				int depth = Integer.parseInt(atts.getValue("colordepth"));
				
				tmpSprite.setColorDepth(depth);
			}		
			
	
			// 사이즈 설정
			tmpSprite.setSize(width, height);
	
			// 배경이면 x, y위치 변경함.
			tmpSprite.setAlignPos("CM");
			// The sprite is centre-anchored, so the default 1600x1280 gives x=800, y=640. No x or
			// y attribute is ever read.
			String posx = Integer.toString(width/2);
			String posy = Integer.toString(height/2);
	
			tmpSprite.setPosX(posx);
			tmpSprite.setPosY(posy);
	
			///////////////////////// weight, 0이하 설정 가능 /////////////////////////////////////////
			temp = atts.getValue("weight");
			if ( ( temp != null ) && (temp.equals("") == false)) {
				float weight = Float.parseFloat(temp);
				tmpSprite.setScrollWeight(weight);
			}
				
		} catch (Exception e) {
			tmpSprite = null;
			Log.v("XmlResParser", "Error setBackground : "+e.getMessage());
		}
		
		return tmpSprite;
	}
}
