/*
 * Turns one element's attributes into PhysicsData, setting each property only when its attribute
 * exists. Nothing is caught here, so a malformed or empty numeric value throws
 * NumberFormatException to the caller. Only "click" and "drag" skip empty strings.
 */
package jalderel.util.xml.data;

import org.xml.sax.Attributes;

import jalderel.data.item.PhysicsData;

/**
 * 물리 객체 설정 Parser. <br>
 * 
 */
public final class XmlPhysicsScreenParser {
	
	/**
	 * 화면의 물리적 요소를 설정 한다.
	 * @param atts
	 */
	public static PhysicsData setPhysicsWorld(Attributes atts){
		PhysicsData tmpPhysics = new PhysicsData();
		
		// speed 설정
		String temp = atts.getValue("speed");
		if( temp != null ) {
			int speed 	= Integer.parseInt(temp);
			tmpPhysics.setSpeed(speed);
		}
		
		// friction 설정
		temp = atts.getValue("friction");
		if( temp != null ) {
			float friction 	= Float.parseFloat(temp);
			tmpPhysics.setFriction(friction);
		}
		
		// click 설정
		temp = atts.getValue("click");
		if( ( temp != null ) && (temp.equals("") == false) ) {
			boolean isClick = Boolean.parseBoolean(temp);
			tmpPhysics.setClick(isClick);
		}
		
		// ClickAndSpread 설정
		if( atts.getValue("clickwidth") != null ) {
			int clickwidth = Integer.parseInt(atts.getValue("clickwidth"));
			tmpPhysics.setClickAndSpread(clickwidth);
		}
		
		// MaxForce 설정
		temp = atts.getValue("maxfocus");
		if( temp != null ) {
			float maxfocus = Float.parseFloat(temp);
			tmpPhysics.setMaxForce(maxfocus);
		}
		
		// 충돌 영역 설정 (x,y,w,h)
		temp = atts.getValue("bounceing");
		if( temp != null ) {
			// Expects at least four comma-separated integers, for example "10,20,300,40" gives
			// x=10, y=20, w=300, h=40. Fewer tokens throw ArrayIndexOutOfBoundsException, extra
			// tokens are ignored, and spaces around a number make parseInt fail.
			String[] token 	= temp.split("\\,");
			int x 	= Integer.parseInt(token[0]);
			int y 	= Integer.parseInt(token[1]);
			int w 	= Integer.parseInt(token[2]);
			int h 	= Integer.parseInt(token[3]);
			
			tmpPhysics.setCollisionRect(x, y, w, h);
		}
		
		// 센서 스크롤 설정
		temp = atts.getValue("sensor");
		if( temp != null ) {

			// A missing or unrecognised value turns sensor movement off rather than leaving it
			// unset.
			boolean sensor = Boolean.parseBoolean(temp);
			tmpPhysics.setSensorMove(sensor);
 		}		
		
		// 중력옵션 설정
		temp = atts.getValue("gravity");
		if( temp != null ) {

			float fgravity = Float.parseFloat(temp);
			tmpPhysics.setGravity(fgravity);
 		}
		
		// drag 설정
		temp = atts.getValue("drag");
		if( ( temp != null ) && (temp.equals("") == false) ) {
			boolean isdrag = Boolean.parseBoolean(temp);
			tmpPhysics.setDrag(isdrag);
		}
		
		return tmpPhysics;
	}
}
