/*
 * Applies the language picked in the settings list: it stores the choice, switches the app locale,
 * refreshes the settings screen and closes the dialog.
 */
package app.lanbemex.home;

import android.os.SystemClock;

import com.nornezo.lanbemex.ad.AdmobOpenAdHelper;

import java.util.List;
import java.util.Locale;

import app.core.LanguageSettings;
import com.afollestad.materialdialogs.MaterialDialog;
import app.dialog2.DialogHelper;

public final class LanguageSelectListener implements DialogHelper.ListCallback {
    public final SettingsFragment owner;
    /**
     * Locale tags for the list rows after the first; row 0 is the system-language entry.
     */
    public final List locales;

    public LanguageSelectListener(SettingsFragment owner, List list) {
        this.owner = owner;
        this.locales = list;
    }

    @Override // app.dialog2.DialogHelper.ListCallback
    public final void onItemSelected(MaterialDialog dialog, int index) {
        // Sets the open-ad cooldown end to 60000 ms (one minute) past the current elapsed time,
        // before the locale change is applied.
        AdmobOpenAdHelper.cooldownEnd = SystemClock.elapsedRealtime() + 60000L;
        if (index == 0) {
            LanguageSettings.saveLanguage("");
            com.blankj.utilcode.util.LanguageUtils.applySystemLanguage(true);
        } else {
            // Rows are offset by one, so choosing row 3 reads locales.get(2).
            String locale = (String) this.locales.get(index - 1);
            LanguageSettings.saveLanguage(locale);
            com.blankj.utilcode.util.LanguageUtils.applyLanguage(new Locale(locale), true);
        }
        this.owner.refreshLanguage();
        dialog.dismiss();
    }
}
