/*
 * Dispatches two callbacks to one of several screens, chosen by an integer kind fixed at
 * construction. execute passes a Runnable on to the target's gate method instead of running it.
 * a() builds a plain-text share intent with a store link and opens a chooser. The target is held
 * as Object and cast in each branch, so the constructor's kind and target type must agree.
 */
package androidx.camera.extensions;

import logging.PageLogger;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;
import com.nornezo.lanbemex.activity.SettingActivity;

import java.util.Locale;
import java.util.Objects;

import app.core.FileActions;
import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.SettingsFragment;
import app.lanbemex.home.ToolsFragment;

public final class DispatchingAdapter implements FileActions.ActionCallback, SuperTextView.f {
    /**
     * Drives both switches: execute handles 2 and 5 and sends every other value to ToolsFragment,
     * while a() handles 3 and sends every other value to SettingsFragment.
     */
    public final int kind;
    public final Object target;

    public DispatchingAdapter(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void execute(Runnable runnable) {
        RecentFilesFragment recentFilesFragment;
        switch (this.kind) {
            case 2:
                ManageMyFileActivity manageMyFileActivity = (ManageMyFileActivity) this.target;
                int i = ManageMyFileActivity.DEFAULT_ID;
                // The runnable is handed on rather than run here, so when it runs is left to the
                // activity.
                manageMyFileActivity.runAfterLockVerified(runnable);
                return;
            case 5:
                // For kind 5 the target is an inner object, and its holder leads to the fragment.
                recentFilesFragment = ((RecentFilesFragment.ItemHolder.ExecutorOwnerInner) this.target).holder.fragment;
                int i3 = RecentFilesFragment.FLAG_NONE;
                recentFilesFragment.runAfterUnlock(runnable);
                return;
            default:
                // Every kind except 2 and 5 reaches this branch, so kind 3 also needs a
                // ToolsFragment target here.
                ToolsFragment toolsFragment = (ToolsFragment) this.target;
                int i2 = ToolsFragment.RESULT_NONE;
                toolsFragment.requireUnlock(runnable);
                return;
        }
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 3:
                SettingActivity settingActivity = (SettingActivity) this.target;
                int i2 = SettingActivity.DEFAULT_SELECTION_INDEX;
                // A null target fails here, before anything is logged.
                Objects.requireNonNull(settingActivity);
                PageLogger.logEvent();
                try {
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.SEND");
                    // Locale.ENGLISH fixes how the subject is formatted, while the other branch
                    // formats with the default locale.
                    intent2.putExtra("android.intent.extra.SUBJECT", String.format(Locale.ENGLISH, settingActivity.getString(R.string.r6), settingActivity.getResources().getString(R.string.app_name)));
                    // The body is the r7 text with a market URI for this app's package appended
                    // directly.
                    intent2.putExtra("android.intent.extra.TEXT", settingActivity.getString(R.string.r7) + "market://details?id=" + settingActivity.getPackageName());
                    intent2.setType("text/plain");
                    settingActivity.startActivity(Intent.createChooser(intent2, settingActivity.getString(R.string.c1)));
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
            default:
                Fragment settingsFragment = (SettingsFragment) this.target;
                int i = SettingsFragment.INITIAL_INDEX;
                Objects.requireNonNull(settingsFragment);
                PageLogger.logEvent();
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.SUBJECT", String.format(settingsFragment.getString(R.string.r6), settingsFragment.getResources().getString(R.string.app_name)));
                    // If the fragment is detached, getActivity() returns null and the resulting
                    // exception falls to the catch below.
                    intent.putExtra("android.intent.extra.TEXT", settingsFragment.getString(R.string.r7) + "market://details?id=" + settingsFragment.getActivity().getPackageName());
                    intent.setType("text/plain");
                    settingsFragment.getActivity().startActivity(Intent.createChooser(intent, settingsFragment.getString(R.string.c1)));
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
        }
    }
}
