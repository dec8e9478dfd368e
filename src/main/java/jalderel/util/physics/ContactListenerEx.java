package jalderel.util.physics;

import java.util.ArrayList;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.collision.WorldManifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.contacts.Contact;

//물리엔진 접촉 구현 리스너 구현체 
public class ContactListenerEx
implements ContactListener
{
	
    // Custom ArrayList
    private ArrayList<CustomContactPoint>	mListCustomContactPoint = new ArrayList<CustomContactPoint>();

    //add ContactListener
    public void beginContact(Contact point)
    {
        final Fixture shape1		= point.getFixtureA();
        final Fixture shape2		= point.getFixtureB();
        WorldManifold manifold = new WorldManifold();
        point.getWorldManifold(manifold);
        // The velocity of the point on body B relative to the point on body A, before the solver.
        Vec2 velocity = shape2.getBody().getLinearVelocityFromWorldPoint(manifold.points[0])
                .sub(shape1.getBody().getLinearVelocityFromWorldPoint(manifold.points[0]));
        // normalize() scales the velocity to unit length in place and returns its former length,
        // which is what gets stored.
        final float normalForce = velocity.normalize();
        // Copied so that later changes to the contact's position leave the stored point unchanged.
        final Vec2 position		= manifold.points[0].clone();
        CustomContactPoint tempWorld = new CustomContactPoint(shape1, shape2, normalForce, position);
        mListCustomContactPoint.add(tempWorld);
    }
    
    
    //persist ContactListener
    public void endContact(Contact point)
    {
    }
    
    
    //remove ContactListener
    public void preSolve(Contact point, Manifold oldManifold)
    {
    }
    
    //result ContactListener
    public void postSolve(Contact point, ContactImpulse impulse)
    {
    }
    
    
    //Contacts 리턴
    public ArrayList<CustomContactPoint> getContactPoint()
    {
    	// This is the live list, not a copy, and it keeps growing until setClearContactPoint
    	// empties it.
    	return mListCustomContactPoint;
    }
    
    
    // Contacts Point 초기화.
    public void setClearContactPoint()
    {
    	if(mListCustomContactPoint != null)
    	{
	        mListCustomContactPoint.clear();
    	}
    }
}
