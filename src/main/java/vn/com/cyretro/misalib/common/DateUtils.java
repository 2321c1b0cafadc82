package vn.com.cyretro.misalib.common;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

public class DateUtils {

	/**
	 * Decodes Base64 text, skips its first 4 bytes and gunzips the rest as UTF-8 text. Input that
	 * decodes to 4 bytes or fewer returns an empty string.
	 */
	public static String decompress(String s) throws IOException {
		byte[] buff = Base64.decode(s, Base64.DEFAULT);
		if (buff.length > 4) {
			// The first 4 bytes are skipped; the GZIP data follows them.
			GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(buff, 4, buff.length - 4));
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int value = 0;
			// Copies one byte at a time until read() returns -1 at the end of the GZIP stream.
			while ((value != -1)) {
				if ((value = gis.read()) != -1) {
					baos.write(value);
				}
			}
			gis.close();
			baos.close();
			return new String(baos.toByteArray(), "UTF-8");
		} else {
			return "";
		}
	}

	/**
	 * Format date to String.
	 *
	 * @param someDate the date to format
	 * @param pattern  the date format pattern to apply
	 * @return the formatted date as String
	 */
	public static String formatDate(Date someDate, String pattern) {
		// A null date gives null rather than an exception.
		if (someDate == null) {
			return null;
		}

		// Locale.US keeps digits and month names the same whatever the device language. A new
		// formatter is made on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);

		return sdf.format(someDate);
	}

	/**
	 * Parse String to date.
	 *
	 * @param dateString the String to parse
	 * @param pattern    the format pattern to apply
	 * @return the Date object, if input string could not be parsed, return null
	 */
	public static Date parseDate(String dateString, String pattern) {
		// Locale.US means month and day names in the input must be English.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
		sdf.setTimeZone(TimeZone.getDefault());
		Date dataRtn = null;

		// Any parse failure, including a null string, is swallowed and gives null.
		try {
			dataRtn = sdf.parse(dateString);
		} catch (Exception exception) {
		}
		return dataRtn;
	}

	public static void logException(Exception exception) {
		exception.printStackTrace();
	}
}
