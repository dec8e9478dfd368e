/*
 * Lets a touch grab and pull a physics body through a mouse joint in the PhysicsWorld. On DOWN a
 * body is chosen either by the world's click lookup or, for drag, from the topmost live sprite
 * flagged for physics drag. clickEvent creates the joint, moves its target on MOVE and destroys it
 * on UP. The chosen body and the static flag are fields, so they carry over from DOWN to the MOVE
 * and UP events that follow.
 */
package jalderel.studiomake;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.jbox2d.collision.shapes.MassData;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.joints.MouseJointDef;

import jalderel.config.ExValue;
import jalderel.config.PhysicsConst;
import jalderel.data.eventmove.impl.MoveEventPhysicsImpl;
import jalderel.data.item.PhysicsData;
import jalderel.data.object.SpriteGroupObject;
import jalderel.data.object.SpriteObject;
import jalderel.util.physics.PhysicsWorld;

public class TouchPhysicsEvent {
	private final String TAG="TouchPhysicsEvent";
	
	private boolean mMouseDown=false;
	private Body mBody=null;
	/**
	 * True while a static body has been made dynamic for the grab, so UP turns it back to static
	 * with zero mass.
	 */
	private boolean mIsStatic=false;
	
	public TouchPhysicsEvent(){
	}
	
	public void onTouchEvent(Context context, int action, float mousex, float mousey, 
			ArrayList<DataSetImpl> dataSetImpl, PhysicsWorld world, PhysicsData physicsData){
		float x = mousex;
		float y = mousey;
		boolean clickHandled = false;
		if (physicsData.getClick()){
			if (action== MotionEvent.ACTION_DOWN){
				mBody = world.getClickAtMouse(x, y, physicsData.getClickAndSpread());
			}
			// Records whether click mode holds a body, so drag mode does not pass the same action
			// to clickEvent a second time.
			clickHandled = mBody != null;
			clickEvent(mBody, action, x, y, world, physicsData);
		}
		if (physicsData.getDrag()){
			// Drag lookup runs only when click mode found nothing; a body from click mode is used
			// as it is.
			if (action== MotionEvent.ACTION_DOWN && mBody==null){
				SpriteObject spObject = getClickSprite(mousex, mousey, world, dataSetImpl);
				//ここに複数入ってくるとおかしい
				if (spObject != null){
					mBody = getClickBody(world, spObject);
				}
				// A static body is made dynamic with a temporary mass so the joint can move it.
				// mIsStatic records that it must be made static again on UP.
				if (mBody != null && mBody.getType() == BodyType.STATIC){
					MassData massData = new MassData();
					massData.center.setZero();
					massData.mass = PhysicsConst.PHYSICS_MESS;
					mBody.setType(BodyType.DYNAMIC);
					mBody.setMassData(massData);
					mIsStatic=true;
				}
			}
			if (mBody != null && !clickHandled){
				clickEvent(mBody, action, x, y, world, physicsData);
			}
		}
	}
	
	private void clickEvent(Body body, int action, float x, float y, PhysicsWorld world, 
			PhysicsData physicsData){
		if (action== MotionEvent.ACTION_DOWN){
			if (body != null){
				// The joint pulls from the ground body toward the touch point, divided by RATE to
				// turn pixels into world units.
				MouseJointDef md = new MouseJointDef();
				md.bodyA = world.getGroundBody();
				md.bodyB = body;
				body.getPosition();
				//タッチの座標をターゲットにする
				md.target.set(x/world.RATE,y/world.RATE);
				// maxForce is the configured force times the body mass, e.g. 100 on mass 2 gives
				// 200. A body grabbed from static does not collide with the ground body.
				md.collideConnected = true;
				//jIntを最大の力、bodyの重量をかけたものとする
				md.maxForce = (physicsData.getMaxForce() * body.getMass());
				if (mIsStatic){
					md.collideConnected=false;
				}
				world.CreateJoint(md);
				body.setAwake(true);
				mMouseDown=true;
			}
		}else if (action== MotionEvent.ACTION_UP){
			mMouseDown = false;
			//jointを破棄
			world.destoryJoint();
			world.destoryClickBody();
			
			if (ExValue.LOG_DISP && mBody != null){
				Log.v(TAG,"destory : " + mBody.getType() + ":" + mBody.getMass());
			}
			//Staticだった場合はmassを0に戻す
			if (mIsStatic){
				// Zeroing mass and inertia before the switch back to static undoes the temporary
				// mass set on DOWN.
				MassData massData = new MassData();
				massData.center.setZero();
				massData.mass = 0.0f;
				massData.I = 0.0f;
				mBody.setMassData(massData);
				mBody.setType(BodyType.STATIC);
			}
			mBody=null;
			mIsStatic=false;
		}else if (action== MotionEvent.ACTION_MOVE){
			// Moves are ignored until a DOWN has created a joint.
			if (mMouseDown){
				world.mouseJointUpdate(x, y);
			}
		}
	}
	
	private Body getClickBody(PhysicsWorld world, SpriteObject spObject){
		return world.getSpriteBody(spObject);
	}
	
	/**
	 * Same end-to-start scan as touch handling, limited to live sprites whose physics event allows
	 * drag; returns the first hit or null.
	 */
	private SpriteObject getClickSprite(final float mousex, final float mousey, PhysicsWorld world, 
			ArrayList<DataSetImpl> dataSetImplList){
		SpriteObject spRetObject=null;
		
		for (int i=dataSetImplList.size()-1; i>=0; i--) {
			DataSetImpl currentDataSetImpl = dataSetImplList.get(i);
			if (currentDataSetImpl.getSpriteGroupObject() != null){
				SpriteGroupObject spGroup=currentDataSetImpl.getSpriteGroupObject();
				//スプライトを探す。絵のみの座標で取得しているのでこちらからも絵のみの座標をもらう
				SpriteObject spObject = spGroup.getCurrentSpriteObject();
				if (spObject==null){
					Log.e(TAG,"sp is null!!!");
				}else{
					MoveEventPhysicsImpl moveData = 
						spObject.getPhysicsEventObj();
					if (!spObject.getDead() && moveData!=null && moveData.getDrag()){
						boolean isTouch = spObject.CheckTouch(mousex, mousey);
						if (isTouch){
							spRetObject = spObject;
							break;
						}
					}
				}
			}
		}
		
		return spRetObject;
	}
}
