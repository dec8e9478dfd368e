/*
 * Detects shakes from the default accelerometer. A reading is sampled only when more than 200 ms
 * have passed since the last sample. The change in the sum of the three axes since that sample,
 * divided by the elapsed milliseconds and scaled by 10000, gives speed. A speed above 800 sets the
 * complete flag and is kept, but only when more than a second has passed since the last accepted
 * shake; otherwise speed drops to 0. Callers poll getSpeed and getComplete and can reset both
 * through the setters.
 */
package jalderel.sersor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/*
 * 加速度センサーの値からシェイクを検出するクラス
 */
public class ShakeSensor implements SensorEventListener{
	// 前回検出時の時刻の保管用変数
	private long lastTime = 0;
	private long loopTime = 0;


	// センサーをまとめて管理しているクラス
	private SensorManager sensorManager;

	// 利用する加速度センサー
	private Sensor accelerormeterSensor;

	private static final int SHAKE_THRESHOLD = 800;

	private static final int DATA_X = SensorManager.DATA_X;
	private static final int DATA_Y = SensorManager.DATA_Y;
	private static final int DATA_Z = SensorManager.DATA_Z;

	// 動いた速度を格納するための変数
	private float speed = 0.0f;
	// 前回センサー値が変化した際の値を格納するための変数である
	private float lastX = 0.0f;
	private float lastY = 0.0f;
	private float lastZ = 0.0f;

	// センサの値を格納するための変数
	private float x = 0.0f;
	private float y = 0.0f;
	private float z = 0.0f;
	
	
	private boolean mIsComplete = false;

	// コンストラクタ
	public ShakeSensor( Context context) {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		accelerormeterSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if( accelerormeterSensor != null )
		{
			sensorManager.registerListener(this, accelerormeterSensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}
	public void destory(){
		if( sensorManager != null )
		{
			sensorManager.unregisterListener(this);
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	public void onSensorChanged(SensorEvent event) {
		// The flag is cleared on every event, even one inside the 200 ms gap, so a detected shake
		// stays visible only until the next reading arrives.
		mIsComplete = false;
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			long currentTime = System.currentTimeMillis();
			long gabOfTime = (currentTime - lastTime);
			// Taking the absolute value keeps the gap positive if the wall clock moves backwards.
			gabOfTime = Math.abs(gabOfTime);
			if (gabOfTime > 200) {
				lastTime = currentTime;
				x = event.values[DATA_X];
				y = event.values[DATA_Y];
				z = event.values[DATA_Z];
				// Example: axis sums moving from 9.8 to 29.8 over 210 ms give 20/210*10000 ≈ 952,
				// above the 800 threshold. The same change over 250 ms gives exactly 800, which
				// does not count.
				speed = Math.abs(x + y + z - lastX - lastY - lastZ) / gabOfTime * 10000;
				if(speed>SHAKE_THRESHOLD){
					// This one-second lockout keeps one physical shake from firing several times.
					if(Math.abs(currentTime - loopTime)>1000){
						mIsComplete = true;
						loopTime = currentTime;
					}else{
						speed = 0;
					}
				}else{
					speed = 0;
				}
				// The baseline is updated on every sampled reading, whether or not it counted as a
				// shake.
				lastX = event.values[0];
				lastY = event.values[1];
				lastZ = event.values[2];
			}
		}
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}
	
	public boolean getComplete(){
		return mIsComplete;
	}
	
	public void setComplete(boolean flg){
		 mIsComplete = flg;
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
	 * Re-registers at SENSOR_DELAY_UI, which is slower than the SENSOR_DELAY_GAME rate used by the
	 * constructor.
	 */
	public void resume() {
		sensorManager.registerListener(this, accelerormeterSensor,
				SensorManager.SENSOR_DELAY_UI);
	}
}
