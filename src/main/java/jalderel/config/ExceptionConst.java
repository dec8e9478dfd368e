/*
 * Holds one reassignable file-name string for use across the package.
 */
package jalderel.config;

public final class ExceptionConst {
	public static String EXCEPTION_FILENAME = "dummy";
}
