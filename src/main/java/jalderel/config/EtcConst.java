/*
 * File extension strings, each written with its leading dot.
 */
package jalderel.config;

public final class EtcConst {
	public static String BANADROID_EXT = ".lic";
	public static String SAMSUNG_EXT = ".sam";
}
