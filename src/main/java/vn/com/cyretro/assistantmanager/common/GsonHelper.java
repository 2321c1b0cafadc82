/*
 * Supplies one shared Gson that reads and writes java.util.Date as ISO 8601 text. The adapter
 * serializes through AppUtils.formatIso8601 and parses with the Joda ISO parser, and the presenter
 * uses this Gson to decode bot replies. Bad date strings become null instead of failing the whole
 * parse.
 */
package vn.com.cyretro.assistantmanager.common;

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
import java.util.Date;

import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

public class GsonHelper {
    private static Gson instance;

    public static Gson getGson() {
        // The instance is built on the first call and the same one is returned afterwards.
        if (instance == null) {
            GsonBuilder builder = new GsonBuilder();
            // One object handles both directions, so Date fields are written by serializeDate and
            // read by deserializeDate.
            builder.registerTypeAdapter(Date.class, new WcfCalendarDeserializer());
            instance = builder.create();
        }
        return instance;
    }

    public static class WcfCalendarDeserializer implements JsonDeserializer<Date>,
            JsonSerializer<Date> {

        public JsonElement serializeDate(Date src, Type typeOfSrc,
                                         JsonSerializationContext context) {
            // The text carries milliseconds and the zone offset of the device's default time zone.
            return new JsonPrimitive(AppUtils.formatIso8601(src));
        }

        /**
         * Parses an ISO 8601 string; returns null when it is empty or cannot be parsed.
         */
        public Date deserializeDate(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) throws JsonParseException {
            try {
                // getAsString throws for arrays and objects; that and any parse error are
                // swallowed, and the method returns null.
                String stringTime = json.getAsString();
                if (stringTime != null && stringTime.length() > 0) {
                    // A string without an offset is read in the device's default time zone, while
                    // one with an offset keeps the instant it names.
                    return ISODateTimeFormat.dateTimeParser()
                            .withZone(DateTimeZone.getDefault()).parseDateTime(stringTime).toDate();
                }
            } catch (Exception e) {
            }
            return null;
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * com.google.gson.JsonDeserializer#deserialize(com.google.gson.JsonElement
         * , java.lang.reflect.Type,
         * com.google.gson.JsonDeserializationContext)
         */
        @Override
        public Date deserialize(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
            // Delegates so the parsing rules live in one place.
            return deserializeDate(json, typeOfT, context);
        }

        /*
         * (non-Javadoc)
         *
         * @see com.google.gson.JsonSerializer#serialize(java.lang.Object,
         * java.lang.reflect.Type,
         * com.google.gson.JsonSerializationContext)
         */
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // Delegates so the writing rules live in one place.
            return serializeDate(src, typeOfSrc, context);
        }

    }
}
