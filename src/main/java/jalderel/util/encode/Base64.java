package jalderel.util.encode;

/**
 * Base64 decoding of the scene file, done by Android's own codec.
 */
public class Base64 {
	public static byte[] decode(byte[] data) {
		return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
	}
}
