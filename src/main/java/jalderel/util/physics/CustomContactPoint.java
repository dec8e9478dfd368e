package jalderel.util.physics;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Fixture;

/**
 * One new contact: the two fixtures, the relative speed of their bodies at the contact point
 * (compared with a collision event's strength) and the point.
 */
public class CustomContactPoint {
	public Fixture shape1;
	public Fixture shape2;
	public float separation;
	public Vec2 position;

	public CustomContactPoint(Fixture shape1, Fixture shape2, float separation, Vec2 position) {
		this.shape1 = shape1;
		this.shape2 = shape2;
		this.separation = separation;
		this.position = position;
	}
}
