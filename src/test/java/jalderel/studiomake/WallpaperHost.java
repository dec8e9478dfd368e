package jalderel.studiomake;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.WallpaperManager;
import android.app.WallpaperColors;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeSet;

import jalderel.config.ExValue;
import jalderel.data.object.SpriteObject;
import jalderel.license.banadroid.BanadroidLicenseCheck;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.shadows.util.DataSource;

/**
 * Plays Android's part for the wallpaper: binds the service, attaches an engine through the
 * binder as the system does, gives it a Bitmap-backed surface, shows it and runs its frame loop in
 * real time, and passes on touches, offsets and commands the way the window delivers them.
 */
public class WallpaperHost {
	public final LiveWallpaperService service;
	public final IWallpaperEngine engine;
	public final WallpaperService.Engine wallpaperEngine;
	private final IWallpaperService mWallpaperService;
	private final IBinder mWindowToken = new Binder();

	private long mDownTime;
	/** Activities that the app started and that have not finished. */
	public final ArrayList<ActivityController<? extends Activity>> activities = new ArrayList<>();
	/** The media players that the app made, and the assets of those that played. */
	public final ArrayList<MediaPlayer> players = new ArrayList<>();
	public final TreeSet<String> played = new TreeSet<>();
	private final HashMap<DataSource, String> assetNames = new HashMap<>();
	/** The app's own services, by class name. */
	private final HashMap<String, ServiceController<? extends Service>> services = new HashMap<>();
	/** Other intents that the app started (a browser for a link, say). */
	public final ArrayList<Intent> viewed = new ArrayList<>();

	public WallpaperHost(int width, int height, boolean preview) throws Exception {
		this(width, height, preview, "");
	}

	/** The wallpaper on a scene: "" is the default asset, else an asset name or a file path. */
	public WallpaperHost(int width, int height, boolean preview, String scene) throws Exception {
		LiveWallpaperService.sScene = scene;
		RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp-mdpi");
		BitmapSurface.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		BitmapSurface.posted = 0;
		Shadows.shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_ON);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Shadows.shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		mediaInfo();
		phone();
		service = Robolectric.buildService(LiveWallpaperService.class).create().get();
		bindableServices();
		IBinder binder = service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE));
		mWallpaperService = IWallpaperService.Stub.asInterface(binder);
		final IWallpaperEngine[] attached = new IWallpaperEngine[1];
		IWallpaperConnection connection = new IWallpaperConnection.Stub() {
			public void attachEngine(IWallpaperEngine engine, int displayId) {
				attached[0] = engine;
			}

			public void engineShown(IWallpaperEngine engine) {
			}

			public ParcelFileDescriptor setWallpaper(String name) {
				return null;
			}

			public void onWallpaperColorsChanged(WallpaperColors colors, int displayId) {
			}

			public void onLocalWallpaperColorsChanged(RectF area, WallpaperColors colors,
					int displayId) {
			}
		};
		mWallpaperService.attach(connection, mWindowToken,
				WindowManager.LayoutParams.TYPE_WALLPAPER, preview, width, height, new Rect(), 0,
				1, null);
		ShadowLooper.idleMainLooper();
		engine = attached[0];
		Field field = engine.getClass().getDeclaredField("mEngine");
		field.setAccessible(true);
		wallpaperEngine = (WallpaperService.Engine) field.get(engine);
	}

	/**
	 * What Android knows of each sound and video asset: its duration (from a WAV header, or 10 s
	 * for other files). Assets are stored uncompressed, so their offset in the apk names them.
	 */
	private void mediaInfo() throws Exception {
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		for (String dir : new String[] {"snd", "video"}) {
			String[] names = assets.list(dir);
			for (String name : names == null ? new String[0] : names) {
				AssetFileDescriptor fd = assets.openFd(dir + "/" + name);
				int duration = 10000;
				if (name.endsWith(".wav")) {
					ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
					InputStream in = assets.open(dir + "/" + name);
					in.read(header.array());
					in.close();
					duration = (int) (header.getInt(40) * 1000L / header.getInt(28));
				}
				DataSource source = DataSource.toDataSource("asset@" + fd.getStartOffset());
				ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(duration, 0));
				assetNames.put(source, dir + "/" + name);
				fd.close();
			}
		}
	}

	/** The asset that a media player was given. */
	public String assetName(MediaPlayer player) {
		return assetNames.get(Shadows.shadowOf(player).getDataSource());
	}

	public Rendering rendering() throws Exception {
		Field field = wallpaperEngine.getClass().getDeclaredField("mRendering");
		field.setAccessible(true);
		return (Rendering) field.get(wallpaperEngine);
	}

	/** A phone of that size showing scenes/NAME of the tests for the given time. */
	public static WallpaperHost showing(String scene, int width, int height, boolean preview,
			long millis) throws Exception {
		WallpaperHost host = new WallpaperHost(width, height, preview,
				"src/test/resources/scenes/" + scene);
		host.setVisibility(true);
		host.run(millis);
		host.awaitFadeIn();
		return host;
	}

	/**
	 * Runs the frame loop until the fade-in from black (11 frames) has ended, for at most 50
	 * frames, then one frame more; in landscape, where the code draws no fade, one frame.
	 */
	public void awaitFadeIn() throws Exception {
		Field off = DrawDataSet.class.getDeclaredField("mScreenFlashOff");
		off.setAccessible(true);
		for (int i = 0; i < 50 && surface().getWidth() < surface().getHeight()
				&& !off.getBoolean(rendering().mDrawDataSet); i++) {
			awaitFrame();
		}
		awaitFrame();
	}

	/** The scene's item of that id, or null. */
	public SpriteObject sprite(String id) throws Exception {
		for (DataSetImpl impl : rendering().mDataSetImpl) {
			SpriteObject sprite = impl.getSpriteGroupObject().getCurrentSpriteObject();
			if (sprite != null && id.equals(sprite.getStringObjectId())) {
				return sprite;
			}
		}
		return null;
	}

	/** Whether the scene has a live item of that id. */
	public boolean shows(String id) throws Exception {
		SpriteObject sprite = sprite(id);
		return sprite != null && !sprite.getDead();
	}

	public Bitmap surface() {
		return BitmapSurface.bitmap;
	}

	public int framesPosted() {
		return BitmapSurface.posted;
	}

	/** Runs the frame loop until the licence overlay's button is drawn, for at most 5 s. */
	public void awaitOverlay() throws Exception {
		for (int i = 0; i < 250 && rendering().mDrawDataSet.mErrButtonW <= 0; i++) {
			run(20);
		}
	}

	/** The colour at the left end of the licence overlay's button, clear of its word. */
	public int overlayButton() throws Exception {
		DrawDataSet overlay = rendering().mDrawDataSet;
		return surface().getPixel(overlay.mErrButtonX + 14,
				overlay.mErrButtonY + overlay.mErrButtonH / 2);
	}

	/** A file that the user downloaded to the phone's storage. */
	static void download(String name) throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "download");
		folder.mkdirs();
		new File(folder, name).createNewFile();
	}

	/** Runs the frame loop until the engine posts its next frame, for at most 5 s. */
	public void awaitFrame() throws Exception {
		int posted = BitmapSurface.posted;
		for (int i = 0; i < 1000 && BitmapSurface.posted == posted; i++) {
			run(5);
		}
	}

	public void setVisibility(boolean visible) throws Exception {
		engine.setVisibility(visible);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Runs the engine's frame loop for the given real time; the looper's clock moves with the real
	 * one, so a busy machine draws the frames that are due late but draws them all.
	 */
	public void run(long millis) throws Exception {
		long last = System.currentTimeMillis();
		long end = last + millis;
		while (last < end) {
			Thread.sleep(10);
			long now = System.currentTimeMillis();
			ShadowLooper.idleMainLooper(now - last, java.util.concurrent.TimeUnit.MILLISECONDS);
			last = now;
			startComponents();
			for (MediaPlayer player : players) {
				if (player.isPlaying()) {
					played.add(assetName(player));
				}
			}
		}
	}

	/**
	 * A phone's identity: a device id and a SIM's subscriber id that the app may read, and the
	 * certificate that the installed app was signed with.
	 */
	static void phone() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
		Shadows.shadowOf(telephony).setDeviceId("356938035643809");
		Shadows.shadowOf(telephony).setSubscriberId("440101234567890");
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("target/app.p12")) {
			keys.load(in, "standin".toCharArray());
		}
		Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.signatures = new Signature[] {new Signature(keys.getCertificate("app").getEncoded())};
	}

	/**
	 * The app's own services, one instance each, as Android keeps them: a bind gets the
	 * instance's binder, a start its onStartCommand.
	 */
	private void bindableServices() throws Exception {
		PackageInfo info = service.getPackageManager().getPackageInfo(service.getPackageName(),
				PackageManager.GET_SERVICES);
		for (ServiceInfo each : info.services) {
			Class<? extends Service> type = Class.forName(each.name).asSubclass(Service.class);
			if (type == LiveWallpaperService.class) {
				continue;
			}
			Intent intent = new Intent(service, type);
			ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
			services.put(each.name, controller);
			Shadows.shadowOf(service.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
					intent, intent.getComponent(), controller.get().onBind(intent));
		}
	}

	/**
	 * Starts the services and activities that the app asked for, as Android does, and ends
	 * finished activities.
	 */
	private void startComponents() throws Exception {
		Intent started;
		while ((started = Shadows.shadowOf(service.getApplication()).getNextStartedService()) != null) {
			ServiceController<? extends Service> controller =
					services.get(started.getComponent().getClassName());
			if (controller != null) {
				controller.withIntent(started).startCommand(0, 1);
			}
		}
		Intent intent;
		while ((intent = Shadows.shadowOf(service.getApplication()).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				activities.add(Robolectric.buildActivity(type, intent).create().start().resume());
			} else {
				viewed.add(intent);
			}
		}
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).get().isFinishing()) {
				activities.remove(i).pause().stop().destroy();
			}
		}
	}

	/** The user types an id and a password on the market's login screen and presses OK. */
	public void signIn(String id, String password) throws Exception {
		run(50);
		Activity login = activities.get(activities.size() - 1).get();
		((EditText) login.findViewById(R.id.edtid)).setText(id);
		((EditText) login.findViewById(R.id.edtpassword)).setText(password);
		login.findViewById(R.id.btnok).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Runs the frame loop until the market's login screen has closed or has taken the market's
	 * answer to its app check, for at most 30 s; whether it did.
	 */
	public boolean awaitMarketAnswer() throws Exception {
		Field auth = BanadroidLicenseCheck.class.getDeclaredField("mResultAuth");
		auth.setAccessible(true);
		for (int i = 0; i < 1500; i++) {
			if (activities.isEmpty()
					|| auth.getInt(activities.get(activities.size() - 1).get()) != ExValue.VALUE_NONE) {
				return true;
			}
			run(20);
		}
		return false;
	}

	/** The user leaves the screen on top with the back key. */
	public void back() throws Exception {
		activities.get(activities.size() - 1).get().onBackPressed();
		run(50);
	}

	public void touch(int action, float x, float y) throws Exception {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			mDownTime = now;
		}
		engine.dispatchPointer(MotionEvent.obtain(mDownTime, now, action, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	/** A quick horizontal flick of the finger across the screen. */
	public void fling(float fromX, float toX) throws Exception {
		float y = BitmapSurface.bitmap.getHeight() / 2f;
		touch(MotionEvent.ACTION_DOWN, fromX, y);
		for (int i = 1; i <= 3; i++) {
			ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
			touch(i < 3 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
					fromX + (toX - fromX) * i / 3, y);
		}
	}

	/** A tap on the home screen: the touch, then the launcher's tap command. */
	public void tap(float x, float y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		command(WallpaperManager.COMMAND_TAP, (int) x, (int) y);
	}

	/** Two taps 100 ms apart, as a finger double taps. */
	public void doubleTap(float x, float y) throws Exception {
		tap(x, y);
		ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		tap(x, y);
	}

	/** A finger put down, moved in steps and lifted. */
	public void drag(float fromX, float fromY, float toX, float toY) throws Exception {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 1; i <= 10; i++) {
			run(20);
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10,
					fromY + (toY - fromY) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/** A swipe to the next home page: the finger moves left, then the launcher scrolls on. */
	public void swipe() throws Exception {
		swipe(0.3f, 0.4f, 0.5f);
	}

	/** A finger's swipe, then the launcher's page offsets after it lifts. */
	public void swipe(float... offsets) throws Exception {
		float x = BitmapSurface.bitmap.getWidth() * 0.8f;
		fling(offsets[0] < offsets[offsets.length - 1] ? x : x / 4,
				offsets[0] < offsets[offsets.length - 1] ? x / 4 : x);
		for (float offset : offsets) {
			offsets(offset);
			run(20);
		}
	}

	/** A shake: the accelerometer at rest, then jerked. */
	public void shake() throws Exception {
		accelerometer(0f, 0f, 9.8f);
		run(250);
		accelerometer(15f, 15f, 15f);
		run(250);
		accelerometer(0f, 0f, 9.8f);
	}

	public void accelerometer(float x, float y, float z) {
		SensorManager manager = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
		SensorEvent event = SensorEventBuilder.newBuilder()
				.setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos())
				.build();
		Shadows.shadowOf(manager).sendSensorEventToListeners(event);
		ShadowLooper.idleMainLooper();
	}

	/** The screen turned off: the broadcast, and the wallpaper hidden. */
	public void screenOff() throws Exception {
		service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		setVisibility(false);
	}

	/** The screen turned on; the wallpaper shows again once the phone is unlocked. */
	public void screenOn() throws Exception {
		service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		ShadowLooper.idleMainLooper();
	}

	/** The battery broadcast: charge in percent, charger plugged in or not. */
	public void battery(int level, boolean plugged) {
		service.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_PLUGGED,
						plugged ? BatteryManager.BATTERY_PLUGGED_AC : 0));
		service.sendBroadcast(new Intent(plugged ? Intent.ACTION_POWER_CONNECTED
				: Intent.ACTION_POWER_DISCONNECTED));
		ShadowLooper.idleMainLooper();
	}

	/** The radio: its service state (ServiceState.STATE_*) and a GSM signal's RSSI in dBm. */
	public void signal(int serviceState, int rssi) {
		TelephonyManager telephony = service.getSystemService(TelephonyManager.class);
		ServiceState state = new ServiceState();
		state.setState(serviceState);
		Shadows.shadowOf(telephony).setServiceState(state);
		Shadows.shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder()
				.setCellSignalStrengths(Collections.singletonList(
						CellSignalStrengthGsmBuilder.newBuilder().setRssi(rssi).build()))
				.build());
		ShadowLooper.idleMainLooper();
	}

	public void command(String action, int x, int y) throws Exception {
		engine.dispatchWallpaperCommand(action, x, y, 0, null);
		ShadowLooper.idleMainLooper();
	}

	/** The launcher's page offset, as the window passes it on. */
	public void offsets(float xOffset) throws Exception {
		Field field = WallpaperService.Engine.class.getDeclaredField("mWindow");
		field.setAccessible(true);
		Object window = field.get(wallpaperEngine);
		Method dispatch = window.getClass().getMethod("dispatchWallpaperOffsets", float.class,
				float.class, float.class, float.class, float.class, boolean.class);
		dispatch.invoke(window, xOffset, 0.5f, 0.25f, 0f, 1f, false);
		ShadowLooper.idleMainLooper();
	}

	public void destroy() throws Exception {
		mWallpaperService.detach(mWindowToken);
		ShadowLooper.idleMainLooper();
	}

	public void savePng(File file) throws Exception {
		savePng(surface(), file);
	}

	/** What the screen shows of the activity on top. */
	public void saveActivityPng(File file) throws Exception {
		View decor = activities.get(activities.size() - 1).get().getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(surface().getWidth(), surface().getHeight(),
				Bitmap.Config.ARGB_8888);
		decor.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, screen.getWidth(), screen.getHeight());
		decor.draw(new Canvas(screen));
		savePng(screen, file);
	}

	private static void savePng(Bitmap bitmap, File file) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
