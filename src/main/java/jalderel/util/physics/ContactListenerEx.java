package jalderel.util.physics;

import java.util.ArrayList;

import org.jbox2d.collision.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.ContactListener;
import org.jbox2d.dynamics.contacts.ContactPoint;
import org.jbox2d.dynamics.contacts.ContactResult;

//물리엔진 접촉 구현 리스너 구현체 
public class ContactListenerEx
implements ContactListener
{
	
    // Custom ArrayList
    private ArrayList<CustomContactPoint>	mListCustomContactPoint = new ArrayList<CustomContactPoint>();

    //add ContactListener
    public void add(ContactPoint point)
    {
        final Shape shape1		= point.shape1;
        final Shape shape2		= point.shape2;
        // normalize() scales the velocity to unit length in place and returns its former length,
        // which is what gets stored.
        final float normalForce = point.velocity.normalize();
        // Copied so that later changes to the contact's position leave the stored point unchanged.
        final Vec2 position		= point.position.clone();
        CustomContactPoint tempWorld = new CustomContactPoint(shape1, shape2, normalForce, position);
        mListCustomContactPoint.add(tempWorld);
    }
    
    
    //persist ContactListener
    public void persist(ContactPoint point)
    {
    }
    
    
    //remove ContactListener
    public void remove(ContactPoint point)
    {
    }
    
    //result ContactListener
    public void result(ContactResult point)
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
