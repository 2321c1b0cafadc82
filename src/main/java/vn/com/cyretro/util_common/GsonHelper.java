/*
 * Builds a Gson whose Date handling uses one adapter for both directions. Writing turns a Date
 * into local-time text with milliseconds, followed by the zone offset. Reading accepts ISO-8601
 * text through Joda-Time and yields null for empty or unparseable input instead of failing.
 */
package vn.com.cyretro.util_common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class GsonHelper {

    /**
     * The only pattern used by formatWithOffset. It has no zone field, so the offset is appended
     * as a separate piece.
     */
    public static String formatMillis = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static String formatSeconds = "yyyy-MM-dd'T'HH:mm:ss";
    public static String formatMicros = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ";
    public static String formatSecondsOffset = "yyyy-MM-dd'T'HH:mm:ssZ";

    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Because the adapter implements both JsonSerializer and JsonDeserializer, this one
        // registration covers both writing and reading Date values.
        gsonBuilder.registerTypeAdapter(Date.class, new WcfCalendarDeserializer());
        return gsonBuilder.create();
    }

    public static class WcfCalendarDeserializer implements JsonSerializer,
            JsonDeserializer {

        public static String formatWithOffset(Date date) {
            if (date == null)
                return null;
            // Both parts use the JVM's default time zone and Locale.US, so the digits and the
            // offset describe the same local time whatever the app language.
            String ret = new SimpleDateFormat(formatMillis, Locale.US).format(date);
            try {
                // If formatting the offset fails, the local part is returned alone, without any
                // zone.
                ret += new SimpleDateFormat("ZZZZZ", Locale.US).format(date);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
            return ret;
        }

        @Override
        public Object deserialize(JsonElement jsonElement, Type type,
                                  JsonDeserializationContext jsonDeserializationContext)
                throws JsonParseException {
            return parseDate(jsonElement, type, jsonDeserializationContext);
        }

        @Override
        public JsonElement serialize(Object t, Type type,
                                     JsonSerializationContext jsonSerializationContext) {
            return serializeDate((Date) t, type, jsonSerializationContext);
        }

        public JsonElement serializeDate(Date src, Type typeOfSrc,
                                         JsonSerializationContext context) {
            return new JsonPrimitive(formatWithOffset(src));
        }

        public Date parseDate(JsonElement json, Type typeOfT,
                              JsonDeserializationContext jsonDeserializationContext)
                throws JsonParseException {

            try {
                String text = json.getAsString();
                // Empty text skips parsing and returns null.
                if (text != null && text.length() > 0) {
                    DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser();
                    // Text carrying its own offset is converted into the default zone, and text
                    // without one is read as default-zone local time. Any parse error is swallowed
                    // and gives null.
                    DateTime dateTime = parser.withZone(DateTimeZone.getDefault())
                            .parseDateTime(text);
                    return dateTime.toDate();
                }
            } catch (Exception e) {
            }
            return null;
        }
    }
}
