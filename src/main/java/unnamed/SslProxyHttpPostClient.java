package unnamed;

import com.ahsay.afc.net.SSLSocket;

import java.io.IOException;
import java.net.Socket;

public class SslProxyHttpPostClient extends HttpsTransport{
   public SslProxyHttpPostClient (String proxyHost, String proxyPort,
          String proxyUsername, String proxyPassword ) {
      super(proxyHost, proxyPort, proxyUsername, proxyPassword);
   }

   protected final Socket openSocket(String host, String port) throws IOException {
      try {
         // Both ports are parsed with Integer.parseInt; a non-numeric value throws
         // NumberFormatException, which is not wrapped.
         return SSLSocket.getInstance().getSSLSocketThruProxy(host, Integer.parseInt(port), proxyHost, Integer.parseInt(proxyPort),
                            proxyUsername, proxyPassword);
      }
      catch(ClassNotFoundException e) {
         // The reflection-style failures from the SSL helper are turned into ConnectionException,
         // keeping only the message text.
         throw new ConnectionException(e.getMessage());
      }
      catch(InstantiationException e) {
         throw new ConnectionException(e.getMessage());
      }
      catch(IllegalAccessException e) {
         throw new ConnectionException(e.getMessage());
      }
   }

   protected final String getScheme() {
      return "https://";
   }
}
