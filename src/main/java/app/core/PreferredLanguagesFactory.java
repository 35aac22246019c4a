/*
 * Supplies the lazily computed preferred language order for LanguageSettings by comparing the
 * device locale's language code with the supported list.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import kotlin.jvm.internal.Lambda;

public final class PreferredLanguagesFactory extends Lambda implements Function0 {
    public static final PreferredLanguagesFactory INSTANCE = new PreferredLanguagesFactory();

    public PreferredLanguagesFactory() {
        super(0);
    }

    // Moves the device language to the front when it is supported.
    @Override
    public final Object invoke() {
        ArrayList arrayList = LanguageSettings.SUPPORTED_LANGUAGES;
        String language = Locale.getDefault().getLanguage();
        // An unsupported device language returns the shared SUPPORTED_LANGUAGES instance itself
        // rather than a copy. Example: "fr" gives fr, en, es, pt, de, ar, ja, ko, while "zh" keeps
        // the original order.
        if (!arrayList.contains(language)) {
            return arrayList;
        }
        ArrayList arrayList2 = new ArrayList();
        Intrinsics.checkNotNullExpressionValue(language, "defaultOne");
        arrayList2.add(language);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!Intrinsics.areEqual(next, language)) {
                arrayList2.add(next);
            }
        }
        return arrayList2;
    }
}
