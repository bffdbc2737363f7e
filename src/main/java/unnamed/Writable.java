/*
 * Declares a type that writes itself to an output stream, returning an int.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface Writable {
   public int writeTo(OutputStream os) throws IOException;
}
