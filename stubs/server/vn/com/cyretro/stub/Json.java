// Stand-in for the shop's back end (which can't be had), used by tests and the start command: small helpers.
package vn.com.cyretro.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPOutputStream;

final class Json {
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** The notification server's dates (seed "ismac", its PushDate and LastdatePullData): 12-hour clock, AM/PM. */
    static final DateTimeFormatter ISMAC_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm:ss a", java.util.Locale.US);

    private Json() {
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : BackendServer.GSON.toJsonTree(v));
        }
        return o;
    }

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Lower case without Vietnamese diacritics, for searching. */
    static String norm(String s) {
        String n = Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.replace('đ', 'd').replace('Đ', 'D').toLowerCase().trim();
    }

    /** The text a Base64 value stands for, or the value itself when it is no Base64 of UTF-8 text. */
    static String unbase64(String s) {
        try {
            byte[] raw = Base64.getDecoder().decode(s.replaceAll("\\s", "")); // the app wraps lines (Base64.DEFAULT)
            String text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(raw)).toString();
            return !text.isEmpty() && text.chars().noneMatch(Character::isISOControl) ? text : s;
        } catch (IllegalArgumentException | CharacterCodingException e) {
            return s;
        }
    }

    static String now() {
        return LocalDateTime.now().format(ISO);
    }

    /** Milliseconds of an ISO date (with or without offset; no offset = this machine's zone). */
    static long millis(String iso, long def) {
        if (iso == null || iso.trim().isEmpty()) return def;
        // an offset written +0700 (the app's "ZZZZZ" on a JVM) read as +07:00
        String t = iso.trim().replaceAll("([+-]\\d\\d)(\\d\\d)$", "$1:$2");
        try {
            return OffsetDateTime.parse(t).toInstant().toEpochMilli();
        } catch (Exception ignored) {
        }
        try {
            return LocalDateTime.parse(t).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception ignored) {
        }
        try {
            return LocalDateTime.parse(t, ISMAC_DATE).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception ignored) {
        }
        try {
            return LocalDate.parse(t.substring(0, Math.min(10, t.length()))).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception e) {
            return def;
        }
    }

    /** Turns seed "DaysAgo" fields into dates relative to today. */
    static void resolveDates(JsonObject data) {
        String[][] fields = {{"orders", "OrderDate"}, {"notifications", "ModifiedDate"}, {"news", "PushDate"},
                {"ismac", "PushDate"}, {"feedbacks", "CreatedDate"}};
        for (String[] f : fields) {
            if (!data.has(f[0])) continue;
            int i = 0;
            for (JsonElement e : data.getAsJsonArray(f[0])) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("DaysAgo")) {
                    LocalDateTime at = LocalDate.now().minusDays(o.remove("DaysAgo").getAsInt()).atTime(8, 30).plusMinutes(i++);
                    o.addProperty(f[1], at.format(f[0].equals("ismac") ? ISMAC_DATE : ISO));
                }
            }
        }
    }

    static JsonArray page(List<JsonObject> rows, int pageIndex, int pageSize) {
        JsonArray out = new JsonArray();
        int start = Math.max(0, (Math.max(1, pageIndex) - 1) * Math.max(1, pageSize));
        for (int i = start; i < rows.size() && i < start + Math.max(1, pageSize); i++) out.add(rows.get(i));
        return out;
    }

    /** Phone number digits, national form ("84912..." and "+84 912..." become "0912..."). */
    static String phone(String tel) {
        String digits = tel.replaceAll("\\D", "");
        return digits.startsWith("84") && digits.length() > 9 ? "0" + digits.substring(2) : digits;
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }


    /** Base64 of a 4-byte little-endian length and the GZIP of the UTF-8 text (as DateUtils.decompress reads). */
    static String compress(String text) throws java.io.IOException {
        byte[] raw = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(raw.length).array());
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(raw);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** A 0.3 s mono 8 kHz 16-bit PCM WAV tone. */
    static byte[] wav(int hz) {
        int rate = 8000, samples = rate * 3 / 10;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.array();
    }
}
