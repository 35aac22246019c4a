/*
 * Static helpers with no shared state. Array comparisons delegate to java.util.Arrays, with a
 * null-preserving float copy and hex formatting of a char. A reflective field reader walks the
 * class chain, and an asset copier streams through a fixed buffer.
 */
package app.protobuf;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

/** Small shared helpers: array comparison and copy, hex text, reflective field reads, assets. */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    public static boolean arraysEqual1(short[] a, short[] b) {
        return Arrays.equals(a, b);
    }

    /**
     * deepEquals compares nested arrays by content; two nulls give true, one null gives false.
     */
    public static boolean arraysEqual2(short[][] a, short[][] b) {
        return Arrays.deepEquals(a, b);
    }

    public static boolean arraysEqual3(short[][][] a, short[][][] b) {
        return Arrays.deepEquals(a, b);
    }

    public static float[] copyOf(float[] array) {
        // clone makes a new array, and for primitive floats that copy shares nothing with the
        // original.
        return array == null ? null : array.clone();
    }

    /** The char's code in lower-case hex, without leading zeros: '\n' gives "a". */
    public static String toHexString(char ch) {
        return Integer.toHexString(ch);
    }

    /**
     * The value of the named field, looked up on the object's class and its superclasses, even
     * when private; null when there is no such field or it cannot be read.
     */
    public static Object getFieldValue(Object target, String fieldName) {
        // Starts at the runtime class, so a field declared on a superclass is still found. When a
        // name is declared at several levels, the most derived one wins. A null target throws
        // NullPointerException.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                // Any failure other than a missing field returns null at once, without trying the
                // superclasses.
                return null;
            }
        }
        return null;
    }

    /** Copies the app asset at assetPath to destPath, creating its folder. */
    public static void copyAsset(String assetPath, String destPath) throws IOException {
        File dest = new File(destPath);
        File dir = dest.getParentFile();
        // A failed mkdirs is reported before any stream is opened, so no empty output file is
        // created.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // try-with-resources closes both streams even if the copy throws. An existing dest is
        // overwritten.
        try (InputStream in = Utils.getApp().getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
