/*
 * Static wrappers around one Gson instance, built once and shared because Gson is thread-safe.
 * Both fromJson overloads treat null or empty text as absent.
 */
package app.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON through one shared Gson; used for intent extras and settings kept as text. */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** Null or empty text gives null; malformed text throws JsonSyntaxException. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    /**
     * The Type overload covers generic targets, such as a TypeToken's type for a list, which a
     * Class cannot express.
     */
    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    /**
     * Behaves exactly as the Class overload of fromJson, including null for null or empty text.
     */
    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
