/*
 * Builds and shows a one-field text dialog in a single show call. The builder stores up to three
 * optional callbacks, and show creates the field, wires the OK button and the dismiss listener to
 * them, and displays the dialog. The callbacks are read only when their events fire, so a callback
 * set after show still takes effect. Any callback left null is skipped.
 */
package feedback;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.nornezo.lanbemex.R;

/**
 * A dialog with one text field; OK hands the text to the feedback callback, and any dismissal is
 * reported to the dialog callback.
 */
public final class FeedbackDialog {
    private FeedbackDialog() {
    }

    public static final class Builder {
        public interface FeedbackCallback {
            void onFeedbackText(String feedback);
        }

        public interface FeedbackListener {
            void onFeedbackSubmitted(String feedback);
        }

        public interface DialogCallback {
            void onDismiss();
        }

        private final Context context;
        private FeedbackCallback feedbackCallback;
        private FeedbackListener feedbackListener;
        private DialogCallback dialogCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFeedbackCallback(FeedbackCallback callback) {
            this.feedbackCallback = callback;
            return this;
        }

        public Builder setFeedbackListener(FeedbackListener listener) {
            this.feedbackListener = listener;
            return this;
        }

        public Builder setDialogCallback(DialogCallback callback) {
            this.dialogCallback = callback;
            return this;
        }

        /**
         * Returns the dialog already showing, so callers can close it themselves.
         */
        public AlertDialog show() {
            EditText input = new EditText(context);
            input.setMinLines(4);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setMessage(R.string.p2)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        // Trimmed, so a field holding only spaces reaches both callbacks as an
                        // empty string.
                        String text = input.getText().toString().trim();
                        // Both callbacks receive the same text, feedbackCallback first.
                        if (feedbackCallback != null) {
                            feedbackCallback.onFeedbackText(text);
                        }
                        if (feedbackListener != null) {
                            feedbackListener.onFeedbackSubmitted(text);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            // Runs on every close, whether by OK, cancel, back or a tap outside; after OK it
            // follows the feedback callbacks, and cancel, having no handler of its own, reaches
            // only this listener.
            dialog.setOnDismissListener(d -> {
                if (dialogCallback != null) {
                    dialogCallback.onDismiss();
                }
            });
            dialog.show();
            return dialog;
        }
    }
}
