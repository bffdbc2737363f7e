/*
 * Builds a form body that starts with the password field, lets subclasses add named byte data and
 * supply the URL path, then posts it with send. The server's host and port come from config.ini;
 * the port defaults by protocol unless the host names one. The transport is chosen from two
 * questions: is the protocol HTTPS, and is a proxy host set for that protocol. Any IOException
 * from the post comes back as a ConnectionException that names the server and any proxy.
 */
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
      // Any protocol value other than HTTPS, in any case, is sent as plain HTTP.
      boolean https = "HTTPS".equalsIgnoreCase(config.getProtocol());
      String host = config.getHost();
      String port = https ? "443" : "80";
      int index = host.lastIndexOf(':');
      if (index != -1) {
         port = host.substring(index + 1);
         host = host.substring(0, index);
      }

      String proxyHost = https ? config.getHttpsProxyHost() : config.getHttpProxyHost();
      String proxyPort = https ? config.getHttpsProxyPort() : config.getHttpProxyPort();
      HttpPostClient client;
      // Without a proxy host, the proxy port, user name and password in config.ini are not used.
      if (proxyHost == null) {
         client = https ? new HttpsTransport() : new PlainHttpPostClient("", "0", "", "");
      }
      else if (https) {
         client = new SslProxyHttpPostClient(proxyHost, proxyPort, config.getProxyUsername(), config.getProxyPassword());
      }
      else {
         client = new HttpPostTransport(proxyHost, proxyPort, config.getProxyUsername(), config.getProxyPassword());
      }
      try {
         return client.postRequest(host, port, buildUrl(), body);
      }
      catch (IOException e) {
         // ConnectionException is an IOException, so callers that catch IOException also catch
         // this wrapped error.
         throw new ConnectionException("Unable to reach the backup server " + host + ":" + port
               + (proxyHost == null ? "" : " through the proxy " + proxyHost + ":" + proxyPort) + ": " + e.getMessage());
      }
   }
}
