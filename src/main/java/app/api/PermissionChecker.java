/*
 * Maps a provider's accessMode and the requested access_mode to an allow flag plus, on refusal, a
 * 401 failure ApiResult. Provider mode 0 allows only requests with mode 0, mode 1 allows
 * everything, and mode 2 or any other value refuses everything. For example, accessMode 0 with
 * access_mode 1 returns false and the "no right to modify" message.
 */
package app.api;

import android.util.Pair;

import app.files.storage.StorageProvider;
import helper.JsonHelper;
import model.ApiResult;

public final class PermissionChecker {
    public final Pair<Boolean, ApiResult<String>> checkAccess(StorageProvider en, int access_mode) {
        switch (en.accessMode) {
            case 0:
                if (access_mode == 0)
                    return new Pair<>(true, null);
                return new Pair<>(false, JsonHelper.failure(401,
                        "You have no right to modify it"));
            case 1:
                return new Pair<>(true, null);
            case 2:
            default:
                break;
        }

        return new Pair<>(false, JsonHelper.failure(401,
                "No Access"));
    }
}
