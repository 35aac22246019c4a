package app.dialog2;

import af.m_2;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.protobuf.i1_2;
import app.protobuf.l0_2;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.nornezo.lanbemex.R;

import java.util.List;
import java.util.Objects;

import lf.l_2;
import lf.q_2;

import mf.i_2;

import w3.n_2;

/**
 * Static builders for r.c_2 dialogs. Callbacks and runnables may be null unless a method says
 * otherwise. Each dialog is shown before the method returns.
 */
public final class DialogHelper {

    /**
     * onConfirm gets the text as it stands when OK is pressed. onCancel is reached only from the
     * cancel button, never from back-press cancellation.
     */
    public interface InputCallback {

        void onConfirm(r.c_2 dialogBuilder, String inputText);

        void onCancel(r.c_2 dialogBuilder);
    }

    public interface ListCallback {

        void onItemSelected(r.c_2 dialogBuilder, int selectedIndex);
    }

    /**
     * Text input prefilled with text, with a length counter set to 30. The dialog cannot be
     * cancelled, so only its two buttons close it.
     */
    public static final void showInputDialog(Activity activity, String title, String text,
                                             String okButton, String cancelButton, InputCallback callback) {
        n_2.n(activity, "activity");
        n_2.n(title, "title");
        n_2.n(text, "text");
        n_2.n(okButton, "okButton");
        n_2.n(cancelButton, "cancelButton");
        r.c_2 dialog = new r.c_2(activity);
        r.c_2.i(dialog, title);
        dialog.setCancelable(false);
        // The same limit is passed to the counter below and to v.b_2.
        Integer maxLength = 30;
        u.a_2.a(dialog, R.layout.fp, false, 62);
        v.a_2 listener = new v.a_2(dialog);

        dialog.Z1.add(listener);
        if (!l0_2.y(dialog)) {
            r.c_2.g(dialog, android.R.string.ok, null, null, 6);
        }
        dialog.e2.getResources();
        v.c_2.a(dialog);
        l0_2.M(dialog, false);
        dialog.e2.getResources();
        TextView textView = v.c_2.a(dialog);
        textView.setHint(null);
        // Input type 1 is InputType.TYPE_CLASS_TEXT, plain text with no multi-line flag.
        textView.setInputType(1);
        z.d_2.a.c(textView, dialog.e2, R.attr.adu, R.attr.adv);
        // The dialog typeface is applied only when one is set. Otherwise the field keeps its
        // default.
        Typeface typeface = dialog.U1;
        if (typeface != null) {
            textView.setTypeface(typeface);
        }

        if (maxLength != null) {
            TextInputLayout layout = v.c_2.b(dialog);
            layout.setCounterEnabled(true);
            layout.setCounterMaxLength(maxLength);
            i1_2.W(dialog, false);
        }
        TextView textTv = v.c_2.a(dialog);

        v.b_2 callback2 = new v.b_2(dialog, false, maxLength, true, null);

        textTv.addTextChangedListener(new z.b_2(callback2));

        // The prefill comes after the text watcher is attached, so the watcher also sees the
        // initial text.
        EditText editText = v.c_2.a(dialog);
        editText.setText(text);

        // Local classes capture callback, so it must stay effectively final in this method.
        class InputOkAction extends i_2 implements l_2 {

            @Override
            public final Object invoke(Object object) {
                r.c_2 dialog1 = (r.c_2) object;
                n_2.n(dialog1, "dialog");
                // With a null callback, OK still dismisses and the entered text is dropped.
                if (callback != null) {
                    EditText editText1 = v.c_2.a(dialog1);
                    callback.onConfirm(dialog1, editText1.getText().toString());
                }
                // Dismissal follows onConfirm, so the callback runs while the dialog is still
                // showing.
                dialog1.dismiss();
                return m_2.a;
            }

            public InputOkAction() {
                super(1);
            }
        }
        r.c_2.g(dialog, null, okButton, new InputOkAction(), 1);

        class InputCancelAction extends i_2 implements l_2 {

            @Override
            public final Object invoke(Object object) {
                r.c_2 dialog1 = (r.c_2) object;
                n_2.n(dialog1, "dialog");
                // Cancel always dismisses, even with no callback. onCancel runs first.
                InputCallback callback1 = callback;
                if (callback1 != null) {
                    callback1.onCancel(dialog1);
                }
                dialog1.dismiss();
                return m_2.a;
            }

            public InputCancelAction() {
                super(1);
            }
        }

        r.c_2.f(dialog, cancelButton, new InputCancelAction());
        r.c_2.b(dialog, 6.0F);
        dialog.show();
    }

    /**
     * Shows items as a tappable list with an optional title. Cancelling runs cancelAction.
     * callback must not be null, because it is called on each tap without a check.
     */
    public static final void showListDialog(Activity activity, String title, List items,
                                            ListCallback callback, Runnable cancelAction) {
        n_2.n(activity, "activity");
        n_2.n(items, "items");
        r.c_2 dialog = new r.c_2(activity);
        if (title != null) {
            r.c_2.i(dialog, title);
        }
        dialog.setOnCancelListener(new DialogCancelListener(cancelAction));

        class ListItemAction extends i_2 implements q_2 {

            @Override
            public final Object invoke(Object object, Object object1, Object object2) {
                r.c_2 dialog1 = (r.c_2) object;
                int index = ((Number) object1).intValue();
                CharSequence text = (CharSequence) object2;
                n_2.n(dialog1, "dialog");
                n_2.n(text, "text");
                // No null check and no dismiss here. Closing the dialog after a selection is left
                // to the adapter or the callback.
                callback.onItemSelected(dialog1, index);
                return m_2.a;
            }

            public ListItemAction() {
                super(3);
            }
        }
        ListItemAction itemAction = new ListItemAction();

        // Reuse the list adapter if the dialog already shows a list
        if (y.a_2.a(dialog) != null) {
            RecyclerView.Adapter adapter = y.a_2.a(dialog);
            // An existing adapter of any other type throws instead of being replaced.
            if (!(adapter instanceof x.c_2)) {
                throw new IllegalStateException(
                        "updateListItems(...) can't be used before you've created a plain list dialog."
                                .toString());
            }
            x.c_2 listAdapter = (x.c_2) adapter;
            Objects.requireNonNull(listAdapter);
            // Items and handler are swapped on the existing adapter, then the whole list is
            // redrawn.
            listAdapter.c = items;
            listAdapter.e = itemAction;
            listAdapter.notifyDataSetChanged();

        } else {

            x.c_2 listAdapter = new x.c_2(dialog, items, null, true, itemAction);
            DialogContentLayout contentLayout2 = dialog.Y1.getContentLayout();
            Objects.requireNonNull(contentLayout2);
            // The recycler view is inflated and added only once. A W1 already present is reused.
            if (contentLayout2.W1 == null) {
                DialogRecyclerView view = (DialogRecyclerView) z.e_2.a(contentLayout2, R.layout.fr, contentLayout2);
                Objects.requireNonNull(view);
                view.b = new x.b_2(dialog);
                view.setLayoutManager(new LinearLayoutManager(dialog.e2));
                // Stored before addView, so later calls find W1 and skip inflation.
                contentLayout2.W1 = view;
                contentLayout2.addView(view);
            }

            RecyclerView it = contentLayout2.W1;
            if (it != null) {
                it.setAdapter(listAdapter);
            }

        }

        dialog.show();
    }

    /**
     * Single-button message with the R.drawable.nd icon. OK runs okAction, if any, then dismisses.
     */
    public static final void showMessageDialog(Activity activity, String title, String message,
                                               String ok, final Runnable okAction) {
        n_2.n(activity, "activity");
        n_2.n(title, "title");
        n_2.n(message, "message");
        n_2.n(ok, "ok");

        r.c_2 dialog = new r.c_2(activity);
        r.c_2.c(dialog, R.drawable.nd);
        r.c_2.i(dialog, title);
        r.c_2.e(dialog, message);
        dialog.a();
        r.c_2.g(dialog, null, ok,
                new OkAction(okAction), 1);
        dialog.show();
    }

    /**
     * Same as showOptionalMessageDialog, but with a caller-chosen icon. The cancel button exists
     * only when cancelText is non-null, and cancelAction is ignored otherwise.
     */
    public static final void showIconDialog(Activity activity, int iconRes, String title,
                                            String message, String ok, String cancelText,
                                            final Runnable okAction, final Runnable cancelAction) {
        n_2.n(activity, "activity");
        n_2.n(title, "title");
        n_2.n(message, "message");
        n_2.n(ok, "ok");

        r.c_2 dialog = new r.c_2(activity);
        r.c_2.c(dialog, iconRes);
        r.c_2.i(dialog, title);
        r.c_2.e(dialog, message);

        class ConfirmAction extends i_2 implements l_2 {

            @Override
            public final Object invoke(Object object) {
                r.c_2 dialog2 = (r.c_2) object;
                n_2.n(dialog2, "it");
                Runnable okAction2 = okAction;
                if (okAction2 != null) {
                    // Runs the action first and then dismisses, the same order as OkAction.
                    okAction2.run();
                }
                dialog2.dismiss();
                return m_2.a;
            }

            public ConfirmAction() {
                super(1);
            }
        }

        r.c_2.g(dialog, null, ok, new ConfirmAction(), 1);
        if (cancelText != null) {

            class ConfirmCancelAction extends i_2 implements l_2 {

                @Override
                public final Object invoke(Object object) {
                    r.c_2 dialog2 = (r.c_2) object;
                    n_2.n(dialog2, "it");
                    Runnable cancelAction2 = cancelAction;
                    if (cancelAction2 != null) {
                        cancelAction2.run();
                    }
                    dialog2.dismiss();
                    return m_2.a;
                }

                public ConfirmCancelAction() {
                    super(1);
                }
            }

            r.c_2.f(dialog, cancelText, new ConfirmCancelAction());
        }

        dialog.show();
    }

    /**
     * Two fields, R.id.kv and R.id.kw, must both be non-empty and equal before onConfirm gets the
     * password. setCancelable is not called here, and onCancel comes only from the cancel button.
     */
    public static final void showPasswordDialog(Activity activity, String title, String okButton,
                                                String cancelButton, InputCallback callback) {
        n_2.n(activity, "activity");
        n_2.n(title, "title");
        n_2.n(okButton, "okButton");
        n_2.n(cancelButton, "cancelButton");

        r.c_2 dialog = new r.c_2(activity);
        r.c_2.i(dialog, title);
        u.a_2.a(dialog, R.layout.cp, true, 42);

        class PasswordOkAction extends i_2 implements l_2 {
            @Override
            public final Object invoke(Object object) {
                r.c_2 dialog1 = (r.c_2) object;
                n_2.n(dialog1, "dialog");
                InputCallback callback1 = callback;
                // With a null callback, OK returns without checking or dismissing, so only the
                // cancel button closes the dialog.
                if (callback1 != null) {
                    View view = u.a_2.b(dialog1);
                    EditText passwordEditText = view.findViewById(R.id.kv);
                    EditText confirmEditText = view.findViewById(R.id.kw);

                    String password = passwordEditText.getText().toString();
                    String confirm = confirmEditText.getText().toString();

                    // The empty check comes first, so two empty fields show the R.string.nb toast
                    // and not the mismatch one.
                    if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm)) {
                        pd.a_2.p(activity,
                                dialog.getContext().getString(R.string.nb), Toast.LENGTH_SHORT).show();
                        // Returns without dismissing, so the dialog stays open with its text for
                        // correction.
                        return m_2.a;
                    }
                    // No trimming happens before the comparison, so whitespace counts.
                    if (!n_2.i(password, confirm)) {
                        pd.a_2.p(activity,
                                dialog.getContext().getString(R.string.na), Toast.LENGTH_SHORT).show();
                        return m_2.a;
                    }
                    // Only the first field's text is passed on.
                    callback1.onConfirm(dialog1, password);
                    dialog1.dismiss();
                }
                return m_2.a;
            }

            public PasswordOkAction() {
                super(1);
            }
        }

        r.c_2.g(dialog, null, okButton, new PasswordOkAction(), 1);

        class PasswordCancelAction extends i_2 implements l_2 {
            @Override
            public final Object invoke(Object object) {
                r.c_2 dialog1 = (r.c_2) object;
                n_2.n(dialog1, "dialog");
                InputCallback callback1 = callback;
                if (callback1 != null) {
                    callback1.onCancel(dialog1);
                }
                dialog1.dismiss();
                return m_2.a;
            }

            public PasswordCancelAction() {
                super(1);
            }
        }

        r.c_2.f(dialog, cancelButton, new PasswordCancelAction());
        r.c_2.b(dialog, 6.0F);
        dialog.show();

    }

    /**
     * One field, R.id.kv. Empty input shows the R.string.nb toast and keeps the dialog open.
     * Whitespace-only input passes, because TextUtils.isEmpty checks only the length.
     */
    public static final void showSingleInputDialog(Activity activity, String title, String okButton,
                                                   String cancelButton, InputCallback callback) {
        n_2.n(activity, "activity");
        n_2.n(title, "title");
        n_2.n(okButton, "okButton");
        n_2.n(cancelButton, "cancelButton");

        r.c_2 dialog = new r.c_2(activity);
        r.c_2.i(dialog, title);
        u.a_2.a(dialog, R.layout.cq, true, 42);

        class SingleInputOkAction extends i_2 implements l_2 {
            @Override
            public final Object invoke(Object object) {
                r.c_2 dialog1 = (r.c_2) object;
                n_2.n(dialog1, "dialog");
                InputCallback callback1 = callback;
                // With a null callback, OK neither validates nor dismisses, so only cancel closes
                // the dialog.
                if (callback1 != null) {
                    View view = u.a_2.b(dialog1);
                    EditText inputEditText = view.findViewById(R.id.kv);
                    String input = inputEditText.getText().toString();

                    if (TextUtils.isEmpty(input)) {
                        pd.a_2.p(activity,
                                dialog.getContext().getString(R.string.nb), Toast.LENGTH_SHORT).show();
                        return m_2.a;
                    }
                    callback1.onConfirm(dialog1, input);
                    dialog1.dismiss();
                }
                return m_2.a;
            }

            public SingleInputOkAction() {
                super(1);
            }
        }

        r.c_2.g(dialog, null, okButton, new SingleInputOkAction(), 1);

        class SingleInputCancelAction extends i_2 implements l_2 {
            @Override
            public final Object invoke(Object object) {
                r.c_2 dialog1 = (r.c_2) object;
                n_2.n(dialog1, "dialog");
                InputCallback callback1 = callback;
                if (callback1 != null) {
                    callback1.onCancel(dialog1);
                }
                dialog1.dismiss();
                return m_2.a;
            }

            public SingleInputCancelAction() {
                super(1);
            }
        }

        r.c_2.f(dialog, cancelButton, new SingleInputCancelAction());
        r.c_2.b(dialog, 6.0F);
        dialog.show();

    }

    /**
     * Same as showIconDialog, with the fixed R.drawable.nd icon.
     */
    public static final void showOptionalMessageDialog(Activity activity, String title,
                                                       String message, String ok, String cancelText,
                                                       final Runnable okAction, final Runnable cancelAction) {
        n_2.n(activity, "activity");
        n_2.n(title, "title");
        n_2.n(message, "message");
        n_2.n(ok, "ok");

        r.c_2 dialog = new r.c_2(activity);
        r.c_2.c(dialog, R.drawable.nd);
        r.c_2.i(dialog, title);
        r.c_2.e(dialog, message);

        class MessageOkAction extends i_2 implements l_2 {
            @Override
            public final Object invoke(Object object) {
                r.c_2 dialog2 = (r.c_2) object;
                n_2.n(dialog2, "it");
                Runnable okAction2 = okAction;
                if (okAction2 != null) {
                    okAction2.run();
                }
                dialog2.dismiss();
                return m_2.a;
            }

            public MessageOkAction() {
                super(1);
            }
        }

        r.c_2.g(dialog, null, ok, new MessageOkAction(), 1);
        if (cancelText != null) {

            class MessageCancelAction extends i_2 implements l_2 {
                @Override
                public final Object invoke(Object object) {
                    r.c_2 dialog2 = (r.c_2) object;
                    n_2.n(dialog2, "it");
                    Runnable cancelAction2 = cancelAction;
                    if (cancelAction2 != null) {
                        cancelAction2.run();
                    }
                    dialog2.dismiss();
                    return m_2.a;
                }

                public MessageCancelAction() {
                    super(1);
                }
            }

            r.c_2.f(dialog, cancelText, new MessageCancelAction());
        }

        dialog.show();

    }
}
