/*
 * IOException subtype that BaseRequest.send throws, naming the server and proxy.
 */
package unnamed;

import java.io.IOException;

public class ConnectionException extends IOException {
   public ConnectionException() {
   }

   public ConnectionException(String message) {
      super(message);
   }
}
