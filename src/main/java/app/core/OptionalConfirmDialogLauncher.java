/*
 * PermissionX callback for permissions that must be granted from the settings screen:
 * onForwardToSettings shows the scope's forward-to-settings dialog listing those permissions, with
 * the message from resource l3 and the platform OK and Cancel labels. It uses the same message
 * resource as ConfirmDialogLauncher, so both dialogs show identical text.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.nornezo.lanbemex.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

public final class OptionalConfirmDialogLauncher implements ForwardToSettingsCallback {
    public final FragmentActivity activity;
    public final int messageRes;

    public OptionalConfirmDialogLauncher(FragmentActivity activity) {
        this.activity = activity;
        this.messageRes = R.string.l3;
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List<String> kv) {
        Context ctx = activity;
        int message = messageRes;

        Intrinsics.checkNotNullParameter(scope, "scope");
        // Strings are looked up on every call from the held activity; only the resource id is
        // stored.
        String string = ctx.getString(message);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(messageRes)");
        String string2 = ctx.getString(android.R.string.ok);
        Intrinsics.checkNotNullExpressionValue(string2, "activity.getString(android.R.string.ok)");
        String string3 = ctx.getString(android.R.string.cancel);

        scope.showForwardToSettingsDialog(kv, string, string2, string3);
    }
}
