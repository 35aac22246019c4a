/*
 * Kotlin one-argument function used as a MaterialDialog button handler: given the dialog, it runs
 * the stored Runnable when it is non-null, then dismisses the dialog and returns Unit.
 */
package app.dialog2;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class CancelAction extends Lambda implements Function1 {

    public final Runnable callback;

    @Override
    public final Object invoke(Object object) {
        MaterialDialog dialog = (MaterialDialog) object;
        Intrinsics.checkNotNullParameter(dialog, "it");
        Runnable cancelAction = callback;
        if (cancelAction != null) {
            cancelAction.run();
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }
    public CancelAction(Runnable cancelAction) {
        // Arity 1 matches the single dialog argument.
        super(1);
        callback = cancelAction;
    }
}
