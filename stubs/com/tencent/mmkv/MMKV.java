// Stand-in for MMKV (com.tencent:mmkv), whose store is native; this one keeps the default store in a properties file under the app's files dir.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public final class MMKV {

    private static String rootDir;
    private static MMKV defaultInstance;

    private final String mmapId;
    private final File file;
    private final Properties values = new Properties();

    private MMKV(String mmapId, File file) {
        this.mmapId = mmapId;
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Returns the root directory, as the real initialize does. */
    public static synchronized String initialize(Context context) {
        if (rootDir == null) {
            rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        }
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV("mmkv.default", new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    public String mmapID() {
        return mmapId;
    }

    /** No shared-memory store here, so no descriptors. */
    public int ashmemFD() {
        return -1;
    }

    public int ashmemMetaFD() {
        return -1;
    }

    public String cryptKey() {
        return null;
    }

    public boolean encode(String key, int value) {
        return put(key, "i" + value);
    }

    public boolean encode(String key, long value) {
        return put(key, "l" + value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, "b" + value);
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, "s" + value);
    }

    public int decodeInt(String key, int defaultValue) {
        String v = get(key, 'i');
        try {
            return v == null ? defaultValue : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        String v = get(key, 'l');
        try {
            return v == null ? defaultValue : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = get(key, 'b');
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public String decodeString(String key, String defaultValue) {
        String v = get(key, 's');
        return v == null ? defaultValue : v;
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    /** Values carry a one-letter type tag, so a read with another type falls back to the default. */
    private synchronized String get(String key, char type) {
        String v = values.getProperty(key);
        if (v == null || v.isEmpty() || v.charAt(0) != type) {
            return null;
        }
        return v.substring(1);
    }

    private synchronized boolean put(String key, String tagged) {
        values.setProperty(key, tagged);
        return save();
    }

    /**
     * Each write rewrites the whole store to a .tmp file and then renames it over the old one; the
     * real MMKV instead writes into its memory-mapped file. The result of encode is whether this
     * write succeeded, and on a disk error the new value is still kept in memory.
     */
    private boolean save() {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return tmp.renameTo(file);
    }
}
