package app.core;

import collection.ArrayCollection;
import com.nornezo.lanbemex.layer.data.KV;
import app.crypto.field.DimenUtil;
import core.NullChecks;
import java.util.ArrayList;
import lazy.LazyValue;

public final class LanguageSettings {

    public static final LanguageSettings INSTANCE = new LanguageSettings();

    /**
     * Order matters here. PreferredLanguagesFactory keeps this order and only moves the device
     * language to the front.
     */
    public static final ArrayList<String> SUPPORTED_LANGUAGES = new ArrayList<>(new ArrayCollection(new String[]{"en", "es", "fr", "pt","de","ar","ja","ko"}, true));

    public static final LazyValue PREFERRED_LANGUAGES = (LazyValue) DimenUtil.lazy(PreferredLanguagesFactory.INSTANCE);

    public static final LazyValue LANGUAGE_CHOICES = (LazyValue) DimenUtil.lazy(LanguageChoicesFactory.INSTANCE);

    /**
     * Returns an empty string when nothing was saved. This matches the leading empty entry in
     * LANGUAGE_CHOICES.
     */
    public static String getSavedLanguage() {
        String string = KV.getString("app_lang", "");
        NullChecks.checkValueNotNull(string, "getString(\"app_lang\",\"\")");
        return string;
    }


    public static String getSavedLanguageOrDefault(String defaultOne) {
        NullChecks.checkParameterNotNull(defaultOne, "code");
        String string = KV.getString("app_lang", defaultOne);
        NullChecks.checkValueNotNull(string, "getString(\"app_lang\",code)");
        return string;
    }
}
