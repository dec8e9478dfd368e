/*
 * Encrypts and decrypts text with RC4 from the Java crypto provider, taking the key as its UTF-8
 * bytes. encrypt gives lowercase hex with two digits per byte, and decrypt reverses that form.
 */
package jalderel.util.secu;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * RC4 with the given key; the cipher text travels as one line of hex.
 */
public class Security {
	public String encrypt(String text, String key) {
		try {
			byte[] data = rc4(text.getBytes("UTF-8"), key);
			// The width keeps leading zero bytes, so the bytes 00 0f give "000f" and not "f".
			return String.format("%0" + (data.length * 2) + "x", new BigInteger(1, data));
		} catch (Exception e) {
			return "";
		}
	}

	public String decrypt(String hex, String key) {
		try {
			// An odd final hex digit is dropped, and a non-hex pair makes parseInt throw, which
			// gives "".
			byte[] data = new byte[hex.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
			}
			return new String(rc4(data, key), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private byte[] rc4(byte[] data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("RC4");
		// RC4 is a symmetric stream cipher, so ENCRYPT_MODE serves both directions.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "RC4"));
		return cipher.doFinal(data);
	}
}
