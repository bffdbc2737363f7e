/*
 * Output filter that XORs each byte with a one-byte key, starting at -86 and rising by one per
 * byte, before passing it on. Every write path ends in the offset version, which XORs a copy, so
 * the caller's array is left unchanged.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class XorOutputStream extends FilterOutputStream {
  private byte xorKey;

  public XorOutputStream(OutputStream out) {
    super(out);
    this.xorKey = -86;
  }

  public final void write(int b) throws IOException {
    byte[] single = new byte[1];
    single[0] = (byte) b;
    this.write(single);
  }

  public final void write(byte[] b) throws IOException {
    this.write(b, 0, b.length);
  }

  public final void write(byte[] b, int off, int len) throws IOException {
    byte[] copy = new byte[len];
    System.arraycopy(b, off, copy, 0, len);
    this.xorBytes(copy, 0, len);
    this.out.write(copy, 0, len);
  }

  // XORs each byte with a rolling key that is incremented after every byte
  private void xorBytes(byte[] data, int start, int end) {
    for (int i = start; data != null && i < end && i < data.length; ++i) {
      data[i] = (byte) (data[i] ^ this.xorKey);
      // The key wraps from 127 to -128 and persists across calls, so each output byte depends on
      // how many bytes came before it.
      ++this.xorKey;
    }

  }
}
