/*
 * Stores the chosen language under the "app_lang" key in KV and exposes the supported codes
 * through two lazy lists: PREFERRED_LANGUAGES puts the device language first, and LANGUAGE_CHOICES
 * adds an empty follow-device entry ahead of that. Both are computed once on first getValue, so a
 * later device locale change does not reorder them while the process lives.
 */
package app.core;

import com.nornezo.lanbemex.layer.data.KV;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.Lazy;

public final class LanguageSettings {

    public static final LanguageSettings INSTANCE = new LanguageSettings();

    public static final ArrayList<String> SUPPORTED_LANGUAGES = new ArrayList<>(Arrays.asList("en", "es", "fr", "pt","de","ar","ja","ko"));

    public static final Lazy PREFERRED_LANGUAGES = (Lazy) LazyKt.lazy(PreferredLanguagesFactory.INSTANCE);

    public static final Lazy LANGUAGE_CHOICES = (Lazy) LazyKt.lazy(LanguageChoicesFactory.INSTANCE);

    public static String getSavedLanguage() {
        String string = KV.getString("app_lang", "");
        Intrinsics.checkNotNullExpressionValue(string, "getString(\"app_lang\",\"\")");
        return string;
    }


    /**
     * An empty code means follow the device language.
     */
    public static void saveLanguage(String code) {
        KV.putString("app_lang", code);
    }

    /**
     * Unlike getSavedLanguage, which falls back to an empty string, this returns defaultOne when
     * nothing is stored.
     */
    public static String getSavedLanguageOrDefault(String defaultOne) {
        Intrinsics.checkNotNullParameter(defaultOne, "code");
        String string = KV.getString("app_lang", defaultOne);
        Intrinsics.checkNotNullExpressionValue(string, "getString(\"app_lang\",code)");
        return string;
    }
}
