/*
 * Creates ApiResult objects with the success flag, code and message set, and serialises them with
 * one shared Gson instance.
 */
package helper;

import com.google.gson.Gson;

import java.io.File;

import model.ApiResult;

/** Builds the Wi-Fi transfer API results and turns them into JSON. */
public final class JsonHelper {

    /**
     * Gson instances are thread-safe, so one is reused for every call.
     */
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static String toJson(ApiResult<?> result) {
        return GSON.toJson(result);
    }

    public static ApiResult<String> success(String message) {
        ApiResult<String> result = new ApiResult<>();
        result.success = true;
        // Every success carries code 200, so callers tell success from failure by the flag or the
        // code.
        result.code = 200;
        result.message = message;
        return result;
    }

    /** A success that also hands a file to the server side, e.g. a zip to download. */
    public static ApiResult<File> success(String message, File file) {
        ApiResult<File> result = new ApiResult<>();
        result.success = true;
        result.code = 200;
        result.message = message;
        result.value = file;
        return result;
    }

    public static <T> ApiResult<T> failure(int code, String message) {
        // The type parameter lets a failure stand in for any result type; value is left unset.
        ApiResult<T> result = new ApiResult<>();
        result.success = false;
        result.code = code;
        result.message = message;
        return result;
    }
}
