/*
 * Resolves the app's chosen default font into a Typeface. The font file is downloaded once through
 * the Google Play services font provider and the cached copy is reused afterwards.
 * getDefaultFontName reads the font key from KV under "defaultFont" and keeps it in a static
 * field, and findDefaultFont matches it against the fixed FONTS list. fetchFont then loads the
 * cached file, or fetches the font, writes it with copyStream and loads that.
 */
package app.filelist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.StrictMode;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.KV;

import app.font2.FontConfig;
import java.util.Arrays;
import androidx.core.graphics.TypefaceCompatUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class FontLoader {
    /**
     * Fixed catalogue of selectable fonts, each with a display name and a provider query. Lookups
     * scan it in order and return the first entry whose key matches.
     */
    public static final List<FontConfig> FONTS = Arrays.asList(new FontConfig("Roboto", "name=Roboto"), new FontConfig("Shadows Into Light", "name=Shadows Into Light"), new FontConfig("Oswald", "name=Oswald"), new FontConfig("Noto Serif", "name=Noto Serif"), new FontConfig("Noto Sans", "name=Noto Sans"), new FontConfig("Open Sans", "name=Open Sans"), new FontConfig("Lobster", "name=Lobster"), new FontConfig("Lato", "name=Lato"), new FontConfig("Permanent Marker", "name=Permanent Marker"), new FontConfig("Inconsolata", "name=Inconsolata"), new FontConfig("Indie Flower", "name=Indie Flower"), new FontConfig("Montserrat", "name=Montserrat"), new FontConfig("Merienda", "name=Merienda"), new FontConfig("Ranga", "name=Ranga"), new FontConfig("Lobster", "name=Lobster"), new FontConfig("Ruslan Display", "name=Ruslan Display"), new FontConfig("Dancing Script", "name=Dancing Script"));
    public static String defaultFontName;
    public static final FontLoader INSTANCE = new FontLoader();

    /**
     * Returns the first FONTS entry whose key equals the stored default name, or null when the
     * scan finds no match.
     */
    public final FontConfig findDefaultFont() {
        Iterator<FontConfig> iterator = FONTS.iterator();
        Object obj;
        while (true) {
            if (iterator.hasNext()) {
                obj = iterator.next();
                FontConfig font = (FontConfig) obj;
                if (!Objects.equals(font.key, INSTANCE.getDefaultFontName())) {
                    continue;
                }
            } else {
                obj = null;
            }
            return (FontConfig) obj;
        }
    }

    /**
     * Returns the first entry whose key equals key. When none does, requireNonNull throws
     * NullPointerException instead of returning null.
     */
    public final FontConfig findFontByKey(String key) {
        Iterator<FontConfig> iterator = FONTS.iterator();
        Object obj;
        do {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
        } while (!Objects.equals(((FontConfig) obj).key, key));
        FontConfig font = (FontConfig) obj;
        Objects.requireNonNull(font);
        return font;
    }

    /**
     * Loads the default font from its cached file, or downloads it from the font provider and caches it first.
     */
    public final FontConfig fetchFont(Context context) throws PackageManager.NameNotFoundException, FileNotFoundException {
        String defaultFontName = getDefaultFontName();
        if (defaultFontName == null) {
            return null;
        }
        FontConfig defaultFont = findDefaultFont();
        // A stored name that matches no FONTS entry throws NullPointerException here.
        Objects.requireNonNull(defaultFont);
        FontConfig font = defaultFont;
        if (defaultFont.getFontFile().exists()) {
            font.typeface = Typeface.createFromFile(font.getFontFile());
            return font;
        }
        FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", font.query, R.array.a);
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        // Any status other than 0 counts as failure and returns null without writing a file.
        if (result.getStatusCode() != 0) {
            return null;
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        int len = fonts.length;
        // Only the first FontInfo whose stream opens is used. If its copy fails, the partial file
        // is deleted so the next call fetches again instead of loading a broken cache. If no
        // stream opens, the font is returned without a typeface.
        for (int i = 0; i < len; i++) {
            FontsContractCompat.FontInfo info = fonts[i];
            InputStream open = context.getContentResolver().openInputStream(info.getUri());
            if (open != null) {
                if (copyStream(font.getFontFile(), open)) {
                    font.typeface = Typeface.createFromFile(font.getFontFile());
                } else {
                    font.getFontFile().delete();
                }
                break;
            }
        }
        return font;
    }

    public final boolean copyStream(File filename, InputStream in) {
        boolean result;
        // StrictMode allows disk writes only for the copy, and every exit path restores the
        // previous policy.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fos = null;
        try {
            // Opened in overwrite mode, so any leftover file is replaced. Data moves in 1024-byte
            // chunks: a 2500-byte stream is written as 1024, 1024 and 452 bytes before read
            // returns -1.
            fos = new FileOutputStream(filename, false);
            result = true;
            byte[] b = new byte[1024];
            while (true) {
                int count = in.read(b);
                if (count != -1) {
                    fos.write(b, 0, count);
                } else {
                    break;
                }
            }
            TypefaceCompatUtil.closeQuietly(fos);
            StrictMode.setThreadPolicy(policy);
            return result;
        } catch (IOException e) {
            result = false;
            if (fos != null) {
                TypefaceCompatUtil.closeQuietly(fos);
            }
            StrictMode.setThreadPolicy(policy);
            return result;
        } catch (Throwable t) {
            if (fos != null) {
                TypefaceCompatUtil.closeQuietly(fos);
            }
            StrictMode.setThreadPolicy(policy);
            throw t;
        }
    }

    public final String getDefaultFontName() {
        // A missing setting leaves the field null, so KV is read again on each call until a value
        // exists. Once the field is set, later changes in KV are not seen here.
        if (defaultFontName == null) {
            defaultFontName = KV.getString("defaultFont", null);
        }
        return defaultFontName;
    }
}
