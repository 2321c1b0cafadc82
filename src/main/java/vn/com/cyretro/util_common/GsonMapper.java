/*
 * Copies an object by serializing it to JSON and reading it back with the shared Gson, which uses
 * GsonHelper's Date handling.
 */
package vn.com.cyretro.util_common;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonMapper {

	private static GsonMapper instance;
	private static Gson gson;

	public static GsonMapper getInstance() {
        if (instance == null) {
            // gson is assigned only here, so convert works only after getInstance has run.
            gson = GsonHelper.createGson();
            instance = new GsonMapper();
        }
        return instance;
	}

	public <T> T convert(T sourceObj, Class<T> targetClass) {
		try {
			String json = gson.toJson(sourceObj);
            return gson.fromJson(json, targetClass);
        } catch (JsonSyntaxException e) {
            ErrorLogger.logException(e);
		}
		// A JSON syntax failure returns null.
		return null;
	}

}
