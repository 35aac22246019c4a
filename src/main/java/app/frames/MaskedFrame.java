/*
 * Frame built with the masked flag set; its bytes go through ByteArrays.copy both on construction
 * and on read.
 */
package app.frames;

import util.ByteArrays;

public final class MaskedFrame extends Frame {

  final public byte[] data;

  public MaskedFrame(byte[] data, String label) {
    super(true, label);
    this.data = ByteArrays.copy(data);
  }

  public byte[] getData() {
    return ByteArrays.copy(data);
  }

}
