/*
 * Holds the options for the file picker screen: a start folder, a label, preset paths, an
 * extension and a maximum count, which defaults to 10. It opens that screen through ARouter, with
 * the whole object serialized to JSON as "options".
 */
package app.listener;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

import app.json.JsonUtils;
import com.alibaba.android.arouter.launcher.ARouter;

public final class FilePickerConfig {
    public static final String externalRoot;
    public String currentDir = externalRoot;

    public String label;
    public String[] paths;
    public String extension;
    public int maxCount = 10;

    static {
        externalRoot = Environment.getExternalStorageDirectory() + "/";
    }

    public final String[] pathsOrEmpty() {
        // Returns a fresh empty array for null or empty paths, so callers can loop over the result
        // without a null check.
        return paths == null || paths.length == 0 ? new String[0] : paths;
    }

    public final String resolveDir() {

        // If currentDir no longer exists, falls back to the external storage root and creates it
        // if needed. currentDir itself is not changed.
        if (!new File(this.currentDir).exists()) {
            String dir = externalRoot;
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            return dir;
        } else {
            return currentDir;
        }
    }

    public void launchPicker(Activity activity, int requestCode) {
        ARouter.getInstance()
                .build("/lanbemex/selectFile")
                .withString("options", JsonUtils.toJson(this))
                .navigation(activity, requestCode);
    }

}
