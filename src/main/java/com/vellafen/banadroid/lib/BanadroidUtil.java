/*
 * Helpers for an Android client: reading HTTP basic-auth credentials and a stage-selected host
 * name from a bundled XML asset, pushing those credentials into a WebView or an Apache HTTP
 * client, deriving a hashed device identifier, verifying RSA signatures, and running a reflective
 * self-check against the running context. getCredentials returns a map keyed by AuthScope whose
 * values are UsernamePasswordCredentials, and both setCredentials overloads rely on exactly that
 * layout. Both asset readers parse the same file and fall back quietly on any failure.
 * getDeviceIdBytes reports why no identifier exists through DeviceIdNotFoundException but throws
 * it unchecked.
 */
package com.vellafen.banadroid.lib;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.Base64;
import android.util.Xml;
import android.webkit.WebView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;

public final class BanadroidUtil {

  /**
   * Asset read by both getCredentials and getDomainName.
   */
  private static final String ARGS_FILE = "args.xml";
  private static final String PRODUCTION_DOMAIN = "app.example";
  private static final String STAGING_DOMAIN = "staging." + PRODUCTION_DOMAIN;
  private static final String DEVELOPMENT_DOMAIN = "test." + PRODUCTION_DOMAIN;

  /**
   * Builds class, method and field names from an encoded table, reaches them through reflection,
   * and compares bytes read from the context with an expected byte string decoded from the first
   * table entry.
   */
  public static void checkSignature(final Context context) {
		byte[][] ents_first = new byte[][] { {35, 0, 97, 46, 60, 105, 26, 44, -44, 30, 6, -48, 106, 8, 46, -42, 1, 6, 10, 45, 40, -36, 52, 24, 53, -48, 33, -36, 35, 27, -34, -35, 63, -49, -37, 0, -48, 11, -63, 35, 12, 62, -61, 59, -51, -52, 54, -12, -38, -52, -36, -33, 46, -3, 46, 60, -16, -40, 39, -41, 38, -25, -5, -47, -40, -29, -30, -60, -27, -51, -21, -37, -18, -54, -7, -52, -63, -64, -24, -20, -24, -24, -99, -23, -56, -13, -58, -63}, new byte[] {52, 58, 51, 32, 38, 59, 63, 96, 40, 40, 38, 34, 111, 26, 58, -41, 32, 18, 19}, new byte[] {49, 51, 48, 39, 61, 63}, new byte[] {15, 13, 98, 56, 51, 98, 13, 38, 11, 5, 22, 10, 37, 0, 13, 42, 39, 43, 32, 5}, new byte[] {15, 102, 13, 102, 12, 25, 25, 36, 60, 110, 5, 44, 51, 55, 22, 34, 39, 61, 50, 5}, new byte[] {15, 102, 13, 102, 12, 25, 25, 36, 60, 110, 5, 44, 51, 55, 106, 34, 39, 43, 13, -44, 59, 56, 10, 1}, new byte[] {15, 102, 13, 102, 12, 25, 25, 36, 60, 110, 5, 44, 51, 55, 47, -47, 63, 43, 31, 5}, new byte[] {54, 102, 59, 36, 51, 39, 25, 98, 57, 52, 1, 34, 58, -47, 30, 25}, new byte[] {49, 29, 110, 19, 60, 8, 13, 38, 12, 52, 1, -47, 48, 48, 44, 25}, new byte[] {52, 59, 29, 96, 8, 13, 110, -44, 55, 53, 13, 105, 58, 47, 47, 106, 32, 49, 18, 52, 59, 56, 49, -60, 36, 37 , 43, -46, 59, 49, -33, -40, 47, 44, 37, 6}, new byte[] {15, 102, 13, 102, 2, 9, 110, -44, 57, 5, 5, -43, 48, 106, 54, 25}, new byte[] {0, 100, 63, 16, 5, 12, 14, 42, 0, 37, 18, 29}, new byte[] {15, 29, 59, 36, 11, 8, 1, 98} };
		String[] sa_first = new String[ents_first.length];

		// The reflective exceptions listed at the end are swallowed, so the method just returns;
		// unchecked exceptions thrown inside the block are not caught.
		try {
			for (int i = 0; i < ents_first.length; i ++) {
				byte[] ents_sec = new byte[ents_first[i].length];

				for (int j = 0; j < ents_sec.length; j ++) {
					byte ents_third = (byte) 85;
					// Each entry is decoded by XORing every byte with 85 and then subtracting its
					// index.
					ents_sec[j] = (byte) ((ents_first[i][j] ^ ents_third) - j);
				}

				sa_first[i] = new String(ents_sec);
			}

			Method m = 
					Class.forName(sa_first[1]).
					getMethod(sa_first[2],
										byte[].class,
										int.class);

			// entries from index 3 on are decoded a second time
			for (int i = 3; i < sa_first.length; i ++) {
				// The method resolved from entries 1 and 2 decodes entries 3 onward again, with 10
				// as its int argument; entries 0 to 2 keep only the first decoding.
				byte[] ents_sec = (byte[]) m.invoke(null, sa_first[i].getBytes(), 10);
				sa_first[i] = new String(ents_sec);
			}

			Method s_firstCreate = 
					Class.forName(sa_first[9]).
					getMethod(sa_first[10],
										String.class);
			Object s_firstInstance = 
					s_firstCreate.
					invoke(null, sa_first[11]);
			Method s_firstConvert = 
					s_firstInstance.
					getClass().
					getMethod(sa_first[12],
										byte[].class);
			Method s_firstContextMethod = 
					context.
					getClass().
					getMethod(sa_first[4]);
			Object s_firstContextObj = 
					s_firstContextMethod.
					invoke(context);
			Method s_firstContextSecondMethod = 
					context.
					getClass().
					getMethod(sa_first[5]);
			Object s_firstContextSecondObj = 
					s_firstContextSecondMethod.
					invoke(context);
			Method s_firstLookupMethod = 
					s_firstContextSecondObj.
					getClass().
					getMethod(sa_first[6],
										String.class,
										int.class);
			// The second context result is asked for an object keyed by the first result's string,
			// with 64 as the int flag.
			Object s_firstLookupObj = 
					s_firstLookupMethod.
					invoke(s_firstContextSecondObj, 
								 (String) s_firstContextObj,
								 64);
			Field s_firstField = 
					s_firstLookupObj.
					getClass().
					getField(sa_first[7]); 	
			Object s_firstFieldObj = 
					s_firstField.
					get(s_firstLookupObj);
			// Only the first element of the array field is compared.
			Object s_firstEntryObj = 
					((Object[])s_firstFieldObj)[0];
			Method s_firstEntryMethod = 
					s_firstEntryObj.
					getClass().
					getMethod(sa_first[8]);
			byte[]	s_firstEntryBytes = 
					(byte[]) s_firstEntryMethod.
					invoke(s_firstEntryObj);
			// The converter instance built from entries 9 to 12 turns the entry bytes into the
			// value compared below.
			byte[] sh_second = 
					(byte[]) s_firstConvert.
					invoke(s_firstInstance,
								 new Object[] {s_firstEntryBytes});
			byte[] sh_first = 
					(byte[]) m.invoke(null, sa_first[0].getBytes(), 10);

			// compares the expected bytes with the converted entry
			int k_third = 0;

			// Subtracting per byte and OR-ing the differences leaves k_third zero only when every
			// compared byte matches; sh_second must be at least as long as sh_first.
			for (int i = 0; i < sh_first.length; i ++) {
				sh_first[i] -= sh_second[i];
				k_third |= sh_first[i];
			}

			int kp_third = 12/k_third; 
			byte[] ents_third = new byte[64];		

			for (int i = 0; i < ents_third.length; i ++) {
				kp_third = ((kp_third + i) ^ 170);
				ents_third[i] = (byte) kp_third;					
			}
		} catch (ClassNotFoundException c) {
		} catch (SecurityException s) {
		} catch (NoSuchMethodException n) {
		} catch (IllegalArgumentException i) {
		} catch (IllegalAccessException i) {
		} catch (InvocationTargetException i) {
		} catch (NoSuchFieldException n) {
		}
  }

  /**
   * Returns an empty map when the asset is missing or unparsable; a parse error midway keeps the
   * pairs already stored.
   */
  public static Map getCredentials(Context c) {
    Map credentials = new HashMap(16);
    InputStream is = null;
    try {
      is = c.getResources().getAssets().open(ARGS_FILE);
      XmlPullParser parser = Xml.newPullParser();
      parser.setInput(is, "utf-8");
      String userName = null, realm = null, host = null, password = null;
      // State 0 looks for a basic element, state 1 collects its username and password.
      int state = 0;
      do {
        int type = parser.next();
        if (type == XmlPullParser.END_DOCUMENT) {
          break;
        }
        switch (state) {
          case 1: // inside a basic element
            if (type == XmlPullParser.START_TAG) {
              final String name = parser.getName();
              // Only text directly after the start tag counts, so whitespace or a nested element
              // before the value leaves the field unset.
              if ("username".equals(name) && parser.next() == XmlPullParser.TEXT) {
                userName = parser.getText();
              } else if ("password".equals(name)
                  && parser.next() == XmlPullParser.TEXT) {
                password = parser.getText();
              }
              // A pair is stored once both values are seen; then the state resets so the next
              // basic element needs its own host and realm. Scopes that compare equal overwrite
              // earlier entries.
              if (userName != null && password != null) {
                credentials.put(
                    new AuthScope(host, 443, realm),
                    new UsernamePasswordCredentials(userName, password));
                userName = realm = host = password = null;
                state = 0;
              }
            }
            break;
          default: // start
            if (type == XmlPullParser.START_TAG
                && "basic".equals(parser.getName())) {
              // Host and realm are taken by attribute position, not name, so their order in the
              // XML matters.
              host = parser.getAttributeValue(0);
              realm = parser.getAttributeValue(1);
              state = 1;
            }
            break;
        }
      } while (true);
    } catch (Exception e) {
      // NOP
    } finally {
      try {
        // When open failed, is is null and the resulting exception is swallowed here.
        is.close();
      } catch (Exception e) {
        // NOP
      }
    }
    return credentials;
  }

  public static final String getDeviceId(Context c) {
    // Encodes the digest as URL-safe Base64 on a single line.
    return Base64.encodeToString(getDeviceIdBytes(c), Base64.NO_WRAP | Base64.URL_SAFE);
  }

  /**
   * Throws DeviceIdNotFoundException unchecked through sneakyThrow, with its cause code set.
   */
  public static final byte[] getDeviceIdBytes(Context c) {
    try {
		byte[][] ents_first = new byte[][] { {-94, -93, -77, -109, -72, -67, -65, -87, -80, -103, -86, -72, 71, -77, -76, -79}, {-75, -84, -76, -76, -84}, {-94, -93, -77, -109, -68, -94, -68, -81, -65, -73, -87, -75, -69, -109, -73}, {-94, -93, -77, -109, -88, -73, -100, -66, -84, -72, -86} };
		String[] sa_first = new String[ents_first.length];

			for (int i = 0; i < ents_first.length; i ++) {
				byte[] ents_sec = new byte[ents_first[i].length];

				// Decodes each entry with XOR against 197 as a byte, then subtracts the index.
				for (int j = 0; j < ents_sec.length; j ++) {
					ents_sec[j] = ents_first[i][j];
					byte ents_third = (byte) 197;
					ents_sec[j] = (byte) (ents_sec[j] ^ (byte) ents_third);
					ents_sec[j] = (byte)(ents_sec[j] - j);
				}
					sa_first[i] = new String(ents_sec);
			}
			String deviceId = null;
			Class c_first = null;
			Object m_firstObj = null;
			Method s_firstMethod = null;

			try {
				// Calls a String-argument method on the context, then a no-arg method on its
				// result to get the identifier.
				s_firstMethod = c.
					getClass().
					getMethod(sa_first[0],
										String.class); 				
				m_firstObj = s_firstMethod.
					invoke(c, sa_first[1]);
				c_first = m_firstObj.getClass();
				s_firstMethod = c_first.getMethod(sa_first[2]);			

				deviceId = (String)s_firstMethod.invoke(m_firstObj);

				// A null identifier picks a cause: AIRPLANE_MODE when the airplane setting is
				// non-zero, otherwise NO_SIMCARD when the queried int is anything but 5, else
				// UNKNOWN.
				if (deviceId == null) {
				int s_firstcause = DeviceIdNotFoundException.UNKNOWN;		
		    if (Settings.System.getInt(c.getContentResolver(),
                                       Settings.System.AIRPLANE_MODE_ON, 0) != 0) {
					s_firstcause = DeviceIdNotFoundException.AIRPLANE_MODE;		
				} else {
					Method s_firstSecondMethod = null;
					Integer s_firstCode = null;

					s_firstSecondMethod = c_first.getMethod(sa_first[3]);
					s_firstCode = (Integer) s_firstSecondMethod.
						invoke(m_firstObj);

					if (s_firstCode.intValue() != 5) {
						s_firstcause = DeviceIdNotFoundException.NO_SIMCARD;		
					}
				}
				throw new DeviceIdNotFoundException(s_firstcause);
				}
			} catch (DeviceIdNotFoundException d) {
				throw d;
			}catch (Exception e) {
				throw new DeviceIdNotFoundException(DeviceIdNotFoundException.UNKNOWN);
			}

			byte[] sa_first_first = deviceId.getBytes();
			byte[] ents_second = new byte[sa_first_first.length+32];

			for (int i = 0; i < sa_first_first.length; i ++) {
				ents_second[i] = sa_first_first[i];					
			}				

			// Needs at least six bytes; a shorter identifier throws
			// ArrayIndexOutOfBoundsException, which reaches the caller through sneakyThrow.
			int kp_sec = (sa_first_first[0]<< 24 | sa_first_first[5] << 16 | sa_first_first[1] << 8 | sa_first_first[3]);

			for (int i = sa_first_first.length; i < ents_second.length; i ++) {
				for (int j = 0; j < 8; j ++) {
					int tap = (kp_sec >>> 3) ^ kp_sec;
					kp_sec = (kp_sec >>> 1) | (((tap ^ (tap >>> 2)) & 1) << 15);
				}

				ents_second[i] = (byte)(kp_sec & 255 );					
			}


			byte[] s_firstexec2 = null;

			try {
				// Hashes only the raw identifier bytes, giving a 20-byte SHA-1 value, or null if
				// SHA-1 is unavailable.
				s_firstexec2 = MessageDigest.getInstance("SHA-1").digest(sa_first_first);	
			} catch (NoSuchAlgorithmException e) {
				s_firstexec2 = null;
      }

			return s_firstexec2;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns the production domain unless the asset holds an stg value of "1" (staging) or "2"
   * (development).
   */
  public static String getDomainName(Context context) {
    String host = PRODUCTION_DOMAIN;
    Resources resources = context.getResources();
    InputStream is = null;
    try {
      is = resources.getAssets().open(ARGS_FILE);
      XmlPullParser parser = Xml.newPullParser();
      parser.setInput(is, "utf-8");
      do {
        final int type = parser.next();
        if (type == XmlPullParser.END_DOCUMENT) {
          break;
        }
        // A later stg element overrides an earlier one; other values leave the current host
        // unchanged.
        if (type == XmlPullParser.START_TAG && "stg".equals(parser.getName())
            && parser.next() == XmlPullParser.TEXT) {
          final String stage = parser.getText();
          if ("1".equals(stage)) {
            host = STAGING_DOMAIN;
          } else if ("2".equals(stage)) {
            host = DEVELOPMENT_DOMAIN;
          }
        }
      } while (true);
    } catch (Exception e) {
      // NOP
    } finally {
      try {
        is.close();
      } catch (Exception e) {
        // NOP
      }
    }
    return host;
  }

  /**
   * The map must hold AuthScope keys and UsernamePasswordCredentials values or the casts fail; the
   * WebView gets host and realm only, so the scope port is not passed on.
   */
  public static void setCredentials(Map map, WebView view) {
    for (Iterator it = map.keySet().iterator(); it.hasNext();) {
      AuthScope scope = (AuthScope) it.next();
      UsernamePasswordCredentials creds = (UsernamePasswordCredentials) map
          .get(scope);
      view.setHttpAuthUsernamePassword(scope.getHost(), scope.getRealm(), creds
          .getUserName(), creds.getPassword());
    }
  }

  /**
   * Registers each scope with the client's credentials provider, port included.
   */
  @SuppressWarnings("unchecked")
  public static void setCredentials(Map map, DefaultHttpClient client) {
    for (Iterator it = map.keySet().iterator(); it.hasNext();) {
      AuthScope scope = (AuthScope) it.next();
      UsernamePasswordCredentials creds = (UsernamePasswordCredentials) map
          .get(scope);
      client.getCredentialsProvider().setCredentials(scope, creds);
    }
  }

  /**
   * Returns false when certificate parsing, key setup or verification throws one of the caught
   * exceptions; data is encoded with the platform default charset.
   */
  public static boolean verifySignature(byte[] cert, String data, String signature) {
    boolean result = false;
    try {
      PublicKey publicKey = X509Certificate.getInstance(cert).getPublicKey();
      Signature sig = Signature.getInstance("SHA1withRSA");
      sig.initVerify(publicKey);
      sig.update(data.getBytes());
      // The signature must be URL-safe Base64, as getDeviceId produces.
      result = sig.verify(Base64.decode(signature, Base64.NO_WRAP | Base64.URL_SAFE));
    } catch (CertificateException e) {
    } catch (NoSuchAlgorithmException e) {
    } catch (InvalidKeyException e) {
    } catch (SignatureException e) {
    }
    return result;
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Declaring a RuntimeException return lets callers write throw sneakyThrow(t), so the compiler
    // treats the call site as ending.
    throw (T) thrown;
  }

}
