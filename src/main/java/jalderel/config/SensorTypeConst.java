/*
 * Defines two integer sensor type codes, 0 and 1, with no string lookup.
 */
package jalderel.config;

public final class SensorTypeConst {
	public static int SENSOR_SHAKE = 0;
	public static int SENSOR_PHYSICIAL = 1;
}
