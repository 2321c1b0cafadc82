/*
 * Prints an exception's stack trace to standard error and records nothing else.
 */
package vn.com.cyretro.util_common;

public class ErrorLogger {

	public static void logException(Exception e) {
		e.printStackTrace();
	}

}
