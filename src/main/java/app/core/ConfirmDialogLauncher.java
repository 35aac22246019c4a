/*
 * Supplies PermissionX with the dialog shown when requested permissions need explaining.
 * onExplainReason builds the message from resource l3 and the platform OK and Cancel labels, then
 * hands them with the permission list to the scope's reason dialog.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.nornezo.lanbemex.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

public final class ConfirmDialogLauncher implements ExplainReasonCallback {
    public final FragmentActivity activity;
    public final int messageRes;

    public ConfirmDialogLauncher(FragmentActivity activity) {
        this.activity = activity;
        this.messageRes = R.string.l3;
    }

    @Override
    public final void onExplainReason(ExplainScope scope, List<String> list) {
        // Strings are looked up from the held activity on every call, so only the resource id is
        // stored; the scope is checked before any lookup, and a null scope throws there.
        Context ctx = activity;
        int message = messageRes;

        Intrinsics.checkNotNullParameter(scope, "scope");
        String string = ctx.getString(message);

        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(messageRes)");
        String string2 = ctx.getString(android.R.string.ok);
        Intrinsics.checkNotNullExpressionValue(string2, "activity.getString(android.R.string.ok)");
        String string3 = ctx.getString(android.R.string.cancel);

        scope.showRequestReasonDialog(list, string, string2, string3);
    }
}
