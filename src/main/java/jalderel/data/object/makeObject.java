/*
 * Turns parsed sprite and sprite-group descriptions into runtime objects. makeSprite copies each
 * plain setting from a SpriteData onto a new SpriteObject. It converts the direction, data-path,
 * physics and effect move descriptions into their Impl forms through the other static builders,
 * passes the other events on without conversion, and wraps each extra-data block that is present
 * in its matching extra object. When a physics description exists, the finished sprite goes last
 * to makePhysicSprite, which adds a rectangle or circle body to the given PhysicsWorld and can pin
 * it to the ground body with a revolute joint. makeGroup does the same plain copying for a group,
 * and no state is kept between calls beyond the log tag.
 */
package jalderel.data.object;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.joints.RevoluteJointDef;

import jalderel.config.AlignConst;
import jalderel.config.ExValue;
import jalderel.config.PhysicsConst;
import jalderel.config.SpriteTypeConst;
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
import jalderel.data.eventeffect.impl.EffectEventImpl;
import jalderel.data.eventlink.LinkEventData;
import jalderel.data.eventlink.WebLinkEventData;
import jalderel.data.eventmove.MoveEventDataMoveData;
import jalderel.data.eventmove.MoveEventDirectionData;
import jalderel.data.eventmove.MoveEventPhysicsData;
import jalderel.data.eventmove.impl.MoveEventDataMoveImpl;
import jalderel.data.eventmove.impl.MoveEventDirectionImpl;
import jalderel.data.eventmove.impl.MoveEventPhysicsImpl;
import jalderel.data.eventsound.SndEventData;
import jalderel.data.item.AnalogClockExtraData;
import jalderel.data.item.ClockExtraData;
import jalderel.data.item.ControlExtraData;
import jalderel.data.item.CountExtraData;
import jalderel.data.item.DayExtraData;
import jalderel.data.item.SpriteData;
import jalderel.data.item.SpriteGroupData;
import jalderel.data.item.TextExtraData;
import jalderel.util.physics.PhysicsWorld;

/**
 * Holds only static builders; the public constructor does nothing, so an instance carries no state
 * and no call depends on one.
 */
public final class makeObject {

	/**
	 * Log tag used by every Log call in this class.
	 */
	private static String TAG = "makeObject";

	public makeObject(){
	}

	/**
	 * Builds a sprite in a fixed order: plain settings first, then event and extra objects, and
	 * the physics body last, because makePhysicSprite reads position, size, alignment and the
	 * physics event from the sprite being built. spData must be non-null, and its background color
	 * must be a non-null string because equals is called on it directly. Each optional part that
	 * is null in spData is skipped, so the sprite keeps its own default for that part.
	 */
	public static SpriteObject makeSprite(SpriteData spData) {
		SpriteObject spObject = new SpriteObject();
		
		boolean   isTrail 			= spData.getTrail();
		boolean   isAppearAll 		= spData.getMakeAppearAll();

		Bitmap[] bitmap  = spData.getBitmap();
		// A null bitmap array skips the setter, so the sprite keeps its default rather than being
		// handed null.
		if( bitmap != null ) {
			spObject.setBitmap(bitmap);
		}

		spObject.setTrail(isTrail);
		spObject.setMakeAppearAll(isAppearAll);
		
		// Sprite Type
		int   objectType 			= spData.getObjectType();		
		// The object type is read again near the end to decide whether a video extra object is
		// created.
		spObject.setObjectType(objectType);		

		float  screenScale	= spData.getScreenScaleNum();		
		spObject.setScreenScaleNum(screenScale);		

		float[]  randposx	= spData.getRandPosX();		
		spObject.setRandPosX(randposx);		

		float[]  randposy	= spData.getRandPosY();		
		spObject.setRandPosY(randposy);		

		String   backgroundColor 	= spData.getBackgroundColor();
		// An empty string means no background color; only a non-empty value reaches the sprite.
		if( !backgroundColor.equals("") ) {
			spObject.setBackgroundColor(backgroundColor);
		}

		// These are the raw positions; makePhysicSprite runs calcPos on the sprite before it reads
		// getPosX and getPosY.
		float   posX 			= spData.getPurePosX(); 
		spObject.setPurePosX(posX);		
		
		float   posY 			= spData.getPurePosY(); 
		spObject.setPurePosY(posY);
		
		int 	width 			= spData.getWidth();
		int 	height 			= spData.getHeight();
		spObject.setSize(width, height);
		
		int 	totalWidth 		= spData.getTotalWidth();
		spObject.setTotalWidth(totalWidth);

		int 	totalFrames 	= spData.getTotalFrames();
		spObject.setTotalFrames(totalFrames);
		
		// Image Path
		String   imagePath 			= spData.getImgPath();		
		spObject.setImgPath(imagePath);		

		// Align Pos
		int[]   alignxy 			= spData.getAlignPos();		
		// makePhysicSprite reads index 0 of this array as the horizontal alignment and index 1 as
		// the vertical one, so it needs at least two entries when physics is used.
		spObject.setAlignPos(alignxy);		

		// Object Id
		int   objectId 			= spData.getObjectId();		
		spObject.setObjectId(objectId);		
		spObject.setStringObjectId(spData.getStringObjectId());

		// Sub order Id
		int   nSubordinateId 			= spData.getSubordinateId();		
		spObject.setSubordinateId(nSubordinateId);		
		spObject.setStringSubordinateId(spData.getStringSubordinateId());

		// Mask Ids
		spObject.setStrMaskIdArr(spData.getStrMaskIds());		
		spObject.setMaskIds(spData.getMaskIds());		
		
		// Screen Pos
		int   screenPosition 			= spData.getScreenPos();		
		spObject.setScreenPos(screenPosition);		

		// speed
		int   frameSpeed 			= spData.getFrameSpeed();		
		spObject.setFrameSpeed(frameSpeed);		
		
		// loop
		int   loop 		= spData.getLoop();		
		spObject.setLoop(loop);		

		// color depth
		int   colordepth 		= spData.getColorDepth();		
		spObject.setColorDepth(colordepth);		

		// Load Type
		int   loadType 			= spData.getLoadType();		
		spObject.setLoadType(loadType);		

		boolean   isCenterPos 			= spData.getCenterPos();		
		spObject.setCenterPos(isCenterPos);		

		// Frame Range
		int[]   frameRange 			= spData.getFrameRange();		
		spObject.setFrameRange(frameRange);		
		
		// Down Scale
		float   downScale 			= spData.getDownScale();		
		spObject.setDownScale(downScale);		

		// Scale Pos
		float[] scalePos			= spData.getScalePos();		
		spObject.setScalePos(scalePos);		
	
		spObject.setPreviewMode(spData.getPreviewMode());
		
		spObject.setScrollWeight(spData.getScrollWeight());
		
		spObject.setStepInit(spData.getStepInit());
		
		// Make Event Data
		
		MoveEventDirectionData   moveEvt 			= spData.getMoveEventObj();		
		// Move descriptions are converted into Impl objects instead of being passed through; the
		// three move kinds are checked independently, so one sprite can end up with more than one
		// of them.
		if( moveEvt != null ) {
			MoveEventDirectionImpl 	moveImpl = makeDirectionMove(moveEvt);
			spObject.setMoveEventObj(moveImpl);
		}		

		MoveEventDataMoveData   dataMoveEvt 			= spData.getDataMoveEventObj();		
		if( dataMoveEvt != null ) {
			MoveEventDataMoveImpl 	moveImpl = makeDataMove(dataMoveEvt);
			spObject.setDataMoveEventObj(moveImpl);
		}		
	
		MoveEventPhysicsData   physicsEvt 			= spData.getPhysicsEventObj();		
		// Gravity is copied only together with a physics event; physicsEvt is tested again at the
		// end so the body is built after every other field is set.
		if( physicsEvt != null ) {
			MoveEventPhysicsImpl 	moveImpl = makePhysicsMove(physicsEvt);
			spObject.setPhysicsEventObj(moveImpl);
			spObject.setPhysicsGravity(spData.getPhysicsGravity());
		}		
	
		ArrayList<EffectEventData> effectEvt 			= spData.getEffectEventObj();		
		// Converts each effect in list order, so the Impl list has the same size and order as the
		// source; an empty source list still gives the sprite an empty, non-null list.
		if( effectEvt != null ) {
			ArrayList<EffectEventImpl> effectImpl = new ArrayList<EffectEventImpl>();
			for(int i = 0; i<effectEvt.size();i++) {
				EffectEventImpl effectImplTmp = makeEffect(effectEvt.get(i));
				effectImpl.add(effectImplTmp);			
			}
			spObject.setEffectEventObj(effectImpl);
		}
	
		// From here on, event lists and single events go to the sprite exactly as spData returns
		// them, with no conversion; a null entry leaves that event unset.
		ArrayList<ClickEventData> clickEvt 			= spData.getClickEventObj();		
		if( clickEvt != null ) {
			spObject.setClickEventObj(clickEvt);
		}		
	
		SndEventData sndEvt 			= spData.getSndEventObj();		
		if( sndEvt != null ) {
			spObject.setSndEventObj(sndEvt);
		}
		
		LinkEventData linkEvt 			= spData.getLinkEventObj();		
		if( linkEvt != null ) {
			spObject.setLinkEventObj(linkEvt);
		}
		
		ArrayList<TimeEventData>  timeEvt 			= spData.getTimeEventObj();		
		if( timeEvt != null ) {
			spObject.setTimeEventObj(timeEvt);
		}	
		
		WebLinkEventData weblinkEvt 			= spData.getWebLinkEventObj();		
		if( weblinkEvt != null ) {
			spObject.setWebLinkEventObj(weblinkEvt);
		}	
		
		ArrayList<CompleteEventData> completeEvt 			= spData.getCompleteEventObj();		
		if( completeEvt != null ) {
			spObject.setCompleteEventObj(completeEvt);
		}
		
		DragEventData dragEvt 			= spData.getDragEventDataObj();		
		if( dragEvt != null ) {
			spObject.setDragEventObj(dragEvt);
		}
		
		ArrayList<TimerEventData> timerEvtData 			= spData.getTimerEventDataObj();		
		if( timerEvtData != null ) {
			spObject.setTimerEventObj(timerEvtData);
		}
		ArrayList<ShakeEventData>shakeEvtDat 			= spData.getShakeEventDataObj();		
 		if( shakeEvtDat != null ) {
			spObject.setShakeEventObj(shakeEvtDat);
		}
		ArrayList<ClickEventData>dclickEvtData 			= spData.getDClickEventObj();		
 		if( dclickEvtData != null ) {
			spObject.setDClickEventObj(dclickEvtData);
		}
		ArrayList<WebCompleteEventData>webCompleteEvtData 			= spData.getWebCompleteEventObj();		
   		if( webCompleteEvtData != null ) {
			spObject.setWebCompleteEventObj(webCompleteEvtData);
		}
		ArrayList<WakeUpEventData>wakeupEvtData 			= spData.getWakeUpEventDataObj();		
		if( wakeupEvtData != null ) {
			spObject.setWakeUpEventObj(wakeupEvtData);
		}
		ArrayList<CollisionEventData>collisionEvtData 			= spData.getCollisionEventDataObj();		
		if( collisionEvtData != null ) {
			spObject.setCollisionEventObj(collisionEvtData);
		}
		ArrayList<TouchDownEventData>TouchDownEventData 			= spData.getTouchDownEventObj();		
		if( TouchDownEventData != null ) {
			spObject.setTouchDownEventObj(TouchDownEventData);
		}
		ArrayList<NotiEventData>notiEventData 			= spData.getNotiEventObj();		
		if( notiEventData != null ) {
			spObject.setNotiEventObj(notiEventData);
		}
		ArrayList<ScrollEventData>scrollEventData 			= spData.getScrollEventObj();		
		if( scrollEventData != null ) {
			spObject.setScrollEventObj(scrollEventData);
		}
		TrailEventData trailEventData 			= spData.getTrailEventObj();		
		if( trailEventData != null ) {
			spObject.setTrailEventObj(trailEventData);
		}
		ArrayList<AlarmEventData>alarmEventData 			= spData.getAlarmEventObj();		
		if( alarmEventData != null ) {
			spObject.setAlarmEventObj(alarmEventData);
		}
		ArrayList<EndEventData> endEvtData 			= spData.getEndEventObj();		
		if( endEvtData != null ) {
			spObject.setEndEventObj(endEvtData);
		}
		
		ArrayList<StepperEventData> stepperEvtData 			= spData.getStepperEventObj();		
		if( stepperEvtData != null ) {
			spObject.setStepperEventObj(stepperEvtData);
		}
		
		// Each extra-data block that is present gets its own new extra object, created per sprite.
		AnalogClockExtraData analogClockExtraData 			= spData.getAnalogClockExtraData();		
		if( analogClockExtraData != null ) {
			AnalogClockExtraObject analogClockExtraObject = new AnalogClockExtraObject();
			analogClockExtraObject.setAnalogClockExtraData(analogClockExtraData);
			spObject.setAnalogClockExtraObject(analogClockExtraObject);
		}

		ClockExtraData clockExtraData 			= spData.getClockExtraData();		
		if( clockExtraData != null ) {			
			ClockExtraObject clockExtraObject = new ClockExtraObject();
			clockExtraObject.setClockExtraData(clockExtraData);
			spObject.setClockExtraObject(clockExtraObject);
		}

		ControlExtraData controlExtraData 			= spData.getControlExtraData();		
		if( controlExtraData != null ) {			
			ControlExtraObject controlExtraObject = new ControlExtraObject();
			controlExtraObject.setControlExtraData(controlExtraData);
			spObject.setControlExtraObject(controlExtraObject);
		}

		DayExtraData dayExtraData 			= spData.getDayExtraData();		
		if( dayExtraData != null ) {
			DayExtraObject dayExtraObject = new DayExtraObject();
			spObject.setDayExtraObject(dayExtraObject);
		}

		TextExtraData textExtraData 			= spData.getTextExtraData();		
		if( textExtraData != null ) {
			TextExtraObject textExtraObject= new TextExtraObject();
			textExtraObject.setTextExtraData(textExtraData);
			spObject.setTextExtraObject(textExtraObject);
		}

		CountExtraData countExtraData 			= spData.getCountExtraData();		
		if( countExtraData != null ) {
			CountExtraObject countExtraObject= new CountExtraObject();
			countExtraObject.setCountExtraData(countExtraData);
			spObject.setCountExtraObject(countExtraObject);
		}
		
		ArrayList<TextEffectEventData> textEffectData 			= spData.getTextEffectEventObj();		
		if( textEffectData != null ) {
			spObject.setTextEffectEventObj(textEffectData);
		}


		// Video sprites get a VideoExtraObject that is set up with Init here, whatever else spData
		// holds.
		if( objectType == SpriteTypeConst.TYPE_VIDEO ) {
			
			VideoExtraObject videoExtraObject= new VideoExtraObject();
			videoExtraObject.Init();
			spObject.setVideoExtraObject(videoExtraObject);
		}
		
		// The world is both stored on the sprite and passed in to build the body. The body is
		// built last because makePhysicSprite reads the position, size, alignment and physics
		// event that were set above.
		if( physicsEvt != null ) {
			// Physic World
			spObject.setPhysicsWorld( spData.getPhysicsWorld() );
			
			if( ExValue.LOG_DISP ) Log.e(TAG, "PhysicsEvent : "+physicsEvt+":"+spData.getPhysicsWorld());

			makePhysicSprite(spObject,spData.getPhysicsWorld());
		}
						
		return spObject;
	}
	
	/**
	 * Copies a group's settings onto a new SpriteGroupObject and attaches spDataList as given;
	 * nothing in that list is built into a SpriteObject here. Only the events copied below reach
	 * the group; notification, scroll, trail, alarm, stepper and effect events are not read from
	 * spGroupData. spGroupData must be non-null.
	 */
	public static SpriteGroupObject makeGroup(SpriteGroupData spGroupData, ArrayList<SpriteData> spDataList) {
		SpriteGroupObject spGroupObject = new SpriteGroupObject();
		
		spGroupObject.setSpriteData(spDataList);

		// Appear Order
		int   appear		= spGroupData.getAppear();		
		spGroupObject.setAppear(appear);

		// Move Function
		int   func		= spGroupData.getMoveFunc();		
		spGroupObject.setMoveFunc(func);

		// Option
		int   opt		= spGroupData.getOpt();		
		spGroupObject.setOpt(opt);

		// Speed x
		float   speedx		= spGroupData.getSpeedx();		
		spGroupObject.setSpeedx(speedx);

		// Speed y
		float   speedy		= spGroupData.getSpeedy();		
		spGroupObject.setSpeedy(speedy);

		// Time
		int   time		= spGroupData.getTime();		
		spGroupObject.setTime(time);

		// Object Id
		int   objectId		= spGroupData.getObjectId();		
		spGroupObject.setObjectId(objectId);

		// Show Option
		int   show		= spGroupData.getShow();		
		spGroupObject.setShow(show);

		// Extra Func
		int   extraFunc		= spGroupData.getExtraFunc();		
		spGroupObject.setExtraFunc(extraFunc);

		// Conflict Box
		int   conflictbox		= spGroupData.getConflictBox();		
		spGroupObject.setConflictBox(conflictbox);

		// x Offset Pixel
		int   xOffsetPixel		= spGroupData.getXOffsetPixel();		
		spGroupObject.setXOffsetPixel(xOffsetPixel);
		
		// y Offset Pixel
		int   yOffsetPixel		= spGroupData.getYOffsetPixel();		
		spGroupObject.setYOffsetPixel(yOffsetPixel);
		
		// Touch
		int   touch		= spGroupData.getTouch();		
		spGroupObject.setTouch(touch);
		
		int[]   randSpeedX		= spGroupData.getRandomSpeedX();		
		spGroupObject.setRandomSpeedX(randSpeedX);
		
		int[]   randSpeedY		= spGroupData.getRandomSpeedY();		
		spGroupObject.setRandomSpeedY(randSpeedY);
		
		// loop
		int   loop		= spGroupData.getLoop();		
		spGroupObject.setLoop(loop);

		boolean   clickRunAway		= spGroupData.getRunAway();		
		spGroupObject.setRunAway(clickRunAway);

		// As in makeSprite, each event goes over without conversion, and a null one leaves the
		// group's setting untouched.
		ArrayList<ClickEventData> clickEvt 			= spGroupData.getClickEventObj();		
		if( clickEvt != null ) {
			spGroupObject.setClickEventObj(clickEvt);
		}
		
		SndEventData sndEvt 			= spGroupData.getSndEventObj();		
		if( sndEvt != null ) {
			spGroupObject.setSndEventObj(sndEvt);
		}
		
		LinkEventData linkEvt 			= spGroupData.getLinkEventObj();		
		if( linkEvt != null ) {
			spGroupObject.setLinkEventObj(linkEvt);
		}
		
		
		ArrayList<TimeEventData>  timeEvt 			= spGroupData.getTimeEventObj();		
		if( timeEvt != null ) {
			spGroupObject.setTimeEventObj(timeEvt);
		}	
		
		WebLinkEventData weblinkEvt 			= spGroupData.getWebLinkEventObj();		
		if( weblinkEvt != null ) {
			spGroupObject.setWebLinkEventObj(weblinkEvt);
		}	
		
		ArrayList<CompleteEventData> completeEvt 			= spGroupData.getCompleteEventObj();		
		if( completeEvt != null ) {
			spGroupObject.setCompleteEventObj(completeEvt);
		}
		
		DragEventData dragEvt 			= spGroupData.getDragEventDataObj();		
		if( dragEvt != null ) {
			spGroupObject.setDragEventObj(dragEvt);
		}
		
		ArrayList<TimerEventData> timerEvtData 			= spGroupData.getTimerEventDataObj();		
		if( timerEvtData != null ) {
			spGroupObject.setTimerEventObj(timerEvtData);
		}
		ArrayList<ShakeEventData>shakeEvtDat 			= spGroupData.getShakeEventDataObj();		
 		if( shakeEvtDat != null ) {
			spGroupObject.setShakeEventObj(shakeEvtDat);
		}
		ArrayList<ClickEventData>dclickEvtData 			= spGroupData.getDClickEventObj();		
 		if( dclickEvtData != null ) {
			spGroupObject.setDClickEventObj(dclickEvtData);
		}
		ArrayList<WebCompleteEventData>webCompleteEvtData 			= spGroupData.getWebCompleteEventObj();		
   		if( webCompleteEvtData != null ) {
			spGroupObject.setWebCompleteEventObj(webCompleteEvtData);
		}
		ArrayList<WakeUpEventData>wakeupEvtData 			= spGroupData.getWakeUpEventDataObj();		
		if( wakeupEvtData != null ) {
			spGroupObject.setWakeUpEventObj(wakeupEvtData);
		}
		ArrayList<CollisionEventData>collisionEvtData 			= spGroupData.getCollisionEventDataObj();		
		if( collisionEvtData != null ) {
			spGroupObject.setCollisionEventObj(collisionEvtData);
		}
		
		ArrayList<TouchDownEventData>TouchDownEventData 			= spGroupData.getTouchDownEventObj();		
		if( TouchDownEventData != null ) {
			spGroupObject.setTouchDownEventObj(TouchDownEventData);
		}
		if( ExValue.LOG_DISP ) Log.v(TAG, "end Event : "+spGroupData.getEndEventObj());
		ArrayList<EndEventData> endEvtData 			= spGroupData.getEndEventObj();		
		if( endEvtData != null ) {
			spGroupObject.setEndEventObj(endEvtData);
		}		
		
		return spGroupObject;
	}

	/**
	 * Creates the physics body for a sprite whose physics event is already set. The body's centre,
	 * size and radius start from the sprite and can be overridden by the physics event, while a
	 * separate anchor point taken from the sprite's alignment is used only for a revolute joint.
	 * Any exception is caught and only logged, for instance from a null physics event, alignment
	 * array or revolute offset, so the caller gets no error and the sprite is left without a body.
	 */
	public static void makePhysicSprite(SpriteObject spObject, PhysicsWorld world) {
		try {							
			
			// sprite position
			spObject.calcPos();
			
			// 값 선언 가로 세로
			float width  = spObject.getWidth();
			float height = spObject.getHeight();
			
			// By default the body is created at the sprite's centre: posX 100 and width 40 give x
			// = 120. This uses the sprite's own size, taken before the width and height overrides
			// below.
			float createX = spObject.getPosX() + (width/2);
			float createY = spObject.getPosY() + (height/2);
			
			// A null physics event throws here and ends up in the catch below.
			float radius = spObject.getPhysicsEventObj().getRadius();

			
			//----------------------------------------------------------------------
			// 추가 설정값
			//----------------------------------------------------------------------
			MoveEventPhysicsImpl moveData = spObject.getPhysicsEventObj();
			
			int shape = moveData.getPhysicsShape();
			
			//----------------------------------------------------------------------
			if( moveData.getPosX() != ExValue.VALUE_NONE )
				createX = moveData.getPosX();
			// VALUE_NONE marks an unset physics value; an explicit position replaces the centre
			// computed above outright rather than offsetting it.
			if( moveData.getPosY() != ExValue.VALUE_NONE )
				createY = moveData.getPosY();
				
			// 설정된 값이 있으면 더 작게 크게 만든다.
			if( moveData.getWidth() != ExValue.VALUE_NONE ) {
				// An explicit width or height resizes only the body, because the centre was
				// already computed from the sprite's own size; the joint anchor below does use the
				// overridden size.
				width = moveData.getWidth();
			}
			if( moveData.getHeight() != ExValue.VALUE_NONE ) {
				height = moveData.getHeight();
			}
			
			// default
			if( radius == ExValue.VALUE_NONE ) {
				// Without an explicit radius, a circle uses the width, possibly overridden, as its
				// radius, so a 40-pixel-wide sprite gets radius 40, not 20.
				radius = width;
			}
			
			//----------------------------------------------------------------------
			float jointPosX = spObject.getPosX();
			float jointPosY = spObject.getPosY();		
			
			// Align Pos
			int[]   alignPos 			= spObject.getAlignPos();		
			if( alignPos[0] == AlignConst.SP_XALIGN_LEFT_I ) {
				jointPosX = spObject.getPosX();
			} else if( alignPos[0] == AlignConst.SP_XALIGN_CENTER_I ) {
				// Centre alignment adds half the width, truncated to int: posX 100 and width 41
				// give 120. A circle adds half the radius instead, so radius 30 gives 115.
				jointPosX = spObject.getPosX() + (int)(width/2);
				if( shape == PhysicsConst.PHYSICS_SHAPE_CIRCLE_I ) {
					jointPosX = spObject.getPosX() + radius/2;
				}
			} else if( alignPos[0] == AlignConst.SP_XALIGN_RIGHT_I ) {
				// Right alignment adds the full width, or the full radius for a circle, putting
				// the anchor on the far edge.
				jointPosX = spObject.getPosX() + (int)width;
				if( shape == PhysicsConst.PHYSICS_SHAPE_CIRCLE_I ) {
					jointPosX = spObject.getPosX() + radius;
				}
			}
			
			if( alignPos[1] == AlignConst.SP_YALIGN_TOP_I ) {
				jointPosY = spObject.getPosY();
			} else if( alignPos[1] == AlignConst.SP_YALIGN_CENTER_I ) {
				// Vertical alignment follows the same rule: half the height or radius for centre,
				// the full height or radius for bottom, and the top edge for top.
				jointPosY = spObject.getPosY() + (int)(height/2);
				if( shape == PhysicsConst.PHYSICS_SHAPE_CIRCLE_I ) {
					jointPosY = spObject.getPosY() + radius/2;
				}
			} else if( alignPos[1] == AlignConst.SP_YALIGN_BOTTOM_I ) {
				jointPosY = spObject.getPosY() + (int)height;
				if( shape == PhysicsConst.PHYSICS_SHAPE_CIRCLE_I ) {
					jointPosY = spObject.getPosY() + radius;
				}
			}
			
			//----------------------------------------------------------------------
			float lineardamping = moveData.getLinearDamping();

			//----------------------------------------------------------------------
			int angle = moveData.getAngle();

			//----------------------------------------------------------------------
			boolean dynamic  = moveData.getDynamic();

			//----------------------------------------------------------------------
			boolean revoluteJoint  = moveData.getRevoluteJoint();
			int[]	revoluteOffset = moveData.getRevoluteOffset();

			// The offset array is indexed only when a joint is requested, and it needs two entries
			// then; an anchor at 120 with an x offset of 10 ends up at 130.
			if( revoluteJoint == true ) {
				jointPosX +=  revoluteOffset[0];
				jointPosY +=  revoluteOffset[1];
			}
			
			if( ExValue.LOG_DISP ){
				Log.v(TAG, "makePhysicSprite-------- : "+revoluteJoint+":"+createX+":"+createY+":"+spObject.getWidth()+":"+spObject.getHeight()+":"+width+":"+height);
			}

			// ball, image 생성
			Body shapeBody = null;
			
			// A jointed body is always created at angle 0, whatever angle is configured.
			if( revoluteJoint == true ) {
				angle = 0;
			}
			
			// Rectangles get a body sized by width and height, circles one sized by radius; any
			// other shape value creates no body and leaves shapeBody null.
			if( shape == PhysicsConst.PHYSICS_SHAPE_RECT_I ) { 
				shapeBody = world.addImage(createX, createY, width, height,angle,lineardamping,dynamic,spObject); 
			} else if( shape == PhysicsConst.PHYSICS_SHAPE_CIRCLE_I ) {
				shapeBody = world.addBall(createX, createY, radius,angle,lineardamping,dynamic,spObject); 
			}
	    	
			// The joint pins the new body to the world's ground body at the anchor computed above.
			if( revoluteJoint == true ) {
				// Revolute joint
		    	RevoluteJointDef jointDef = new RevoluteJointDef();
		    	jointDef.bodyA = world.getGroundBody();
		    	jointDef.bodyB = shapeBody;
		    	Vec2 pos = new Vec2();

		    	// Anchor pixel values are divided by world.RATE before going to JBox2D; for
		    	// example, 130 divided by a RATE of 10 gives 13.
		    	pos.x = jointPosX / world.RATE;			    		
		    	pos.y = jointPosY / world.RATE;

		    	// In JBox2D, initialize sets both bodies again, along with each body's local
		    	// anchor and the reference angle, all derived from the world-space point pos.
		    	jointDef.initialize(world.getGroundBody(), shapeBody, pos);

		    	// With collideConnected true, the jointed body can still collide with the ground
		    	// body it is attached to.
		    	jointDef.collideConnected = true;
		    	world.CreateJoint(jointDef);
			}
		}
		catch (Exception e) {
			// Failures are logged and swallowed, so makeSprite still returns its sprite, only
			// without a body or joint.
			Log.e(TAG, "makePhysicSprite is null!!!"+world);
		}		
	}
	
	/**
	 * Copies a direction move description into a new impl field by field; the random speed range
	 * goes over per axis as a float start and end pair.
	 */
	public static MoveEventDirectionImpl makeDirectionMove(MoveEventDirectionData moveEvent) {
		MoveEventDirectionImpl moveImpl = new MoveEventDirectionImpl();
		
		moveImpl.setEventType(moveEvent.getEventType());
		moveImpl.setMoveFunc(moveEvent.getMoveFunc());
		
		float start = moveEvent.getSpeedRandomStartX();
		float end   = moveEvent.getSpeedRandomEndX();
		moveImpl.setSpeedRandomX(start, end);
		
		start = moveEvent.getSpeedRandomStartY();
		end   = moveEvent.getSpeedRandomEndY();
		moveImpl.setSpeedRandomY(start, end);
		
		moveImpl.setTargetRect(moveEvent.getTargetRect());

		moveImpl.setOpt(moveEvent.getOpt());
		moveImpl.setZigzagOpt(moveEvent.getZigzagOpt());
		moveImpl.setDist(moveEvent.getDist());
		
		moveImpl.setEndEvent(moveEvent.getEndEvent());
		
		return moveImpl;
	}
	
	/**
	 * Copies a data-path move description into a new impl without checking or deriving any value.
	 */
	public static MoveEventDataMoveImpl makeDataMove(MoveEventDataMoveData moveData) {
		MoveEventDataMoveImpl moveImpl = new MoveEventDataMoveImpl();
		
		moveImpl.setEventType(moveData.getEventType());
		moveImpl.setMoveFunc(moveData.getMoveFunc());

		moveImpl.setDataPath(moveData.getDataPath());
		moveImpl.setOpt(moveData.getOpt());
		moveImpl.setPreSetData(moveData.getPreSetData());
		moveImpl.setEndEvent(moveData.getEndEvent());

		return moveImpl;
	}
	
	/**
	 * Copies the physics settings into a new impl, including the shape, position, size, radius,
	 * angle, damping and dynamic flag that makePhysicSprite later reads.
	 */
	public static MoveEventPhysicsImpl makePhysicsMove(MoveEventPhysicsData moveData) {
		MoveEventPhysicsImpl moveImpl = new MoveEventPhysicsImpl();
		
		moveImpl.setEventType(moveData.getEventType());
		moveImpl.setPhysicsShape(moveData.getPhysicsShape());
		moveImpl.setPos(moveData.getPos());
		moveImpl.setSize(moveData.getSize());
		
		moveImpl.setRadius(moveData.getRadius());
		moveImpl.setAngle(moveData.getAngle());
		moveImpl.setLinearDamping(moveData.getLinearDamping());
		moveImpl.setCollision(moveData.getCollision());
		moveImpl.setDynamic(moveData.getDynamic());
		moveImpl.setDrag(moveData.getDrag());
		moveImpl.setDirection(moveData.getDirection());
		
		// The joint goes over only through setRevoluteJoint with its offset, and only when the
		// source flag is set; otherwise the impl keeps its own default, which makePhysicSprite
		// then sees through getRevoluteJoint.
		if( moveData.getRevoluteJoint() == true ) {
			moveImpl.setRevoluteJoint(moveData.getRevoluteOffset());
		}
		
		return moveImpl;
	}

	/**
	 * Copies one effect description into a new impl; makeSprite calls this once for each effect,
	 * in list order.
	 */
	public static EffectEventImpl makeEffect(EffectEventData effectData) {
		EffectEventImpl effectImpl = new EffectEventImpl();
		
		effectImpl.setEventType(effectData.getEventType());
		effectImpl.setEffectKind(effectData.getEffectKind());
		effectImpl.setEffectOpt(effectData.getEffectOpt());

		effectImpl.setStart(effectData.getStart());
		effectImpl.setEnd(effectData.getEnd());

		effectImpl.setSpeed(effectData.getSpeed());
		
		effectImpl.setEndEvent(effectData.getEndEvent());
		
		return effectImpl;
	}
}
