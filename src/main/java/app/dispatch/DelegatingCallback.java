/*
 * Serves several callback interfaces from one target object. accept, called as a Consumer, applies
 * the language chosen in a SetAppLangActivity's adapter once it is given true. execute passes a
 * pending action to a fragment's unlock step, with the fragment picked by kind. accept casts
 * target to SetAppLangActivity whatever kind is, so an instance works only for the interfaces
 * whose cast matches its target.
 */
package app.dispatch;

import android.text.TextUtils;

import com.nornezo.lanbemex.activity.SetAppLangActivity;

import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;
import app.lanbemex.home.ToolsFragment;

import app.core.FileActions;

import java.util.Locale;
import java.util.Objects;

public final class DelegatingCallback implements com.blankj.utilcode.util.Utils.Consumer, FileActions.ActionCallback, app.dialog.SortBottomSheet.SortListener {
    /**
     * Read only by execute; accept ignores it.
     */
    public final int kind;
    public final Object target;

    public DelegatingCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // com.blankj.utilcode.util.Utils.Consumer
    public final void accept(Object obj) {
        SetAppLangActivity setAppLangActivity = (SetAppLangActivity) this.target;
        Boolean bool = (Boolean) obj;
        int defaultSelectionIndex = SetAppLangActivity.DEFAULT_SELECTION_INDEX;
        Objects.requireNonNull(setAppLangActivity);
        // Nothing changes on false; a null Boolean would throw on unboxing.
        if (bool.booleanValue()) {
            // An empty or null selection falls back to the system language. Otherwise the selected
            // code is wrapped in a Locale, so "fr" becomes new Locale("fr").
            if (TextUtils.isEmpty(setAppLangActivity.languageAdapter.getSelectedLanguage())) {
                com.blankj.utilcode.util.LanguageUtils.applySystemLanguage(false);
            } else {
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(new Locale(setAppLangActivity.languageAdapter.getSelectedLanguage()), false);
            }
        }
    }

    @Override // app.core.FileActions.ActionCallback
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 6:
                RecentFilesFragment recentFilesFragment = ((ExecutorOwnerInner) this.target).holder.fragment;
                int flagNone = RecentFilesFragment.FLAG_NONE;
                recentFilesFragment.runAfterUnlock(runnable);
                return;
            // Every kind except 6 treats target as a ToolsFragment.
            default:
                ToolsFragment toolsFragment = (ToolsFragment) this.target;
                int resultNone = ToolsFragment.RESULT_NONE;
                toolsFragment.requireUnlock(runnable);
                return;
        }
    }
}
