/*
 * Consumer that discards whatever it is given, with one shared INSTANCE.
 */
package app.lanbemex.home;

import java.util.function.Consumer;

public final class NoOpBooleanConsumer implements Consumer {
  public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();

  // The result is ignored
  @Override
  public final void accept(Object value) {
  }
}
