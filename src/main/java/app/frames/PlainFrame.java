/*
 * Like the masked frame but passes false as the masked flag; its bytes go through ByteArrays.copy
 * both ways.
 */
package app.frames;

import util.ByteArrays;

public final class PlainFrame extends Frame {

  final public byte[] data;

  public PlainFrame(byte[] data, String label) {
    super(false, label);
    this.data = ByteArrays.copy(data);
  }

  public byte[] getData() {
    return ByteArrays.copy(data);
  }

}
