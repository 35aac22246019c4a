/*
 * Adds a suppressed exception to a cause, calling Throwable.addSuppressed when the Android SDK
 * level is 19 or higher, or unknown, and otherwise deferring to PlatformImplementations.
 * SdkVersion reads the level once, reflectively, in its static initializer, so on a plain JVM the
 * lookup fails and the direct call is used.
 */
package app.compat;

import java.lang.reflect.Field;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class SuppressionStrategy extends PlatformImplementations {

    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNull(cause, "cause");
        Intrinsics.checkNotNull(exception, "exception");

        // An unknown SDK version is treated as supporting suppressed exceptions.
        Integer sdkInt = SdkVersion.sdkInt;
        // For example, sdkInt 18 takes the superclass path, while 19 or null calls
        // Throwable.addSuppressed directly.
        boolean supports = sdkInt == null || sdkInt >= 19;
        if (supports) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            Integer result = null;

            // Catching Throwable covers a missing Build class off Android as well as a missing or
            // inaccessible field.
            try {
                Class<?> clazz = Class.forName("android.os.Build$VERSION");
                Field field = clazz.getField("SDK_INT");
                Object value = field.get(null);
                result = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable ignore) {
                // The version stays unknown.
            }

            // A level of zero or below becomes null and counts as unknown.
            sdkInt = result != null ? result > 0 ? result : null : null;
        }
    }
}
