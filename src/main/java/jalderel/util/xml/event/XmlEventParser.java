/*
 * Turns the attributes of one SAX XML element into one event-data object per event kind: moves,
 * physics bodies, clicks, sounds, links, effects, timers, alarms, notifications and more. Each
 * static method builds a fresh data object, copies over only the attributes that are present, and
 * returns it. The caller passes the element's Attributes, plus either the owning object's numeric
 * id or a base path for file attributes. Nothing is kept between calls, so the methods can be
 * called in any order. Number and boolean parsing uses the standard Java parsers, so a non-numeric
 * value raises NumberFormatException to the caller, except in the two methods that catch
 * exceptions.
 */
package jalderel.util.xml.event;

import android.util.Log;

import org.xml.sax.Attributes;

import jalderel.config.ExValue;
import jalderel.config.MoveEventConst;
import jalderel.data.eventaction.AlarmEventData;
import jalderel.data.eventaction.ClickEventData;
import jalderel.data.eventaction.CollisionEventData;
import jalderel.data.eventaction.CompleteEventData;
import jalderel.data.eventaction.DragEventData;
import jalderel.data.eventaction.EndEventData;
import jalderel.data.eventaction.NotiEventData;
import jalderel.data.eventaction.ScrollEventData;
import jalderel.data.eventaction.ShakeEventData;
import jalderel.data.eventaction.StepperEventData;
import jalderel.data.eventaction.TimeEventData;
import jalderel.data.eventaction.TimerEventData;
import jalderel.data.eventaction.TouchDownEventData;
import jalderel.data.eventaction.TrailEventData;
import jalderel.data.eventaction.WakeUpEventData;
import jalderel.data.eventaction.WebCompleteEventData;
import jalderel.data.eventeffect.EffectEventData;
import jalderel.data.eventeffect.TextEffectEventData;
import jalderel.data.eventlink.LinkEventData;
import jalderel.data.eventlink.WebLinkEventData;
import jalderel.data.eventmove.MoveEventDataMoveData;
import jalderel.data.eventmove.MoveEventDirectionData;
import jalderel.data.eventmove.MoveEventPhysicsData;
import jalderel.data.eventsound.SndEventData;
import jalderel.util.String.ExString;

/**
 * Stateless holder of factory methods; it has no instance fields, and every method works only on
 * its arguments and the object it creates.
 */
public final class XmlEventParser {
	private static final String TAG = "XmlEventParser";
	
	/**
	 * Builds a direction-move event. An absent attribute leaves the data object's own default in
	 * place. For speedx and speedy an empty string is stored as "0", while an empty opt, dist,
	 * targetx, targety or endevent is skipped.
	 */
	public static MoveEventDirectionData setMoveDirectionEvent(Attributes atts){
		MoveEventDirectionData tmpMove = new MoveEventDirectionData();
		String temp = atts.getValue("type");
		if( temp != null )
			tmpMove.setEventType(temp);

		// func must be applied before opt, because the opt branch below reads the move function
		// back to decide where the option goes.
		temp = atts.getValue("func");
		if( temp != null )
			tmpMove.setMoveFunc(temp);

		temp = atts.getValue("speedx");
		if( temp != null ) {
			// An empty speed becomes "0" rather than being left unset, so speedx="" is stored the
			// same way as speedx="0".
			if(!temp.equals(""))
				tmpMove.setSpeedRandomX(temp);
			else
				tmpMove.setSpeedRandomX("0");
		}
		
		temp = atts.getValue("speedy");
		if( temp != null ) {
			if(!temp.equals(""))
				tmpMove.setSpeedRandomY(temp);
			else
				tmpMove.setSpeedRandomY("0");
		}
			
		temp = atts.getValue("opt");
		if( temp != null ) {
			if(!temp.equals(""))	{
				// When the function read from func equals MOVE_ZIGZAG_I, the raw opt string goes
				// to the zigzag option; every other function stores it as the general opt.
				if(tmpMove.getMoveFunc() == MoveEventConst.MOVE_ZIGZAG_I)
					tmpMove.setZigzagOpt(temp);
				else
					tmpMove.setOpt(temp);
			}
		}
		
		// 특정위치이동 move 일때
		temp = atts.getValue("dist");
		if( temp != null ) {
			if(!temp.equals("")) {
				float dist = Float.parseFloat(temp);
				tmpMove.setDist(dist);
			}
		}
		
		// The target corners start at VALUE_NONE. Only left and top can be overwritten, from
		// targetx and targety; right and bottom are always passed on as VALUE_NONE.
		float targetLeft = ExValue.VALUE_NONE, targetTop = ExValue.VALUE_NONE;
		float targetRight = ExValue.VALUE_NONE, targetBottom = ExValue.VALUE_NONE;
		temp = atts.getValue("targetx");
		if( temp != null ) {
			if(!temp.equals(""))
				targetLeft = Float.parseFloat(temp);
		}

		temp = atts.getValue("targety");
		if( temp != null ) {
			if(!temp.equals(""))
				targetTop = Float.parseFloat(temp);
		}

		temp = atts.getValue("endevent");
		if( temp != null ) {
			if(!temp.equals("")) {
				// Boolean.parseBoolean gives true only for "true" in any letter case, so
				// endevent="yes" stores false.
				boolean isEndEvent = Boolean.parseBoolean(temp);
				tmpMove.setEndEvent(isEndEvent);
			}
		}
		
		// The target rectangle is set on every call, even when neither targetx nor targety is
		// present, in which case all four values are VALUE_NONE.
		tmpMove.setTargetRect(targetLeft, targetTop, targetRight, targetBottom);
		return tmpMove;
	}

	/**
	 * Builds a move event whose path comes from a data file. basePath must not be null, because it
	 * is compared with "" before any prefixing.
	 */
	public static MoveEventDataMoveData setDataMoveEvent(Attributes atts, String basePath){
		MoveEventDataMoveData tmpDataMove = new MoveEventDataMoveData();
		String temp = atts.getValue("type");
		if( temp != null )
			tmpDataMove.setEventType(temp);
		
		temp = atts.getValue("func");
		if( temp != null )
			tmpDataMove.setMoveFunc(temp);
		
		temp = atts.getValue("dataPath");
		if( temp != null ) {
			// A non-empty basePath is glued directly in front of the attribute with no separator,
			// so basePath "res/" and dataPath "a.dat" give "res/a.dat". An empty dataPath still
			// receives the prefix and becomes just the base path.
			if(!basePath.equals(""))
				temp = basePath + temp;
			tmpDataMove.setDataPath(temp);
		}
		
		temp = atts.getValue("opt");
		if( temp != null ) {
			if(!temp.equals(""))
				tmpDataMove.setOpt(temp);
		}
		
		temp = atts.getValue("endevent");
		if( temp != null ) {
			if(!temp.equals("")) {
				boolean isEndEvent = Boolean.parseBoolean(temp);
				tmpDataMove.setEndEvent(isEndEvent);
			}
		}
		return tmpDataMove;
	}

	/**
	 * Builds a physics-body event. Position and size are always set as pairs, and any missing or
	 * empty coordinate or dimension is passed as VALUE_NONE. All other attributes are applied only
	 * when present and non-empty.
	 */
	public static MoveEventPhysicsData setPhysicsEvent(Attributes atts){
		MoveEventPhysicsData tmpPhysics = new MoveEventPhysicsData();
		String temp = atts.getValue("type");
		if( temp != null )
			tmpPhysics.setEventType(temp);
			
		temp = atts.getValue("shape");
		if( temp != null )
			tmpPhysics.setPhysicsShape(temp);
		
		// x and y are parsed separately but stored together. For example, x="10" with y absent
		// gives setPos(10, VALUE_NONE).
		int x = ExValue.VALUE_NONE, y = ExValue.VALUE_NONE;
		temp = atts.getValue("x");
		if( temp != null ) {		
			if(!temp.equals(""))
				x = Integer.parseInt(temp);
		}
		
		temp = atts.getValue("y");
		if( temp != null ) {
			if(!temp.equals(""))
				y = Integer.parseInt(temp);
		}
		
		tmpPhysics.setPos(x, y);
		
		// width and height follow the same pattern as the position pair, so a lone width="50"
		// gives setSize(50, VALUE_NONE).
		int w = ExValue.VALUE_NONE, h = ExValue.VALUE_NONE;
		temp = atts.getValue("width");
		if( temp != null ) {		
			if(!temp.equals(""))
				w = Integer.parseInt(temp);
		}
		
		temp = atts.getValue("height");
		if( temp != null ) {
			if(!temp.equals(""))
				h = Integer.parseInt(temp);
		}
		
		tmpPhysics.setSize(w, h);
		
		temp = atts.getValue("radius");
		if( temp != null ) {
			if(!temp.equals("")) {
				// radius, angle and collision are parsed as integers, so a decimal value such as
				// "1.5" throws NumberFormatException.
				int radius = Integer.parseInt(temp);
			 	tmpPhysics.setRadius(radius);
			}
		}
			
		temp = atts.getValue("angle");
		if( temp != null ) {
			if(!temp.equals("")) {
				int angle = Integer.parseInt(temp);
				tmpPhysics.setAngle(angle);
			}
		}
			
		temp = atts.getValue("lineardamping");
		if( temp != null ) {
			if(!temp.equals("")) {
				// lineardamping is parsed as a float, unlike the integer radius and angle.
				float lineardamping = Float.parseFloat(temp);
				tmpPhysics.setLinearDamping(lineardamping);
			}
		}

		temp = atts.getValue("collision");
		if( temp != null ) {
			if(!temp.equals("")) {
				int collision = Integer.parseInt(temp);
				tmpPhysics.setCollision(collision);
			}
		}
			
		temp = atts.getValue("dynamic");
		if( temp != null ) {
			if(!temp.equals("")) {
				boolean isDynamic = Boolean.parseBoolean(temp);
				tmpPhysics.setDynamic(isDynamic);
			}
		}
			
		temp = atts.getValue("drag");
		if( temp != null ) {
			if(!temp.equals("")) {
				boolean isdrag = Boolean.parseBoolean(temp);
				tmpPhysics.setDrag(isdrag);
			}
		}

		temp = atts.getValue("direction");
		if( temp != null ) {
			if(!temp.equals(""))
				tmpPhysics.setDirection(temp);
		}
		
		// The factor is kept as given; PhysicsWorld.update adds factor minus 1 times the gravity.
		temp = atts.getValue("gravity");
		if( temp != null ) {
			if(!temp.equals("")) {
				// gravity is parsed as a float and logged at verbose level only when
				// ExValue.LOG_DISP is on.
				float gravity = Float.parseFloat(temp);
				if(ExValue.LOG_DISP) Log.v(TAG, "physics gravity : "+gravity);
				tmpPhysics.setGravity(gravity);
			}
		}

		temp = atts.getValue("revolute");
		if( temp != null ) {
			if(!temp.equals("")) {
				ExString exStr = new ExString(); 
				// revolute is expected as "x,y", split on commas. Its first two parts must be
				// integers, so revolute="5,-3" gives setRevoluteJoint(5, -3).
				String[] arrStr = exStr.StringToArray(temp, ",");
				int offsetx = Integer.parseInt(arrStr[0]);
				int offsety = Integer.parseInt(arrStr[1]);
				tmpPhysics.setRevoluteJoint(offsetx, offsety);
			}
		}
		
		return tmpPhysics;
	}
	
	/**
	 * Builds a single-click event. Except for type, actid and act, every attribute is skipped when
	 * empty, so position="" leaves the default show position unchanged.
	 */
	public static ClickEventData setClickEvent(Attributes atts, int objectId){
		ClickEventData tmpClick = new ClickEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			tmpClick.setEventType(temp);
		
		temp = atts.getValue("actid");
		if( temp != null ) {
				// The actid string is stored as given, but the integer act id is taken from the
				// caller's objectId, not parsed from the attribute. It is set only when actid is
				// present.
				tmpClick.setActId(temp);
				tmpClick.setActIdInt(objectId);
		}

		temp = atts.getValue("act");
		if( temp != null )
			tmpClick.setAct(temp);

		temp = atts.getValue("position");
		if( temp != null )	{
			if(!temp.equals(""))
				tmpClick.setShowPosition(temp);
		}

		temp = atts.getValue("loop");
		if( temp != null ) {
			if(!temp.equals("")) {
				int loop = Integer.parseInt(temp);
				tmpClick.setLoop(loop);
			}
		}

		temp = atts.getValue("opt");
		if( temp != null ) {
			if(!temp.equals("")) {
				// opt is read as an integer and stored as the click colour, so it must be a whole
				// decimal number when it is non-empty.
				int clickColor = Integer.parseInt(temp);
				tmpClick.setClickColor(clickColor);
			}
		}
		
		temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				// count becomes the step count. This same count handling ends most of the event
				// builders below.
				tmpClick.setStepCount(count);
			}
		}
		return tmpClick;
	}
	
	/**
	 * Builds a double-click event into the same ClickEventData type as single clicks. Unlike
	 * setClickEvent, position is stored even when empty, and loop and opt must hold integers
	 * whenever they are present, because only count has an empty-string check here.
	 */
	public static ClickEventData setDClickEvent(Attributes atts, int objectId){
		ClickEventData tmpDClick = new ClickEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			tmpDClick.setEventType(temp);
		
		temp = atts.getValue("actid");
		if( temp != null ) {
				tmpDClick.setActId(temp);
				tmpDClick.setActIdInt(objectId);
		}

		temp = atts.getValue("act");
		if( temp != null )
			tmpDClick.setAct(temp);

		temp = atts.getValue("position");
		if( temp != null )	
			tmpDClick.setShowPosition(temp);

		temp = atts.getValue("loop");
		if( temp != null ) {
			int loop = Integer.parseInt(temp);
			tmpDClick.setLoop(loop);
		}

		temp = atts.getValue("opt");
		if( temp != null ) {
			int clickColor = Integer.parseInt(temp);
			tmpDClick.setClickColor(clickColor);
		}
		
		temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				tmpDClick.setStepCount(count);
			}
		}
		return tmpDClick;
	}
	
	/**
	 * Collects up to three sound paths: background, click and intro. basePath must be non-null,
	 * and when it is non-empty it is prepended to each path that is present, without any
	 * separator.
	 */
	public static SndEventData setSndEvent(Attributes atts, String basePath){
		SndEventData tmpSnd = new SndEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			tmpSnd.setEventType(temp);

		temp = atts.getValue("bgSnd");
		if( temp != null ) {
			if(!basePath.equals(""))
				temp = basePath + temp;
			tmpSnd.setBgSnd(temp);
		}

		temp = atts.getValue("clickSnd");
		if( temp != null ) {
			if(!basePath.equals(""))
				temp = basePath + temp;
			tmpSnd.setClickSnd(temp);
		}
		
		temp = atts.getValue("introSnd");
		if( temp != null ) {
			if(!basePath.equals(""))
				temp = basePath + temp;
			tmpSnd.setIntroSnd(temp);
		}
		return tmpSnd;
	}

	/**
	 * Copies only type and url; the url is stored exactly as written.
	 */
	public static LinkEventData setLinkEvent(Attributes atts){
		LinkEventData tmpLink = new LinkEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			tmpLink.setEventType(temp);

		temp = atts.getValue("url");
		if( temp != null )
			tmpLink.setUrl(temp);

		return tmpLink;
	}

	/**
	 * Builds a time-window event. sttime and endtime are kept as raw strings, and any
	 * interpretation is left to TimeEventData.
	 */
	public static TimeEventData setTimeEvent(Attributes atts, int objectId){
		TimeEventData tmpTime = new TimeEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			tmpTime.setEventType(temp);
		
		temp = atts.getValue("sttime");
		if( temp != null )
			tmpTime.setStartTime(temp);
		
		temp = atts.getValue("endtime");
		if( temp != null )
			tmpTime.setEndTime(temp);
		
		temp = atts.getValue("actid");
		if( temp != null ) {
			tmpTime.setActId(temp);
			tmpTime.setActIdInt(objectId);
		}

		// The live flag is always reset to false, whatever the attributes say.
		tmpTime.setIsLive(false);									// setLive - 특정시간에 이벤트가 제공될지 말지..
		return tmpTime;
	}

	/**
	 * Builds a visual effect event. st, end and speed are parsed as floats with no empty check, so
	 * each must be a number when present. calcEffect runs only after every setter, so it sees the
	 * final start, end, speed, kind and option.
	 */
	public static EffectEventData setEffectEvent(Attributes atts, int objectId){
		EffectEventData tmpEffect = new EffectEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			tmpEffect.setEventType(temp);
		
		temp = atts.getValue("func");
		if( temp != null )
			tmpEffect.setEffectKind(temp);

		temp = atts.getValue("opt");
		if( temp != null )
			tmpEffect.setEffectOpt(temp);
		
		temp = atts.getValue("st");
		if( temp != null ) {
			float st = Float.parseFloat(temp);
			tmpEffect.setStart(st);
		}
		
		temp = atts.getValue("end");
		if( temp != null ) {
			float end = Float.parseFloat(temp);
			tmpEffect.setEnd(end);
		}
		
		temp = atts.getValue("speed");
		if( temp != null ) {
			float speed = Float.parseFloat(temp);
			tmpEffect.setSpeed(speed);
		}

		temp = atts.getValue("act");
		if( temp != null )
			tmpEffect.setAct(temp);
		
		temp = atts.getValue("actid");
		if( temp != null ) {
			tmpEffect.setActId(temp);
			tmpEffect.setActIdInt(objectId);
		}

		temp = atts.getValue("endevent");
		if( temp != null ) {
			if(!temp.equals("")) {
				boolean isEndEvent = Boolean.parseBoolean(temp);
				tmpEffect.setEndEvent(isEndEvent);
			}
		}
		tmpEffect.calcEffect();	// effect value 계산 루틴
		return tmpEffect;
	}
	
	/**
	 * Builds a text effect event with the same effect attributes as setEffectEvent plus an integer
	 * show value. It has no action or endevent handling, and calcEffect is again called last.
	 */
	public static TextEffectEventData setTextEffectEvent(Attributes atts){
		TextEffectEventData tmpEffect = new TextEffectEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			tmpEffect.setEventType(temp);
		
		temp = atts.getValue("func");
		if( temp != null )
			tmpEffect.setEffectKind(temp);

		temp = atts.getValue("opt");
		if( temp != null )
			tmpEffect.setEffectOpt(temp);
		
		temp = atts.getValue("st");
		if( temp != null ) {
			float st = Float.parseFloat(temp);
			tmpEffect.setStart(st);
		}
		
		temp = atts.getValue("end");
		if( temp != null ) {
			float end = Float.parseFloat(temp);
			tmpEffect.setEnd(end);
		}
		
		temp = atts.getValue("speed");
		if( temp != null ) {
			float speed = Float.parseFloat(temp);
			tmpEffect.setSpeed(speed);
		}
		
		temp = atts.getValue("show");
		if( temp != null ) {
			if(!temp.equals("")) {
				int show = Integer.parseInt(temp);
				tmpEffect.setShow(show);
			}
		}

		tmpEffect.calcEffect();	// effect value 계산 루틴
		return tmpEffect;
	}
	
	/**
	 * Builds a completion-triggered event. loop must be an integer when present, while an empty
	 * count is skipped.
	 */
	public static CompleteEventData setCompleteEvent(Attributes atts, int objectId){
		CompleteEventData cmpEvt = new CompleteEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			cmpEvt.setEventType(temp);
		
		temp = atts.getValue("actid");
		if( temp != null ) {
			cmpEvt.setActId(temp);
			cmpEvt.setActIdInt(objectId);
		}

		temp = atts.getValue("act");
		if( temp != null )
			cmpEvt.setAct(temp);

		temp = atts.getValue("position");
		if( temp != null )	
			cmpEvt.setShowPosition(temp);

		temp = atts.getValue("loop");
		if( temp != null ) {
			int loop = Integer.parseInt(temp);
			cmpEvt.setLoop(loop);
		}
		
		temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				cmpEvt.setStepCount(count);
			}
		}
		return cmpEvt;
	}
	
	/**
	 * Builds an end-triggered event with the same attribute set and parsing rules as
	 * setCompleteEvent.
	 */
	public static EndEventData setEndEvent(Attributes atts, int objectId){
		EndEventData endEvt = new EndEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			endEvt.setEventType(temp);
		
		temp = atts.getValue("actid");
		if( temp != null ) {
			endEvt.setActId(temp);
			endEvt.setActIdInt(objectId);
		}

		temp = atts.getValue("act");
		if( temp != null )
			endEvt.setAct(temp);

		temp = atts.getValue("position");
		if( temp != null )	
			endEvt.setShowPosition(temp);

		temp = atts.getValue("loop");
		if( temp != null ) {
			int loop = Integer.parseInt(temp);
			endEvt.setLoop(loop);
		}
		
		temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				endEvt.setStepCount(count);
			}
		}
		return endEvt;
	}
	
	/**
	 * Builds a web-page-completion event with the same attribute set and parsing rules as
	 * setCompleteEvent.
	 */
	public static WebCompleteEventData setWebCompleteEvent(Attributes atts, int objectId){
		WebCompleteEventData webCompEvt = new WebCompleteEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			webCompEvt.setEventType(temp);
		
		temp = atts.getValue("actid");
		if( temp != null ) {
			webCompEvt.setActId(temp);
			webCompEvt.setActIdInt(objectId);
		}

		temp = atts.getValue("act");
		if( temp != null )
			webCompEvt.setAct(temp);

		temp = atts.getValue("position");
		if( temp != null )	
			webCompEvt.setShowPosition(temp);

		temp = atts.getValue("loop");
		if( temp != null ) {
			int loop = Integer.parseInt(temp);
			webCompEvt.setLoop(loop);
		}
		
		temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				webCompEvt.setStepCount(count);
			}
		}
		return webCompEvt;
	}

	/**
	 * Builds a drag event. It has no loop attribute.
	 */
	public static DragEventData setDragEvent(Attributes atts, int objectId){
		DragEventData dragEvt = new DragEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			dragEvt.setEventType(temp);
		
		temp = atts.getValue("actid");
		if( temp != null ) {
			dragEvt.setActId(temp);
			dragEvt.setActIdInt(objectId);
		}

		temp = atts.getValue("act");
		if( temp != null ) {
			dragEvt.setAct(temp);
		}
		
		temp = atts.getValue("position");
		if( temp != null )	{
			dragEvt.setShowPosition(temp);
		}
		else {
			// A missing position defaults to "current". A present but empty position is stored as
			// the empty string.
			dragEvt.setShowPosition("current");
		}
		
		temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				dragEvt.setStepCount(count);
			}
		}
		return dragEvt;
	}

	/**
	 * Builds a shake event. loop and speed are both parsed as integers whenever present, so
	 * speed="1.5" throws.
	 */
	public static ShakeEventData setShakeEvent(Attributes atts, int objectId){
		ShakeEventData tmpShake = new ShakeEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			tmpShake.setEventType(temp);
		
		temp = atts.getValue("actid");
		if( temp != null ) {
			tmpShake.setActId(temp);
			tmpShake.setActIdInt(objectId);
		}

		temp = atts.getValue("act");
		if( temp != null )
			tmpShake.setAct(temp);

		temp = atts.getValue("position");
		if( temp != null )	
			tmpShake.setShowPosition(temp);

		temp = atts.getValue("loop");
		if( temp != null ) {
			int loop = Integer.parseInt(temp);
			tmpShake.setLoop(loop);
		}

		temp = atts.getValue("speed");
		if( temp != null ) {
			int speed = Integer.parseInt(temp);
			tmpShake.setSpeed(speed);
		}
		
		temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				tmpShake.setStepCount(count);
			}
		}
		return tmpShake;
	}
	
	/**
	 * Builds a touch-down event with the same attribute set and parsing rules as setCompleteEvent.
	 */
	public static TouchDownEventData setTouchDownEvent(Attributes atts, int objectId){
		TouchDownEventData touchdownEvt = new TouchDownEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			touchdownEvt.setEventType(temp);
		
		temp = atts.getValue("actid");
		if( temp != null ) {
			touchdownEvt.setActId(temp);
			touchdownEvt.setActIdInt(objectId);
		}

		temp = atts.getValue("act");
		if( temp != null )
			touchdownEvt.setAct(temp);

		temp = atts.getValue("position");
		if( temp != null )	
			touchdownEvt.setShowPosition(temp);

		temp = atts.getValue("loop");
		if( temp != null ) {
			int loop = Integer.parseInt(temp);
			touchdownEvt.setLoop(loop);
		}
		
		temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				touchdownEvt.setStepCount(count);
			}
		}
		return touchdownEvt;
	}
	
	/**
	 * Builds a scroll event. func is stored as a raw string, and it has no position or loop
	 * attributes.
	 */
	public static ScrollEventData setScrollEvent(Attributes atts, int objectId){
		ScrollEventData tmpScroll = new ScrollEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			tmpScroll.setEventType(temp);
		
		temp = atts.getValue("actid");
		if( temp != null ) {
			tmpScroll.setActId(temp);
			tmpScroll.setActIdInt(objectId);
		}

		temp = atts.getValue("act");
		if( temp != null )
			tmpScroll.setAct(temp);
		
		temp = atts.getValue("func");
		if( temp != null )
			tmpScroll.setFunc(temp);
		
		temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				tmpScroll.setStepCount(count);
			}
		}
		return tmpScroll;
	}

	/**
	 * Builds a trail event inside a try block. On any exception, for example count="x", the error
	 * is logged and the partly filled object is still returned, keeping whatever was set before
	 * the failure.
	 */
	public static TrailEventData setTrailEvent(Attributes atts, int objectId){
		TrailEventData tmpTrail = new TrailEventData();
		String temp = null;
		try {
			temp = atts.getValue("type");
			if( temp != null )
				tmpTrail.setEventType(temp);
			
			temp = atts.getValue("actid");
			if( temp != null ) {
				tmpTrail.setActId(temp);
				tmpTrail.setActIdInt(objectId);
			}
	
			temp = atts.getValue("act");
			if( temp != null )
				tmpTrail.setAct(temp);
	
			temp = atts.getValue("target");
			if( temp != null )
				tmpTrail.setTarget(temp);
			
			temp = atts.getValue("count");
			if( temp != null ) {
				if(!temp.equals("")) {
					int count = Integer.parseInt(temp);
					tmpTrail.setStepCount(count);
				}
			}
		}
		catch (Exception e
				) {
			// This log uses the literal tag "XmlResParser" rather than TAG.
			Log.v("XmlResParser", "error setTrailEvent : "+e.getMessage());
		}
		return tmpTrail;
	}
	
	/**
	 * Builds a timer event. time is stored as a string, rndtime is parsed as a float end second,
	 * and loop must be an integer when present.
	 */
	public static TimerEventData setTimerEvent(Attributes atts, int objectId){
		TimerEventData timerData = new TimerEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			timerData.setEventType(temp);
		
		temp = atts.getValue("actid");
		if( temp != null ) {
			timerData.setActId(temp);
			timerData.setActIdInt(objectId);
		}

		temp = atts.getValue("act");
		if( temp != null )
			timerData.setAct(temp);

		temp = atts.getValue("position");
		if( temp != null )	
			timerData.setShowPosition(temp);

		temp = atts.getValue("loop");
		if( temp != null ) {
			int loop = Integer.parseInt(temp);
			timerData.setLoop(loop);
		}
		
		temp = atts.getValue("time");
		if( temp != null ) {
			timerData.setSec(temp);
		}
		
		temp = atts.getValue("rndtime");
		if( temp != null ) {
			float endSec = Float.parseFloat(temp);
			timerData.setEndSec(endSec);
		}
		
		temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				timerData.setStepCount(count);
			}
		}
		
		// 현재시간 세팅 
		long starttime = System.currentTimeMillis();
		// The start time is the wall-clock moment of parsing, in milliseconds since the epoch.
		timerData.setStartTime(starttime);
		// calcRandomSec is called last, after time, rndtime and the start time have all been set
		// on the object.
		timerData.calcRandomSec();		// 랜덤 시간일경우 랜덤 시간 세팅 다시 해줌.
		return timerData;
	}

	/**
	 * Builds a web link event inside a try block. A non-numeric interval is logged and the object
	 * is returned with type and url already set but interval left at its default.
	 */
	public static WebLinkEventData setWebLink(Attributes atts){
		WebLinkEventData weblinkEvt = new WebLinkEventData();
		String temp = null;
		try {
			temp = atts.getValue("type");
			if( temp != null )
				weblinkEvt.setEventType(temp);
			
			temp = atts.getValue("url");
			if( temp != null ) {
				weblinkEvt.setUrl(temp);
			}

			temp = atts.getValue("interval");
			if( temp != null ) {
				int interval = Integer.parseInt(temp);
				weblinkEvt.setInterval(interval);
			}
		}catch (Exception e
				) {
			Log.v("XmlResParser", "error setWebLink : "+e.getMessage());
		}
		return weblinkEvt;
	}

	/**
	 * Builds a collision event. strength is parsed as a float, and loop must be an integer when
	 * present.
	 */
	public static CollisionEventData setCollisionEvent(Attributes atts, int objectId){
		CollisionEventData tmpCollision = new CollisionEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			tmpCollision.setEventType(temp);
		
		temp = atts.getValue("actid");
		if( temp != null ) {
			tmpCollision.setActId(temp);
			tmpCollision.setActIdInt(objectId);
		}

		temp = atts.getValue("act");
		if( temp != null )
			tmpCollision.setAct(temp);

		temp = atts.getValue("position");
		if( temp != null )	
			tmpCollision.setShowPosition(temp);

		temp = atts.getValue("loop");
		if( temp != null ) {
			int loop = Integer.parseInt(temp);
			tmpCollision.setLoop(loop);
		}

		temp = atts.getValue("strength");
		if( temp != null ) {
			float fCollision = Float.parseFloat(temp);
			tmpCollision.setStrength(fCollision);
		}

		temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				tmpCollision.setStepCount(count);
			}
		}
		return tmpCollision;
	}

	/**
	 * Builds an alarm event. day, min and loop must be integers when present, because only count
	 * is checked for the empty string.
	 */
	public static AlarmEventData setAlarmEvent(Attributes atts, int objectId){
		AlarmEventData alarmData = new AlarmEventData();
		String temp = null;
		if( atts.getValue("type") != null )		{
			String type = atts.getValue("type");	alarmData.setEventType(type);
		}
		if( atts.getValue("day") != null )		{
			int nDay = Integer.parseInt(atts.getValue("day"));	alarmData.setDay(nDay);
		}
		if( atts.getValue("min") != null )		{
			int nMin = Integer.parseInt(atts.getValue("min"));	alarmData.setMin(nMin);
		}
		if( atts.getValue("actid") != null )		{
			String actid = atts.getValue("actid");	alarmData.setActId(actid);		alarmData.setActIdInt(objectId);
		}
		if( atts.getValue("act") != null )		{
			String act = atts.getValue("act");		alarmData.setAct(act);
		}
		if( atts.getValue("loop") != null )		{
			int loop = Integer.parseInt(atts.getValue("loop"));	alarmData.setLoop(loop);
		} else {	alarmData.setLoop(1); }
		
		temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				alarmData.setStepCount(count);
			}
		}
		return alarmData;
	}

	/**
	 * Builds a notification event whose st and en limits can be shifted into a separate range. A
	 * missing loop defaults to 1, as in setAlarmEvent.
	 */
	public static NotiEventData setNotiEvent(Attributes atts, int objectId){
		NotiEventData notiEvt = new NotiEventData();
		
		String type = atts.getValue("type");
		if( type != null )
			notiEvt.setEventType(type);
		
		String actid = atts.getValue("actid");
		if( actid != null ) {
			notiEvt.setActId(actid);
			notiEvt.setActIdInt(objectId);
		}
		
		String act = atts.getValue("act");
		if( act != null )
			notiEvt.setAct(act);

		if( atts.getValue("position") != null )	{
			String tmpPos = atts.getValue("position");	notiEvt.setShowPosition(tmpPos);
		}

		if( atts.getValue("loop") != null ) {
			int loop = Integer.parseInt(atts.getValue("loop"));	notiEvt.setLoop(loop);
		} else { notiEvt.setLoop(1); }
		
		// minus records whether st was negative. st must therefore be read before en, because en
		// is mapped only when minus is set.
		boolean minus = false;
		if( atts.getValue("st") != null ) {
			int limit = Integer.parseInt(atts.getValue("st"));
			// A negative start is stored as its magnitude plus 200. For example, st="-5" becomes
			// 205 and sets minus, while st="5" stays 5.
			if(limit < 0) { limit = Math.abs(limit)+200; minus = true; }
			notiEvt.setStart(limit);
		}
		
		if( atts.getValue("en") != null ) {
			int limit = Integer.parseInt(atts.getValue("en"));
			// en is shifted only when st was negative, so st="-5" with en="10" gives an end of
			// 210. If st is absent or non-negative, en is stored as written, even when it is
			// negative.
			if(minus) limit = Math.abs(limit)+200;
			notiEvt.setEnd(limit);
		}
		
		String temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				notiEvt.setStepCount(count);
			}
		}
		return notiEvt;
	}
	
	/**
	 * Builds a wake-up event. mode is stored as a raw string and skipped when empty. Unlike alarm
	 * and notification events, a missing loop keeps the data object's own default.
	 */
	public static WakeUpEventData setWakeUpEvent(Attributes atts, int objectId){
		WakeUpEventData tmpWakeUp = new WakeUpEventData();
		
		String type = atts.getValue("type");
		if( type != null )
			tmpWakeUp.setEventType(type);
		
		String actid = atts.getValue("actid");
		if( actid != null ) {
			tmpWakeUp.setActId(actid);
			tmpWakeUp.setActIdInt(objectId);
		}
		
		String act = atts.getValue("act");
		if( act != null )
			tmpWakeUp.setAct(act);

		if( atts.getValue("position") != null )	{
			String tmpPos = atts.getValue("position");	tmpWakeUp.setShowPosition(tmpPos);
		}

		if( atts.getValue("loop") != null ) {
			int loop = Integer.parseInt(atts.getValue("loop"));	tmpWakeUp.setLoop(loop);
		}
		
		String modeStr = atts.getValue("mode");
		if( modeStr != null ) {
			if(!modeStr.equals("")) {
				tmpWakeUp.setMode(modeStr);
			}
		}

		String temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				tmpWakeUp.setStepCount(count);
			}
		}
		return tmpWakeUp;
	}

	/**
	 * Builds a stepper event. value is parsed as the integer step value, and value and loop must
	 * both be integers when present.
	 */
	public static StepperEventData setStepperEvent(Attributes atts, int objectId){
		StepperEventData stepperData = new StepperEventData();
		String temp = atts.getValue("type");
		if( temp != null )
			stepperData.setEventType(temp);
		
		temp = atts.getValue("actid");
		if( temp != null ) {
			stepperData.setActId(temp);
			stepperData.setActIdInt(objectId);
		}

		temp = atts.getValue("act");
		if( temp != null )
			stepperData.setAct(temp);

		temp = atts.getValue("position");
		if( temp != null )	
			stepperData.setShowPosition(temp);

		temp = atts.getValue("loop");
		if( temp != null ) {
			int loop = Integer.parseInt(temp);
			stepperData.setLoop(loop);
		}
		
		temp = atts.getValue("value");
		if( temp != null ) {
			int value = Integer.parseInt(temp);
			stepperData.setStepValue(value);
		}

		temp = atts.getValue("count");
		if( temp != null ) {
			if(!temp.equals("")) {
				int count = Integer.parseInt(temp);
				stepperData.setStepCount(count);
			}
		}
		return stepperData;
	}
}
