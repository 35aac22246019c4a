/*
 * Mutable storage settings shared through Holder.instance, whose getters normalise raw fields: a
 * null paths array becomes empty, the size text is parsed, and a missing directory falls back to
 * the external storage root.
 */
package app.config;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class StorageConfig {
    public final static String defaultDirectory = Environment.getExternalStorageDirectory() + "/";
    public String[] paths;
    public String fileName;
    public boolean compress = false;
    public String sizeText;
    public int retries = 10;
    public boolean readOnly = false;
    public boolean encrypted = false;
    public String directory = defaultDirectory;
    public int maxFiles;

    public static final class Holder {
        /**
         * Created when Holder is first touched, so every caller shares one mutable instance.
         */
        public static final StorageConfig instance = new StorageConfig();
    }

    public String[] getPaths() {
        if (paths != null && paths.length != 0) {
            return paths;
        } else {
            return new String[]{};
        }
    }

    public int getSize() {

        if (TextUtils.isEmpty(sizeText))
            return 0;

        // Null or empty text gives 0, "512" gives 512, and non-numeric text such as "10MB" throws
        // NumberFormatException.
        return Integer.valueOf(sizeText);
    }

    public String getDirectory() {

        // The directory field itself is left unchanged; only the returned path falls back, and the
        // default is created if absent.
        if (!new File(directory).exists()) {

            String result = defaultDirectory;

            File file = new File(result);
            if (!file.exists())
                file.mkdirs();

            return result;
        } else
            return directory;
    }
}
