/*
 * Closes the create-PDF activity when called; the Boolean it receives is ignored, so true and
 * false both finish the screen.
 */
package app.pdf.callbacks;

import androidx.core.util.Consumer;

import com.nornezo.lanbemex.activity.pdf.create.CreatePdfActivity;

public final class FinishActivityConsumer implements Consumer<Boolean> {
  public final CreatePdfActivity activity;
  public FinishActivityConsumer(CreatePdfActivity activity) { this.activity = activity; }

  @Override
  public void accept(Boolean aBoolean) {
    activity.finish();
  }
}
