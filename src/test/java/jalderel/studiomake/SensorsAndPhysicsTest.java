/*
 * Runs the sensors and physics scenes on a 480 by 800 surface and checks how accelerometer
 * readings and JBox2D bodies move sprites and fire events. Scene tests look sprites up by id
 * through WallpaperHost and compare their positions before and after running the host for fixed
 * times. The last two tests use PhysicsWorld and CollisionEventImpl on their own, without a
 * wallpaper. In those world tests, a world position is the pixel position divided by the 30 passed
 * to createWorld.
 */
package jalderel.studiomake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jalderel.data.eventaction.CollisionEventData;
import jalderel.data.eventaction.impl.CollisionEventImpl;
import jalderel.data.object.SpriteObject;
import jalderel.util.physics.PhysicsWorld;

/** Sensors and physics on scenes/sensors.xml and scenes/physics.xml. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BitmapSurface.class, CommittedDisplay.class})
public class SensorsAndPhysicsTest {

	private WallpaperHost start(String scene) throws Exception {
		return WallpaperHost.showing(scene, 480, 800, false, 300);
	}

	@Test
	public void aShakeFiresTheShakeEventAndAGentleMoveDoesNot() throws Exception {
		WallpaperHost host = start("sensors.xml");
		// A steady reading sets the baseline first, so the small change that follows must not
		// count as a shake.
		host.accelerometer(0f, 0f, 9.8f);
		host.run(250);
		host.accelerometer(1f, 1f, 9.8f);
		host.run(100);
		assertFalse(host.shows("shaken"));
		host.shake();
		host.run(100);
		assertTrue(host.shows("shaken"));
	}

	@Test
	public void tiltRollsTheSensorSpritesWithTheirOwnSpeeds() throws Exception {
		WallpaperHost host = start("sensors.xml");
		SpriteObject upright = host.sprite("upright");
		float x = upright.getPosX(), y = upright.getPosY();
		// The tilt is along y only, so the upright sprite should move down while staying in its
		// column.
		host.accelerometer(0f, 5f, 8f);
		host.run(300);
		assertTrue("speedy moves it down", upright.getPosY() > y + 5);
		assertEquals("speedx 0 keeps it in its column", x, upright.getPosX(), 0.01f);
	}

	@Test
	public void bodiesFallAndACollisionFasterThanItsStrengthActs() throws Exception {
		WallpaperHost host = start("physics.xml");
		SpriteObject ball = host.sprite("ball");
		float y = ball.getPosY();
		host.run(200);
		assertTrue(ball.getPosY() > y);
		// Waits up to five seconds of run time, in 100 ms steps, for the falling body to hit and
		// its collision event to show the hit item.
		for (int i = 0; i < 50 && !host.shows("hit"); i++) {
			host.run(100);
		}
		assertTrue(host.shows("hit"));
		assertFalse(host.shows("never"));
	}

	@Test
	public void aGravityFactorScalesTheWorldsGravityOnItsBody() throws Exception {
		WallpaperHost host = start("physics.xml");
		SpriteObject ball = host.sprite("ball"), heavy = host.sprite("heavy");
		SpriteObject floating = host.sprite("floating");
		float y = ball.getPosY(), heavyY = heavy.getPosY(), floatingY = floating.getPosY();
		host.run(200);
		// A gravity factor of 2 should fall about twice as far as factor 1; the 1.5 bound leaves
		// room for step timing, and factor 0 must move less than a quarter of the ball's drop.
		assertTrue("factor 2 falls twice as far as 1",
				heavy.getPosY() - heavyY > 1.5f * (ball.getPosY() - y));
		assertTrue("factor 0 floats", floating.getPosY() - floatingY < 0.25f * (ball.getPosY() - y));
	}

	@Test
	public void aFingerDragsAStaticBodyThatStaysStaticAfter() throws Exception {
		WallpaperHost host = start("physics.xml");
		// Positions are read from the shelf's physics body, in world units, rather than from the
		// sprite.
		PhysicsWorld world = host.rendering().mDrawDataSet.getPhysicsWorld();
		Body shelf = world.getSpriteBody(host.sprite("shelf"));
		float x = shelf.getPosition().x;
		host.touch(MotionEvent.ACTION_DOWN, 225, 600);
		// Ten moves of 12 px, 30 ms apart, take the finger from 225 to 345; the body must move
		// more than one world unit, and after ACTION_UP its type must still be STATIC.
		for (int i = 1; i <= 10; i++) {
			host.run(30);
			host.touch(MotionEvent.ACTION_MOVE, 225 + 12 * i, 600);
		}
		assertTrue(shelf.getPosition().x > x + 1);
		host.touch(MotionEvent.ACTION_UP, 345, 600);
		assertEquals(BodyType.STATIC, shelf.getType());
	}

	@Test
	public void withClickATouchHoldsABallOfClickwidthUnderTheFinger() throws Exception {
		WallpaperHost host = start("physics-click.xml");
		PhysicsWorld world = host.rendering().mDrawDataSet.getPhysicsWorld();
		// Touch-down adds exactly one body under the finger and touch-up removes it, so the count
		// returns to where it started.
		int bodies = world.getBodyCount();
		host.touch(MotionEvent.ACTION_DOWN, 240, 300);
		assertEquals(bodies + 1, world.getBodyCount());
		host.touch(MotionEvent.ACTION_UP, 240, 300);
		assertEquals(bodies, world.getBodyCount());
	}

	@Test
	public void pixelsAreWorldUnitsTimesTheSpeedAndTheWallsHoldTheBodies() {
		PhysicsWorld world = new PhysicsWorld();
		// The last argument of createWorld and makeGround decides whether walls hold the bodies;
		// this world has them, the second world below does not.
		world.createWorld(RuntimeEnvironment.getApplication(), 30, 0.2f, 10f, true);
		world.makeGround(0, 0, 480, 800, true);
		Body ball = world.addBall(300, 150, 60, 0, 0, true, null);
		// A ball added at pixel (300, 150) sits at world (10, 5): 300 / 30 and 150 / 30.
		assertEquals(10f, ball.getPosition().x, 0.001f);
		assertEquals(5f, ball.getPosition().y, 0.001f);
		for (int i = 0; i < 300; i++) {
			world.update();
		}
		// 800 / 30 is about 26.67 units, the surface's bottom edge in world units; a resting ball
		// stays above it with almost no vertical speed.
		assertTrue("resting on the floor", ball.getPosition().y < 800f / 30);
		assertTrue(Math.abs(ball.getLinearVelocity().y) < 0.5f);

		PhysicsWorld open = new PhysicsWorld();
		open.createWorld(RuntimeEnvironment.getApplication(), 30, 0.2f, 10f, false);
		open.makeGround(0, 0, 480, 800, false);
		Body falling = open.addBall(300, 150, 60, 0, 0, true, null);
		for (int i = 0; i < 300; i++) {
			open.update();
		}
		assertTrue("without the sensor there is no floor", falling.getPosition().y > 800f / 30);
	}

	@Test
	public void collisionsActOnlyAboveTheirStrength() {
		CollisionEventData event = new CollisionEventData();
		event.setStrength(2f);
		ArrayList<CollisionEventData> list = new ArrayList<>();
		list.add(event);
		// Strength 2 is the threshold: an impact of exactly 2 returns null and 2.5 returns a
		// result, so only impacts strictly above the strength act.
		assertNull(CollisionEventImpl.run(list, true, 0, 0, 0, 0, 0, 0, false, null, 2f, 1));
		assertNotNull(CollisionEventImpl.run(list, true, 0, 0, 0, 0, 0, 0, false, null, 2.5f, 1));
	}
}
