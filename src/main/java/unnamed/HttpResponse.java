/*
 * Input stream over a POST reply that owns its socket and both socket streams. Reads go straight
 * to the underlying input. close shuts the input and then the output, and closes the socket in a
 * finally block, so the socket is closed even when closing a stream throws.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The answer of a POST request; closing it closes the connection.
 */
public class HttpResponse extends InputStream {
   private Socket socket;
   private InputStream in;
   private OutputStream out;

   public HttpResponse(Socket socket, InputStream in, OutputStream out) {
      this.socket = socket;
      this.in = in;
      this.out = out;
   }

   public final int read() throws IOException {
      return in.read();
   }

   public final int read(byte[] b, int off, int len) throws IOException {
      return in.read(b, off, len);
   }

   public final void close() throws IOException {
      try {
         in.close();
         out.close();
      }
      finally {
         socket.close();
      }
   }
}
