/*
 * Base frame type that passes the masked flag to Base and keeps a label.
 */
package app.frames;

import base.Base;

public class Frame extends Base {

  public final String label;

  public Frame(boolean masked, String label) {
    super(masked);
    this.label = label;
  }

}
