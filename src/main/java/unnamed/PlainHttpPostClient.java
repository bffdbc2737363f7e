/*
 * An HttpPostClient with proxy settings, the default 900000 ms timeout and unchanged behaviour.
 */
package unnamed;

public class PlainHttpPostClient extends HttpPostClient {

   public PlainHttpPostClient (String proxyHost, String proxyPort,
          String proxyUsername, String proxyPassword) {
        super(proxyHost, proxyPort, proxyUsername, proxyPassword);
   }

}
