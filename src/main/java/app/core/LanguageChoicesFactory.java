package app.core;

import functions.NoArgFunction;
import java.util.ArrayList;
import java.util.List;
import lambda.BaseLambda;

public final class LanguageChoicesFactory extends BaseLambda implements NoArgFunction {
    public static final LanguageChoicesFactory INSTANCE = new LanguageChoicesFactory();

    public LanguageChoicesFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ArrayList arrayList = new ArrayList();
        // The empty entry comes first, ahead of the preferred languages. It matches the empty
        // default of getSavedLanguage.
        arrayList.add("");
        arrayList.addAll((List) LanguageSettings.PREFERRED_LANGUAGES.getValue());
        return arrayList;
    }
}
