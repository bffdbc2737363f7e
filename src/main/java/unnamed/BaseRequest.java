package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A request to the backup server: the password and the added data, posted to
 * the server that config.ini names with the transport its network settings ask for.
 */
public abstract class BaseRequest {
   private AppContext context;
   private RequestBody body = new RequestBody();

   public BaseRequest(String user, String password, AppContext context) {
      this.context = context;
      body.addField("PASSWORD", password);
   }

   public abstract String buildUrl();

   public final void addData(String name, byte[] bytes) {
      body.addFile(name, bytes);
   }

   public final String getIp() {
      return SystemInfo.HOST_ADDRESS;
   }

   public final InputStream send() throws IOException {
      ConfigFile config = context.getConfig();
      boolean https = "HTTPS".equalsIgnoreCase(config.getProtocol());
      String host = config.getHost();
      String port = https ? "443" : "80";
      int index = host.lastIndexOf(':');
      if (index != -1) {
         port = host.substring(index + 1);
         host = host.substring(0, index);
      }

      HttpPostClient client;
      if (https) {
         String proxyHost = config.getHttpsProxyHost();
         client = proxyHost == null ? new HttpsTransport()
               : new SslProxyHttpPostClient(proxyHost, config.getHttpsProxyPort(), config.getProxyUsername(), config.getProxyPassword());
      }
      else {
         String proxyHost = config.getHttpProxyHost();
         client = proxyHost == null ? new PlainHttpPostClient("", "0", "", "")
               : new HttpPostTransport(proxyHost, config.getHttpProxyPort(), config.getProxyUsername(), config.getProxyPassword());
      }
      return client.postRequest(host, port, buildUrl(), body);
   }
}
