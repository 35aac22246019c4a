/*
 * Normalises with trim, then lower-casing in Locale.ROOT, so the key does not depend on the device
 * language. For example " My PDF " becomes "my pdf", and null becomes the empty key.
 */
package util;

import java.util.Locale;

/**
 * Key under which a Wi-Fi transfer storage category ("My PDF", "My Phone") is registered, and
 * looked up again from the category name the web page sends; case and surrounding spaces are
 * ignored.
 */
public final class CategoryKeys {

    private CategoryKeys() {
    }

    public static String keyOf(String name) {
        return name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
    }
}
