/*
 * Describes one font: a key, a query string and a display name equal to the key, a URI and a
 * loaded Typeface filled in later, and a cache file path under the application's cache directory.
 * equals and hashCode compare key, query, name, uri and typeface, but not the file.
 */
package app.font2;

import app.util.PathUtils;
import util.HashUtils;

import android.graphics.Typeface;
import android.net.Uri;

import com.nornezo.lanbemex.EasyApplication;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FontConfig {
    public final String query;
    public final String name;
    public Uri uri;
    public Typeface typeface;
    public File file;

    /**
     * Needs EasyApplication.instance set, because it reads the cache directory from it; the font
     * folder is created if absent, but the file itself is not.
     */
    public FontConfig(String key, String query) {
        this.key = key;
        this.query = query;
        this.name = key;
        this.uri = null;
        this.typeface = null;
        // Font files are cached as <cacheDir>/font/font_<key>.ttf
        File cacheDir = new File(EasyApplication.instance.getCacheDir(), "font");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        this.file = new File(cacheDir, PathUtils.concat(new StringBuilder("font_"), key, ".ttf"));
    }

    public String key;

    @Override
    public final String toString() {
        return "FontConfig(key=" + key + ", query=" + query + ", name=" + name + ", uri=" + uri + ", typeface=" + typeface + ')';
    }

    /**
     * uri and typeface can change and feed the hash, so set them before using an instance as a map
     * key; when either is null it adds 0.
     */
    @Override
    public final int hashCode() {
        int result = key.hashCode() * 31;
        result = HashUtils.combine(query, result, 31);
        result = HashUtils.combine(name, result, 31);
        result = (result + (uri == null ? 0 : uri.hashCode())) * 31;
        return result + (typeface != null ? typeface.hashCode() : 0);
    }

    public final File getFontFile() {
        return file;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof FontConfig))
            return false;
        if (!Intrinsics.areEqual(key, ((FontConfig) other).key)) {
            return false;
        }
        if (!Intrinsics.areEqual(query, ((FontConfig) other).query)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, ((FontConfig) other).name)) {
            return false;
        }
        if (!Intrinsics.areEqual(uri, ((FontConfig) other).uri)) {
            return false;
        }
        return Intrinsics.areEqual(typeface, ((FontConfig) other).typeface);
    }
}
