package app.core;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.nornezo.lanbemex.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import explain.ReasonScope;
import permission.ChainStep;
import permission.PermissionRequest;

public final class ConfirmDialogLauncher {
    public final FragmentActivity activity;
    public final int messageRes;

    public ConfirmDialogLauncher(FragmentActivity activity) {
        this.activity = activity;
        // The message text is fixed at construction, so every dialog from this launcher uses it.
        this.messageRes = R.string.l3;
    }

    public final void show(ReasonScope scope, List list) {
        Context ctx = activity;
        int message = messageRes;

        Intrinsics.checkNotNullParameter(ctx, "$activity");
        Intrinsics.checkNotNullParameter(scope, "scope");
        String string = ctx.getString(message);

        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(messageRes)");
        String string2 = ctx.getString(android.R.string.ok);
        Intrinsics.checkNotNullExpressionValue(string2, "activity.getString(android.R.string.ok)");
        String string3 = ctx.getString(android.R.string.cancel);

        ((PermissionRequest) scope.builder).showPermissionDialog((ChainStep) scope.task, true, list, string, string2, string3);
    }
}
