/*
 * Same behaviour as CancelAction under another name: it runs the stored Runnable when it is
 * non-null, then dismisses the dialog and returns Unit. showMessageDialog relies on this dismiss
 * because it turns off auto-dismiss.
 */
package app.dialog2;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class OkAction extends Lambda implements Function1 {

    public final Runnable callback;

    @Override
    public final Object invoke(Object object1) {
        MaterialDialog dialogBuilder = (MaterialDialog) object1;
        Intrinsics.checkNotNullParameter(dialogBuilder, "it");
        Runnable runnable = callback;
        if (runnable != null) {
            runnable.run();
        }
        dialogBuilder.dismiss();
        return Unit.INSTANCE;
    }

    public OkAction(Runnable okAction) {
        super(1);
        callback = okAction;
    }
}
