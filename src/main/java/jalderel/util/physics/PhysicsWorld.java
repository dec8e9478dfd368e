/*
 * Wraps a JBox2D World for a 2D Android scene, with pixel coordinates divided by SCALE into world
 * units on the way in. createWorld must run before any other method, since it builds the world, an
 * empty ground body and a ContactListenerEx. addBox, addImage, addBall and getClickAtMouse create
 * bodies; all but addBox record theirs in bodys, the list that update, the lookups and the removal
 * methods walk, while count tracks dynamic bodies against MAXBALLS. update steps the world at 1/30
 * s and adds per-sprite extra gravity; a mouse joint made by CreateJoint is dragged by
 * mouseJointUpdate and removed by destoryJoint.
 */
package jalderel.util.physics;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import org.jbox2d.collision.AABB;
import org.jbox2d.callbacks.QueryCallback;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.ShapeType;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.joints.JointDef;
import org.jbox2d.dynamics.joints.MouseJoint;

import jalderel.config.ExValue;
import jalderel.data.object.SpriteObject;

public class PhysicsWorld
{
    private final String TAG = "PhysicsWorld";
    
    private World world;
    private Body mGroundBody;
    private AABB worldAABB;
    /**
     * Copied into SCALE by createWorld and also used by addBall to size the random launch impulse.
     */
    public int RATE = 32;
    public String mWroldUnique = "";
    public ContactListenerEx myContactListener;
 
    
    Context mContext;
    
    public final int MAXBALLS = 100;
    
    private final float FRAMERATE = 30.0f;
       
    /**
     * Pixels per world unit: with SCALE 30, a pixel x of 300 becomes 10 world units.
     */
    private int SCALE = 30;
    
    /**
     * Used as the restitution, not the friction, of every fixture created here; fixture friction
     * is a fixed constant in each method.
     */
    private float _friction = 0.3f;
    
    private float timeStep;
    
    /**
     * Passed to world.step as both the velocity and the position iteration count.
     */
    private int iterations;
    
    /**
     * When false, addBall makes balls very light and gives each dynamic ball a random launch
     * impulse.
     */
    private boolean m_isSensor = true;
    /**
     * Raised for each dynamic body made by addBox, addImage or addBall; lowered by destoryBodys
     * and destoryBodyObject.
     */
    private int count = 0;
    
    /**
     * Gravity given to createWorld; addBall keeps sizing impulses from it even after setGrav
     * changes the world's gravity.
     */
    private float m_fgravity = 10.f;
    
    
    private MouseJoint mousejoint = null;

    
    /**
     * Last pick point stored by getBodyAtMouse, in pixels; -1 until the first call.
     */
    private float mouseX = -1;
    private float mouseY = -1;
    
    Bitmap bitmap = null;
    
    private ArrayList<Body> bodys = new ArrayList<Body>();;   
    
    
    /**
     * Mirror of the world's gravity so update can size extra forces without querying the world.
     */
    private float mGravX = ExValue.VALUE_NONE;;
    private float mGravY = ExValue.VALUE_NONE;;
    
    /**
     * Only the latest probe from getClickAtMouse is held, and destoryClickBody removes only that
     * one.
     */
    private Body mClickBody = null;
    
    public PhysicsWorld()
    {
        // One step of 1/30 s, about 0.0333 s, per update call.
        timeStep = 1.0f / FRAMERATE;
        iterations = 10;
    }   
    

    public void createWorld(Context context,int speed,float friction,float fgravity,boolean isSensor)
    {
    	
    	m_isSensor = isSensor;

    	mContext = context;
	
        RATE = speed;
        // A speed of 32 gives 32 pixels per world unit.
        SCALE = (int)RATE;
        _friction = friction;

        worldAABB = new AABB();       
        worldAABB.lowerBound.set(new Vec2(-100.0f, -100.0f));
        worldAABB.upperBound.set(new Vec2(100.0f, 100.0f));

        m_fgravity = fgravity;
        
        Vec2 gravity = new Vec2(0.0f, fgravity);
        // update() scales this gravity until a sensor reading replaces it through setGrav.
        mGravX = 0.0f;
        mGravY = fgravity;
        // Bodies are not allowed to sleep, so resting bodies keep being simulated every step.
        boolean doSleep = false;
        world = new World(gravity, doSleep);
        // A body with no fixture, used as a fixed anchor and returned by getGroundBody.
        mGroundBody = world.createBody(new BodyDef());
        

        // Contact points gathered in beginContact pile up until the caller clears them through
        // setClearContactPoint.
        myContactListener = new ContactListenerEx();
        world.setContactListener(myContactListener);
    }
    
    //사각 오프젝트를 생성한다.
    public void makeGround(int x,int y,int width,int height,boolean isSensorMove)
    {
    	// Thickness in pixels; addBox halves the sizes it gets, so width*2 gives a box reaching
    	// width pixels each side of x, e.g. x 0 and width 480 span -480 to 480.
    	int tickness = 10;
    	
    	if(ExValue.LOG_DISP)
    	Log.v(TAG, "makeGround : " + x + ":" + y + ":" + width + ":" + height);
    	
    	// Bottom  
    	if(isSensorMove){
    		// Bottom edge at y+height and top edge at y, both only when isSensorMove is true; the
    		// side walls are always made.
    		addBox(x,y+height, width*2, tickness, 0, false);
    		addBox(x,y, width*2, tickness, 0, false);
    	}
        
        // Left
        addBox(x,y, tickness, height*2, 0, false);
        // Right
        addBox(width+x,y, tickness, height*2, 0, false);
    }
    
    //중력 벡터 설정(좌/우, 상/하)
    public void setGrav(float x, float y)
    {
    	//좌/우, 상/하.
    	mGravX = x;
    	mGravY = y;
    	
    	// The world's gravity changes at once, and update uses the new mirror values for extra
    	// forces from the next call.
    	world.setGravity(new Vec2(x,y));
    }

    /**
     * xr and yr are full width and height in pixels, and angle goes in as radians with no
     * conversion; the body is not added to bodys, so update and the lookups never see it.
     */
    public void addBox(float x,float y, float xr, float yr, float angle, boolean dynamic)
    {
            // Creation is skipped silently once count reaches MAXBALLS-1, that is 99.
            if (count < MAXBALLS-1)
            {
                    BodyDef groundBodyDef = new BodyDef();
                    groundBodyDef.position.set(new Vec2((1.0f*x)/SCALE , (1.0f*y)/SCALE));
                    groundBodyDef.angle = angle;
                    groundBodyDef.type = dynamic ? BodyType.DYNAMIC : BodyType.STATIC;

				    Body groundBody = world.createBody(groundBodyDef);
                    FixtureDef groundShapeDef = new FixtureDef();
                    PolygonShape groundBox = new PolygonShape();
                    groundShapeDef.shape = groundBox;
                    
                    groundShapeDef.friction = 0.1f;

                    // setAsBox takes half extents: xr 60 with SCALE 30 is 2 units wide, so 1 each
                    // side.
                    groundBox.setAsBox((1.0f*xr)/SCALE/ 2.0f, (1.0f*yr)/SCALE / 2.0f);
                    groundShapeDef.density = 3;
                    groundShapeDef.restitution = _friction;
                    groundBody.createFixture(groundShapeDef);

                    // resetMassData sets mass from density; only dynamic bodies count toward the
                    // cap.
                    if (dynamic)
                    {
                            groundBody.resetMassData();
                            count++;
                    }
                    
            }
    }//addBox
    
    /**
     * Makes a box body tied to spObj through userData; angle is in degrees, and the body is
     * recorded in bodys whether static or dynamic. Returns null when the cap blocks creation; an
     * exception is logged and whatever temp holds by then is returned.
     */
    public Body addImage(float x,float y,float xr,float yr,float angle,float lineardamping, boolean dynamic,SpriteObject spObj)
    {
    	Body temp = null;
    	try
    	{
		    if (count <= MAXBALLS)
		    {
		           
		            BodyDef groundBodyDef = new BodyDef();
		            groundBodyDef.position.set(new Vec2((1.0f*x)/SCALE , (1.0f*y)/SCALE ));
		            groundBodyDef.userData = spObj;
		            // Degrees to radians: 90 becomes about 1.5708.
		            groundBodyDef.angle = (float) Math.toRadians(angle);
		            groundBodyDef.linearDamping = lineardamping;
		            groundBodyDef.type = dynamic ? BodyType.DYNAMIC : BodyType.STATIC;
		            
		            temp = world.createBody(groundBodyDef);
		            
		            FixtureDef groundShapeDef = new FixtureDef();
		            PolygonShape box = new PolygonShape();
		            groundShapeDef.shape = box;
		            groundShapeDef.friction = 0.3f;
		            
		            box.setAsBox((1.0f*xr)/SCALE/ 2.0f, (1.0f*yr)/SCALE/ 2.0f);
		            groundShapeDef.density = 3.f;
		            groundShapeDef.restitution = _friction;
		            
		            temp.createFixture(groundShapeDef);
		            
		            
		            if (dynamic)
		            {
		                temp.resetMassData();
		                
		                count++;
		            }
		           
		            
		            
		            bodys.add(temp);
		    }
    	}catch(Exception e){

    		Log.v(TAG, "addImage is error : " + e.getMessage());
    	}

		return temp;
    }//addImage
    
    
    
    /**
     * Makes a circle body tied to spObj; r is a diameter in pixels, angle is in degrees, and the
     * result is recorded in bodys. Returns null when count is above MAXBALLS.
     */
    public Body addBall(float x,float y,float r,float angle,float lineardamping,boolean dynamic,SpriteObject spObj)
    {
    	BodyDef groundBodyDef2 = null;
    	Body temp = null;
    	
	    if (count <= MAXBALLS)
	    {
	    	
	            groundBodyDef2 = new BodyDef();

	            groundBodyDef2.userData = spObj;
	            
	            groundBodyDef2.position.set(new Vec2((1.0f*x)/SCALE, (1.0f*y)/SCALE));
	            
	            groundBodyDef2.linearDamping = lineardamping;
	            
	            groundBodyDef2.angle = (float) Math.toRadians(angle);

	            groundBodyDef2.fixedRotation = false;
	            groundBodyDef2.type = dynamic ? BodyType.DYNAMIC : BodyType.STATIC;
	            
	            temp = world.createBody(groundBodyDef2);
	            FixtureDef groundShapeDef2 = new FixtureDef();
	            CircleShape circle = new CircleShape();
	            groundShapeDef2.shape = circle;
	            groundShapeDef2.friction = 0.3f;
	            
	            // Diameter halved to a radius: r 60 with SCALE 30 gives radius 1 unit.
	            circle.m_radius = (1.0f*r/SCALE)/2.0f;
	            
	            groundShapeDef2.density = 1.f;
	            groundShapeDef2.restitution = _friction;
	            
	            //맵에서 배치 공용 컨트롤은 밀도로 컨트롤 한다.
	            if(!m_isSensor)
	            {
	            	// With sensor control off, balls weigh a hundredth of the normal density, so
	            	// the launch impulse below moves them much more.
	            	groundShapeDef2.density = 0.01f;
	            }

	            
	            temp.createFixture(groundShapeDef2);
	            if (dynamic)
	            {
	                    temp.resetMassData();
	                    
	                    
	                    
	        	        if(!m_isSensor)
	        	        {
	        	        	// With RATE 32 and gravity 10: bottom is 640, intno lies in 0..31,
	        	        	// intno 16 gives forcex 16/640*5 = 0.125, and forcey is always
	        	        	// 32/640*5 = 0.25.
	        	        	float bottom = 20.f*RATE;
	        	        	
	        	        	Random rnd = new Random();
	        	        	int intno = rnd.nextInt(RATE);
	        	        	float forcex = intno*1.f/bottom * (m_fgravity/2) ;
	        	        	float forcey = ((RATE*1.f)/bottom * (m_fgravity/2));
	        	        	
	        	        	// A coin flip picks left or right for the horizontal part; the
	        	        	// vertical part keeps the sign of the creation gravity.
	        	        	boolean bno = rnd.nextBoolean();
	        	        	
	        	        	if(bno)
	        	        	{
	        	        		forcex = -forcex;
	        	        	}
	        	        	
	        	            // Applied at the centre of mass, so it moves the ball without spinning
	        	            // it.
	        	            temp.applyLinearImpulse(new Vec2(forcex,forcey),temp.getWorldCenter());
	        	        }
	                    
	
	                    
	                    count++;
	            }
	            
	            bodys.add(temp);
	    }
	    
	    
		return temp;
    }//addBall
    


    /**
     * Returns the first non-static body whose shape contains the given
     * point, or null if there is none.
     */
    public Body getBodyAtMouse(float x,float y)
    {
    	
    	
            // Make a small box.
            mouseX = x;
            mouseY = y;

            // Point in world units; the query box reaches 0.003 units each way from it.
            Vec2 mouseVec = new Vec2(x/SCALE,y/SCALE);

            final int maxCount = 10;
            
            AABB aabb = new AABB();
            aabb.lowerBound.set(new Vec2((float) (mouseVec.x - 0.003), (float)(mouseVec.y - 0.003)));
            aabb.upperBound.set(new Vec2((float) (mouseVec.x + 0.003), (float)(mouseVec.y + 0.003)));
            
            final ArrayList<Fixture> found = new ArrayList<Fixture>();
            world.queryAABB(new QueryCallback() {
                public boolean reportFixture(Fixture fixture) {
                    found.add(fixture);
                    // Returning false ends the query, so at most 10 fixtures are collected.
                    return found.size() < maxCount;
                }
            }, aabb);
            Fixture[] shapes = found.toArray(new Fixture[found.size()]);
            
            Body body = null;

	        for (int i = 0; i < shapes.length; ++i)
	        {
	            // Static bodies are skipped, and among the others the first in query order whose
	            // shape contains the point wins.
	            if (shapes[i].m_body.getType() != BodyType.STATIC)
	            {
	                boolean inside = shapes[i].testPoint(mouseVec);
	                if (inside)
	                {
	                    body = shapes[i].m_body;
	                    break;
	                }
	            }
	        }
	        
			return body;
    }
    
    /**
     * Makes a dynamic probe circle at the pixel point; here r is the radius, not halved as in
     * addBall. It has no userData, so update skips it, and it is not counted.
     */
    public Body getClickAtMouse(float x, float y , float r)
    {
    	BodyDef groundBodyDef2 = null;
    	
    	groundBodyDef2 = new BodyDef();
        groundBodyDef2.position.set(new Vec2((1.0f*x)/SCALE, (1.0f*y)/SCALE));
        groundBodyDef2.type = BodyType.DYNAMIC;
    
        mClickBody = world.createBody(groundBodyDef2);
        FixtureDef groundShapeDef2 = new FixtureDef();
        CircleShape circle = new CircleShape();
        groundShapeDef2.shape = circle;
        groundShapeDef2.friction = 0.3f;
        circle.m_radius = (1.0f*r)/SCALE;
        groundShapeDef2.density = 1.f;
        
        groundShapeDef2.restitution = _friction;
        
        mClickBody.createFixture(groundShapeDef2);
        mClickBody.resetMassData();
        
        bodys.add(mClickBody);
	    
		return mClickBody;
    	
    }
    
    /**
     * Removes the probe from bodys and the world; with no probe held it only logs.
     */
    public void destoryClickBody()
    {
    	Log.v(TAG, "destoryClickBoyd : " + mClickBody);
    	
    	if(mClickBody != null)
    	{
	    	bodys.remove(mClickBody);
	    	world.destroyBody(mClickBody);
	    	mClickBody = null;
    	}
    }
    
    
    public Body getGroundBody()
    {
    	return mGroundBody;
    }
    
    /**
     * The def must describe a mouse joint, or the cast throws ClassCastException; a new call
     * replaces the held reference.
     */
    public void CreateJoint(JointDef def)
    {
        mousejoint = (MouseJoint)world.createJoint(def);
    }
    
    /**
     * Moves the joint target to the pixel point and steps the world once, so each drag event adds
     * a step beyond the regular update calls.
     */
    public void mouseJointUpdate(float x,float y)
    {
        if(mousejoint != null){
            mousejoint.setTarget(new Vec2(x/SCALE, y/SCALE));
            update();
        }
    }
    
    
    
    
    /**
     * Steps the world, then adds extra gravity for bodies whose sprite asks for it.
     */
    public void update()
    {
            world.step(timeStep, iterations, iterations);
         
	        for (int i = bodys.size()-1 ; i >= 0  ; i--) 
	        {
		            Body body = bodys.get(i);
		            
		            // Bodies with no sprite, such as the click probe, get no extra force.
		            SpriteObject spObject = (SpriteObject)body.m_userData;
	            	if(spObject != null)
	            	{
	        			float grav = spObject.getPhysicsGravity();
		        		if(grav != 1.f){
		        			
		        			// The added force is grav minus 1 times the world's gravity times mass,
		        			// so the body feels grav times that gravity. A factor of 1 adds nothing.
		        			Vec2 v = new Vec2(mGravX*(grav-1)*body.getMass(),mGravY*(grav-1)*body.getMass());
	        				// With mGravY 10, mass 3 and grav 2, the added force is 30 and the
	        				// total 60; grav 0 adds -30 and cancels gravity. The force acts during
	        				// the next world.step.
	        				body.applyForce(v, body.getWorldCenter()); 
		        			
		        		}
		        	}
	        }
        
    }
    
    public void destoryJoint()
    {
	        // Safe to call repeatedly; after the first call the reference is null.
	        if (mousejoint!=null)
	        {
	        	world.destroyJoint(mousejoint);
	        	mousejoint = null; 
	        }
    }
    

    public int getCount()
    {
    	return count;
    }
    
    public int getBodyCount()
    {
    	return bodys.size();
    }

    /**
     * Head of the world's linked body list, which also holds the ground body and addBox bodies
     * absent from bodys; walk it with getNext.
     */
    public Body getBodyList()
    {
    	return (Body)world.getBodyList();
    }
    
    /**
     * Matches by reference, scanning from the end, so the latest added body for the sprite is
     * returned.
     */
    public Body getSpriteBody(SpriteObject sp)
    {
    	for (int i = bodys.size()-1 ; i >= 0 ; i--) 
        {
        	Body body = bodys.get(i);			
        	SpriteObject targetsp = (SpriteObject)body.getUserData();
        	if(targetsp == sp)
        	{
   				return bodys.get(i);
        	}
        }
    	
    	return null;
    }
    
    /**
     * Every body tied to the sprite jumps to the pixel point with its angle reset to 0.
     */
    public void setPos(SpriteObject sp,float x,float y){
    	
    	for (int i = bodys.size()-1 ; i >= 0 ; i--) 
        {
        	Body body = bodys.get(i);			
        	SpriteObject targetsp = (SpriteObject)body.getUserData();
        	if(targetsp == sp)
        	{
        		body.setTransform(new Vec2((1.0f*x)/SCALE, (1.0f*y)/SCALE), 0.f);
        	}
        }
    	
    }
    
    public Body getBody(int index)
    {
    	// index is clamped against count, not bodys.size(): with count 3, index 3 becomes 2 and a
    	// negative index becomes 0.
    	if(index >= count) index--;
    	if(index < 0) index = 0;
    	
    	if(bodys.size() == 0) return null;
    	
    	return bodys.get(index);
    }
 
    public void destoryBodys(int index)
    {
    	
    	if(ExValue.LOG_DISP)
    	Log.v(TAG, "destoryBodys : " + index + ":" + bodys.size());
    	
    	// An index outside bodys is ignored; count drops only for dynamic bodies other than the
    	// probe, matching what raised it.
    	if(index >= 0 && bodys.size() > index){
	    	Body body = bodys.get(index);
	        world.destroyBody(body);
	        bodys.remove(body);
	
	        if(body.getType() == BodyType.DYNAMIC && body != mClickBody) count--;
    	}
    }
    public void destoryBodyObject(SpriteObject sp)
    {
    	// Scans from the end so removing an entry does not skip the next one; every body tied to
    	// sp is removed.
    	for (int i = bodys.size()-1 ; i >= 0 ; i--) 
        {
        	Body body = bodys.get(i);			
        	SpriteObject targetsp = (SpriteObject)body.getUserData();
        	if(targetsp == sp)
        	{
        		if(ExValue.LOG_DISP)
				Log.v(TAG, "destoryBodyObject1 : " + sp.getStringObjectId());
        		
    	        world.destroyBody(body);
    	        bodys.remove(body);
    	        if(body.getType() == BodyType.DYNAMIC && body != mClickBody) count--;
        	}
        }
    	
    }
    

    
    //월드의 바디 목록에서 index번째 동적 바디를 삭제한다.
    public void destoryBody(int index)
    {
    	int nCount = 0;
    	// index counts only dynamic bodies, from zero, in the world's own body order. The body
    	// also leaves bodys; count is not touched.
    	Body mBody = world.getBodyList();
    	
	         do 
	         {  
	             Fixture mShape = mBody.getFixtureList();  
	            
	             if(mShape != null && mShape.getBody().getType() == BodyType.DYNAMIC){
	            	 
	            	 // On a match mBody stays at the found body; with no match the loop ends with
	            	 // mBody null and nothing is destroyed. For world order static, dynamic A,
	            	 // dynamic B, index 1 removes B.
	            	 if(nCount == index) break;
	            	 nCount++;
	             }
	            mBody = mBody.getNext();  
	         }while( mBody != null);
			
	         if(mBody != null)
	         {
	        	 bodys.remove(mBody);
	        	 world.destroyBody(mBody);
	         }
    }
    
    /**
     * 화면이 회전할때 삭제한다.
     * 화면회전 기준으로 고정되어 위치한 바디는 삭제한다.
     * */
    public void screenRotate()
    {
    	// Only the first fixture of each body is examined, since the inner loop sets mShape to
    	// null after one pass.
    	Body mBody = world.getBodyList();
    	
    	do 
        {  
            Fixture mShape = mBody.getFixtureList();  
            
            while(mShape != null)   
            {  
           	 
           	 //폴리곤 사각 타입이고 고정되어 있다면.
           	 if(mShape != null && ShapeType.POLYGON == mShape.getType() )
           	 {
           		 if(mShape.getBody().getType() == BodyType.STATIC)
           		 {
	            		 // Static polygon bodies are destroyed in the world and removed from bodys.
	            		 bodys.remove(mBody);
	            		 world.destroyBody(mBody);
           		 }
           	 }
           	 mShape = null;
           	 
            }  
           mBody = mBody.getNext();  
        }while( mBody != null);
    }
    
}
