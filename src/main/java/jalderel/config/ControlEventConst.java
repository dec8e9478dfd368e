/*
 * Maps a control name string to its int code 0 to 6 through getControlEvent; each _S string is
 * paired with the _I value of the same stem, so both must change together.
 */
package jalderel.config;

public class ControlEventConst {
	public static String CONTROL_CALL_S = "call";
	public static String CONTROL_WIFI_S = "wifi";
	public static String CONTROL_BLUETOOTH_S = "bluetooth";
	public static String CONTROL_GPS_S = "gps";
	public static String CONTROL_3G_S = "3g";
	public static String CONTROL_BATTERY_S = "battery";
	public static String CONTROL_SIGNAL_S = "signal";

	public static int CONTROL_CALL_I = 0;
	public static int CONTROL_WIFI_I = 1;
	public static int CONTROL_BLUETOOTH_I = 2;
	public static int CONTROL_GPS_I = 3;
	public static int CONTROL_3G_I = 4;
	public static int CONTROL_BATTERY_I = 5;
	public static int CONTROL_SIGNAL_I = 6;

	/**
	 * Kept at 100, outside the 0 to 6 range that getControlEvent returns.
	 */
	public static int CONTROL_OFF_IMAGE = 100;
	
	/**
	 * Exact, case-sensitive match, e.g. "wifi" gives 1 while "WiFi" or any unlisted name gives
	 * ExValue.VALUE_NONE; a null argument throws NullPointerException because equals is called on
	 * it.
	 */
	public static int getControlEvent(String controlEvt) {
		int nControlEvent = ExValue.VALUE_NONE;
		if (controlEvt.equals(CONTROL_CALL_S)) {
			nControlEvent = CONTROL_CALL_I;
		} else if (controlEvt.equals(CONTROL_WIFI_S)) {
			nControlEvent = CONTROL_WIFI_I;
		} else if (controlEvt.equals(CONTROL_BLUETOOTH_S)) {
			nControlEvent = CONTROL_BLUETOOTH_I;
		} else if (controlEvt.equals(CONTROL_GPS_S)) {
			nControlEvent = CONTROL_GPS_I;
		} else if (controlEvt.equals(CONTROL_3G_S)) {
			nControlEvent = CONTROL_3G_I;
		} else if (controlEvt.equals(CONTROL_BATTERY_S)) {
			nControlEvent = CONTROL_BATTERY_I;
		} else if (controlEvt.equals(CONTROL_SIGNAL_S)) {
			nControlEvent = CONTROL_SIGNAL_I;
		}
		
		return nControlEvent;
	}
}
