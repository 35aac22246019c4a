/*
 * Dialog callback whose dismiss handler does nothing, for callers that need no reaction.
 */
package app.lanbemex.home;

import feedback.FeedbackDialog;

public final class EmptyDialogListener implements FeedbackDialog.Builder.DialogCallback {
  public EmptyDialogListener() {
  }

  @Override
  public void onDismiss() {
  }
}
