/*
 * Listens to the default accelerometer and turns each reading into a screen-aligned gravity pair,
 * which it pushes into the supplied PhysicsWorld through setGrav. The raw x/y axes are swapped or
 * negated according to the display's current rotation and the platform API level. The constructor
 * registers the listener at UI rate when an accelerometer exists. pause, resume and destory
 * unregister or re-register it. The last computed pair stays readable through the getters.
 */
package jalderel.sersor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import jalderel.config.ExValue;
import jalderel.util.physics.PhysicsWorld;

public class PhysicalSensor implements SensorEventListener
{
	private SensorManager sensorManager;
	private Sensor accelerormeterSensor;
	private float mSensorX;
	private float mSensorY;


	private final String TAG = "PhysicalSensor";
	private Display mDisplay = null;
	private PhysicsWorld mWorld = null;


	public PhysicalSensor( Context context,PhysicsWorld world)
	{
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		accelerormeterSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if( accelerormeterSensor != null )
		{
			sensorManager.registerListener(this, accelerormeterSensor,
					SensorManager.SENSOR_DELAY_UI);
		}

		WindowManager wm1 = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		mDisplay = wm1.getDefaultDisplay();
		mWorld = world;
	}
	public void destory(){
		if( sensorManager != null )
		{
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
	@Override

	public void onSensorChanged( SensorEvent event)
	{
		float valuex = event.values[0];
		float valuey = event.values[1];
		
		int sdk = Integer.parseInt(Build.VERSION.SDK);
		// At API level 8 or lower the rotation is ignored and only x is negated.
		if (sdk <= 8) {
			mSensorX = -valuex;
			mSensorY = valuey;			
		}else{
			int rotation = 0;
			if( mDisplay != null){
				rotation = mDisplay.getRotation();
			}
			// Example: with raw (2, 5), ROTATION_90 gives gravity (5, 2) and ROTATION_270 gives
			// (-5, -2). A rotation matching none of the four branches leaves the previous pair in
			// place.
			if( sdk >= ExValue.HONEYCOM ){
				if (rotation == Surface.ROTATION_0) {
					mSensorX = -valuex;
					mSensorY = valuey;
				} else if (rotation == Surface.ROTATION_270) {
					mSensorX = -valuey;
					mSensorY = -valuex;
				} else if (rotation == Surface.ROTATION_90) {
					mSensorX = valuey;
					mSensorY = valuex;
				} else if (rotation == Surface.ROTATION_180) {
					mSensorX = valuex;
					mSensorY = -valuey;
				}
			}else{
				// Below ExValue.HONEYCOM, rotations 0 and 1 share the ROTATION_0 mapping and
				// rotations 2 and 3 share the ROTATION_180 mapping.
				if( rotation == 0 || rotation == 1){
					mSensorX = -valuex;
					mSensorY = valuey;
				}else if( rotation == 2 || rotation == 3){
					mSensorX = valuex;
					mSensorY = -valuey;
				}
			}
		}
		// Gravity reaches the world only when a world was passed in, but the getters still report
		// the pair either way.
		if( mWorld!=null)	mWorld.setGrav(mSensorX, mSensorY);
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		sensorManager.unregisterListener(this);
		destory();
	}	
	public void pause() {
		sensorManager.unregisterListener(this);
	}
	/**
	 * Re-registers at SENSOR_DELAY_UI, the same rate the constructor uses.
	 */
	public void resume() {
		sensorManager.registerListener(this, accelerormeterSensor,
				SensorManager.SENSOR_DELAY_UI);
	}	
	
	public float getSensorX() {
		return mSensorX;
	}
	public float getSensorY() {
		return mSensorY;
	}
	
}
