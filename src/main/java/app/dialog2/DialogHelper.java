/*
 * Builds and shows MaterialDialog dialogs: a prefilled text input, a tappable list, message and
 * icon confirmations, and custom-view forms for a password pair or a single value. Each builder
 * creates the dialog on the given activity and sets its title and body. It then attaches button
 * handlers as local Kotlin Function1 or Function3 objects that capture the caller's callback or
 * Runnables. Button handlers run the caller's code before they dismiss, so a callback still sees
 * the dialog open. Where noAutoDismiss is set, only a handler's own dismiss closes the dialog,
 * which lets the form builders keep it open after a failed check.
 */
package app.dialog2;

import kotlin.Unit;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.nornezo.lanbemex.R;

import java.util.List;

import toast.ToastUtil;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static builders for MaterialDialog dialogs. Callbacks and runnables may be null unless a method
 * says otherwise. Each dialog is shown before the method returns.
 */
public final class DialogHelper {

    /**
     * Receives the outcome of the text-entry builders: onConfirm gets the dialog and the entered
     * text, and onCancel gets the dialog when its cancel button is tapped.
     */
    public interface InputCallback {

        void onConfirm(MaterialDialog dialogBuilder, String inputText);

        void onCancel(MaterialDialog dialogBuilder);
    }

    /**
     * Receives the zero-based position of the tapped item, for example 1 when the second of three
     * items is tapped.
     */
    public interface ListCallback {

        void onItemSelected(MaterialDialog dialogBuilder, int selectedIndex);
    }

    public static final void showInputDialog(Activity activity, String title, String text,
                                             String okButton, String cancelButton, InputCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(okButton, "okButton");
        Intrinsics.checkNotNullParameter(cancelButton, "cancelButton");
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(null, title);
        // Back press and outside taps are ignored, so the user closes this dialog only with its
        // two buttons, and onCancel fires only from the cancel button.
        dialog.setCancelable(false);
        // Plain text, prefilled, with a counter at 30; OK stays disabled while the text is empty
        // or too long.
        DialogInputExtKt.input(dialog, null, null, text, null, InputType.TYPE_CLASS_TEXT, 30, true,
                false, null);

        // Reads the field's current text at tap time, because the input extension was given no
        // callback of its own; with no InputCallback the dialog just closes.
        class InputOkAction extends Lambda implements Function1 {

            @Override
            public final Object invoke(Object object) {
                MaterialDialog dialog1 = (MaterialDialog) object;
                Intrinsics.checkNotNullParameter(dialog1, "dialog");
                if (callback != null) {
                    EditText editText1 = DialogInputExtKt.getInputField(dialog1);
                    callback.onConfirm(dialog1, editText1.getText().toString());
                }
                // Dismiss follows onConfirm, so the callback can still read the dialog and its
                // field.
                dialog1.dismiss();
                return Unit.INSTANCE;
            }

            public InputOkAction() {
                super(1);
            }
        }
        dialog.positiveButton(null, okButton, new InputOkAction());

        // Reports the cancel to the callback, if there is one, then closes the dialog.
        class InputCancelAction extends Lambda implements Function1 {

            @Override
            public final Object invoke(Object object) {
                MaterialDialog dialog1 = (MaterialDialog) object;
                Intrinsics.checkNotNullParameter(dialog1, "dialog");
                InputCallback callback1 = callback;
                if (callback1 != null) {
                    callback1.onCancel(dialog1);
                }
                dialog1.dismiss();
                return Unit.INSTANCE;
            }

            public InputCancelAction() {
                super(1);
            }
        }

        dialog.negativeButton(null, cancelButton, new InputCancelAction());
        // Rounds the corners by 6 dp.
        dialog.cornerRadius(6.0F, null);
        dialog.show();
    }

    /**
     * Shows items as a plain list with an optional title. callback must not be null, because a tap
     * calls it without a check; cancelAction may be null.
     */
    public static final void showListDialog(Activity activity, String title, List items,
                                            ListCallback callback, Runnable cancelAction) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(items, "items");
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        if (title != null) {
            dialog.title(null, title);
        }
        // Runs cancelAction only on a real cancel such as a back press or an outside tap. The
        // dismiss that follows an item tap does not fire a cancel listener, so a selection does
        // not also run cancelAction.
        dialog.setOnCancelListener(new DialogCancelListener(cancelAction));

        // Receives the dialog, the index and the item text from the list, but forwards only the
        // zero-based index: with items A, B, C, tapping C gives 2.
        class ListItemAction extends Lambda implements Function3 {

            @Override
            public final Object invoke(Object object, Object object1, Object object2) {
                MaterialDialog dialog1 = (MaterialDialog) object;
                int index = ((Number) object1).intValue();
                CharSequence text = (CharSequence) object2;
                Intrinsics.checkNotNullParameter(dialog1, "dialog");
                Intrinsics.checkNotNullParameter(text, "text");
                callback.onItemSelected(dialog1, index);
                return Unit.INSTANCE;
            }

            public ListItemAction() {
                super(3);
            }
        }
        ListItemAction itemAction = new ListItemAction();

        // There is no positive button, so a tap calls back at once and the dialog then closes
        // itself.
        DialogListExtKt.listItems(dialog, null, items, null, true, itemAction);

        dialog.show();
    }

    /**
     * Shows an information message with a fixed icon and a single OK button handled by the shared
     * OkAction class.
     */
    public static final void showMessageDialog(Activity activity, String title, String message,
                                               String ok, final Runnable okAction) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(ok, "ok");

        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.icon(R.drawable.nd, null);
        dialog.title(null, title);
        dialog.message(null, message, null);
        // Turns off the library's closing after a button tap, so OkAction's own dismiss is what
        // closes the dialog. No cancel listener is set, so a back press closes it without running
        // okAction.
        dialog.noAutoDismiss();
        dialog.positiveButton(null, ok,
                new OkAction(okAction));
        dialog.show();
    }

    /**
     * Shows a confirmation with the caller's icon. The cancel button appears only when cancelText
     * is non-null, so with a null cancelText, cancelAction never runs.
     */
    public static final void showIconDialog(Activity activity, int iconRes, String title,
                                            String message, String ok, String cancelText,
                                            final Runnable okAction, final Runnable cancelAction) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(ok, "ok");

        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.icon(iconRes, null);
        dialog.title(null, title);
        dialog.message(null, message, null);

        // Runs okAction, if one was given, before dismissing, so the Runnable executes while the
        // dialog is still shown.
        class ConfirmAction extends Lambda implements Function1 {

            @Override
            public final Object invoke(Object object) {
                MaterialDialog dialog2 = (MaterialDialog) object;
                Intrinsics.checkNotNullParameter(dialog2, "it");
                Runnable okAction2 = okAction;
                if (okAction2 != null) {
                    okAction2.run();
                }
                dialog2.dismiss();
                return Unit.INSTANCE;
            }

            public ConfirmAction() {
                super(1);
            }
        }

        dialog.positiveButton(null, ok, new ConfirmAction());
        if (cancelText != null) {

            // Same pattern as the OK handler, for cancelAction.
            class ConfirmCancelAction extends Lambda implements Function1 {

                @Override
                public final Object invoke(Object object) {
                    MaterialDialog dialog2 = (MaterialDialog) object;
                    Intrinsics.checkNotNullParameter(dialog2, "it");
                    Runnable cancelAction2 = cancelAction;
                    if (cancelAction2 != null) {
                        cancelAction2.run();
                    }
                    dialog2.dismiss();
                    return Unit.INSTANCE;
                }

                public ConfirmCancelAction() {
                    super(1);
                }
            }

            dialog.negativeButton(null, cancelText, new ConfirmCancelAction());
        }

        dialog.show();
    }

    /**
     * Shows a two-field form and passes the password to onConfirm only when both fields are filled
     * and equal.
     */
    public static final void showPasswordDialog(Activity activity, String title, String okButton,
                                                String cancelButton, InputCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(okButton, "okButton");
        Intrinsics.checkNotNullParameter(cancelButton, "cancelButton");

        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(null, title);
        // The layout must contain EditText fields with ids R.id.kv and R.id.kw, which the OK
        // handler looks up by those ids.
        DialogCustomViewExtKt.customView(dialog, R.layout.cp, null, true, false, false, false);
        // Keeps the dialog open after a tap, so a failed check can leave the form showing; each
        // handler below has to dismiss on its own.
        dialog.noAutoDismiss();

        // Validation and dismissal happen only when a callback is given.
        class PasswordOkAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object object) {
                MaterialDialog dialog1 = (MaterialDialog) object;
                Intrinsics.checkNotNullParameter(dialog1, "dialog");
                InputCallback callback1 = callback;
                if (callback1 != null) {
                    View view = DialogCustomViewExtKt.getCustomView(dialog1);
                    EditText passwordEditText = view.findViewById(R.id.kv);
                    EditText confirmEditText = view.findViewById(R.id.kw);

                    String password = passwordEditText.getText().toString();
                    String confirm = confirmEditText.getText().toString();

                    // Emptiness is checked before equality, so two empty fields show the
                    // R.string.nb toast, not the mismatch one. Returning without a dismiss leaves
                    // the form open for correction.
                    if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm)) {
                        ToastUtil.makeText(activity,
                                dialog.getContext().getString(R.string.nb), Toast.LENGTH_SHORT).show();
                        return Unit.INSTANCE;
                    }
                    // Fields abc and abd fail here with the R.string.na toast and the dialog stays
                    // open; abc in both fields passes, and the text goes to onConfirm before the
                    // dismiss.
                    if (!Intrinsics.areEqual(password, confirm)) {
                        ToastUtil.makeText(activity,
                                dialog.getContext().getString(R.string.na), Toast.LENGTH_SHORT).show();
                        return Unit.INSTANCE;
                    }
                    callback1.onConfirm(dialog1, password);
                    dialog1.dismiss();
                }
                return Unit.INSTANCE;
            }

            public PasswordOkAction() {
                super(1);
            }
        }

        dialog.positiveButton(null, okButton, new PasswordOkAction());

        // Cancel dismisses whether or not a callback exists, because auto-dismiss is off.
        class PasswordCancelAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object object) {
                MaterialDialog dialog1 = (MaterialDialog) object;
                Intrinsics.checkNotNullParameter(dialog1, "dialog");
                InputCallback callback1 = callback;
                if (callback1 != null) {
                    callback1.onCancel(dialog1);
                }
                dialog1.dismiss();
                return Unit.INSTANCE;
            }

            public PasswordCancelAction() {
                super(1);
            }
        }

        dialog.negativeButton(null, cancelButton, new PasswordCancelAction());
        dialog.cornerRadius(6.0F, null);
        dialog.show();

    }

    /**
     * Same flow as the password form, but with one field, id R.id.kv in layout R.layout.cq, that
     * must not be empty.
     */
    public static final void showSingleInputDialog(Activity activity, String title, String okButton,
                                                   String cancelButton, InputCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(okButton, "okButton");
        Intrinsics.checkNotNullParameter(cancelButton, "cancelButton");

        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(null, title);
        DialogCustomViewExtKt.customView(dialog, R.layout.cq, null, true, false, false, false);
        dialog.noAutoDismiss();

        class SingleInputOkAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object object) {
                MaterialDialog dialog1 = (MaterialDialog) object;
                Intrinsics.checkNotNullParameter(dialog1, "dialog");
                InputCallback callback1 = callback;
                if (callback1 != null) {
                    View view = DialogCustomViewExtKt.getCustomView(dialog1);
                    EditText inputEditText = view.findViewById(R.id.kv);
                    String input = inputEditText.getText().toString();

                    // Empty input shows the R.string.nb toast and returns without dismissing, so
                    // the user can type again.
                    if (TextUtils.isEmpty(input)) {
                        ToastUtil.makeText(activity,
                                dialog.getContext().getString(R.string.nb), Toast.LENGTH_SHORT).show();
                        return Unit.INSTANCE;
                    }
                    callback1.onConfirm(dialog1, input);
                    dialog1.dismiss();
                }
                return Unit.INSTANCE;
            }

            public SingleInputOkAction() {
                super(1);
            }
        }

        dialog.positiveButton(null, okButton, new SingleInputOkAction());

        // As with the password form, cancel always dismisses because auto-dismiss is off.
        class SingleInputCancelAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object object) {
                MaterialDialog dialog1 = (MaterialDialog) object;
                Intrinsics.checkNotNullParameter(dialog1, "dialog");
                InputCallback callback1 = callback;
                if (callback1 != null) {
                    callback1.onCancel(dialog1);
                }
                dialog1.dismiss();
                return Unit.INSTANCE;
            }

            public SingleInputCancelAction() {
                super(1);
            }
        }

        dialog.negativeButton(null, cancelButton, new SingleInputCancelAction());
        dialog.cornerRadius(6.0F, null);
        dialog.show();

    }

    /**
     * Same as showIconDialog, but with the fixed icon that showMessageDialog uses; a null
     * cancelText means no cancel button.
     */
    public static final void showOptionalMessageDialog(Activity activity, String title,
                                                       String message, String ok, String cancelText,
                                                       final Runnable okAction, final Runnable cancelAction) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(ok, "ok");

        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.icon(R.drawable.nd, null);
        dialog.title(null, title);
        dialog.message(null, message, null);

        class MessageOkAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object object) {
                MaterialDialog dialog2 = (MaterialDialog) object;
                Intrinsics.checkNotNullParameter(dialog2, "it");
                Runnable okAction2 = okAction;
                if (okAction2 != null) {
                    okAction2.run();
                }
                dialog2.dismiss();
                return Unit.INSTANCE;
            }

            public MessageOkAction() {
                super(1);
            }
        }

        dialog.positiveButton(null, ok, new MessageOkAction());
        if (cancelText != null) {

            class MessageCancelAction extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object object) {
                    MaterialDialog dialog2 = (MaterialDialog) object;
                    Intrinsics.checkNotNullParameter(dialog2, "it");
                    Runnable cancelAction2 = cancelAction;
                    if (cancelAction2 != null) {
                        cancelAction2.run();
                    }
                    dialog2.dismiss();
                    return Unit.INSTANCE;
                }

                public MessageCancelAction() {
                    super(1);
                }
            }

            dialog.negativeButton(null, cancelText, new MessageCancelAction());
        }

        dialog.show();

    }
}
