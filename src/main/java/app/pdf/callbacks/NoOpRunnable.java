/*
 * Empty Runnable, passed where a callback is required but no work is to run.
 */
package app.pdf.callbacks;

public final class NoOpRunnable implements Runnable {
  @Override
  public void run() {
    // no-op
  }
}
