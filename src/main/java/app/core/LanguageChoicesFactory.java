/*
 * Builds the language picker entries: an empty code first, which saveLanguage treats as following
 * the device language, then the preferred list. Example on a Japanese device: "", ja, en, es, fr,
 * pt, de, ar, ko.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Lambda;

public final class LanguageChoicesFactory extends Lambda implements Function0 {
    public static final LanguageChoicesFactory INSTANCE = new LanguageChoicesFactory();

    public LanguageChoicesFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("");
        arrayList.addAll((List) LanguageSettings.PREFERRED_LANGUAGES.getValue());
        return arrayList;
    }
}
