package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import backupserver.BackupServer;

/**
 * Requests through Debian's tinyproxy, started with BasicAuth on a free port.
 */
public class ProxyTest {
   private static BackupServer server;
   private static Process proxy;
   private static File log;
   private static int port;

   @BeforeClass
   public static void start() throws Exception {
      server = Harness.startServer(Harness.tempDir());
      File dir = Harness.tempDir();
      // Binding port 0 makes the OS choose a free port. The socket is closed at once so that
      // tinyproxy can bind that number itself.
      ServerSocket free = new ServerSocket(0);
      port = free.getLocalPort();
      free.close();
      log = new File(dir, "tinyproxy.log");
      File conf = new File(dir, "tinyproxy.conf");
      FileWriter out = new FileWriter(conf);
      // The proxy listens only on loopback and demands proxyuser/proxypass. It logs requests at
      // Info level to the file that the HTTP and HTTPS tests search.
      out.write("Port " + port + "\nListen 127.0.0.1\nBasicAuth proxyuser proxypass\nLogFile \"" + log + "\"\nLogLevel Info\n");
      out.close();
      // The -d flag keeps tinyproxy in the foreground, so the Process is the proxy itself and
      // destroy() in stop() ends it.
      proxy = new ProcessBuilder("tinyproxy", "-d", "-c", conf.getPath()).redirectErrorStream(true)
            .redirectOutput(new File(dir, "tinyproxy.out")).start();
      // This polls up to 100 times at 100 ms, about 10 seconds, until a TCP connect to the proxy
      // succeeds. Otherwise class setup fails and no test runs.
      for (int i = 0; i < 100; i++) {
         try {
            new Socket("127.0.0.1", port).close();
            return;
         }
         catch (Exception e) {
            Thread.sleep(100);
         }
      }
      throw new IllegalStateException("tinyproxy did not start");
   }

   @AfterClass
   public static void stop() throws Exception {
      proxy.destroy();
      server.stop();
   }

   /**
    * Only the proxy fields for the given protocol are set: "HTTPS" uses the HTTPS ones, and any
    * other value the HTTP ones. The config is saved before the client runs, so the run sees it.
    */
   private static String login(String protocol, String password) throws Exception {
      File folder = Harness.client(server, protocol, "demo123");
      ConfigFile config = new ConfigFile(new File(folder, "config.ini"));
      if ("HTTPS".equals(protocol)) {
         config.setHttpsProxyHost("127.0.0.1");
         config.setHttpsProxyPort(Integer.toString(port));
      }
      else {
         config.setHttpProxyHost("127.0.0.1");
         config.setHttpProxyPort(Integer.toString(port));
      }
      config.setProxyUsername("proxyuser");
      config.setProxyPassword(password);
      config.save();
      return Harness.run(folder, "demo\ndemo123\nN\n5\n");
   }

   @Test
   public void httpGoesThroughTheProxy() throws Exception {
      String printed = login("HTTP", "proxypass");
      assertTrue(printed, printed.indexOf("Reload the profile") != -1);
      // Plain HTTP goes to the proxy as an absolute-URI POST, so the log holds the full URL with
      // the server's HTTP port.
      assertTrue(Harness.read(log).indexOf("POST http://127.0.0.1:" + server.getHttpPort() + "/obs/GetProfile.obc") != -1);
   }

   @Test
   public void httpsTunnelsThroughTheProxy() throws Exception {
      String printed = login("HTTPS", "proxypass");
      assertTrue(printed, printed.indexOf("Reload the profile") != -1);
      // HTTPS is tunnelled, so the proxy logs only the CONNECT host:port, never the path.
      assertTrue(Harness.read(log).indexOf("CONNECT 127.0.0.1:" + server.getHttpsPort()) != -1);
   }

   @Test
   public void wrongProxyPasswordIsReported() throws Exception {
      String printed = login("HTTP", "wrong");
      // On rejected proxy credentials the client must name the proxy address in its message and
      // must not reach the profile step.
      assertTrue(printed, printed.indexOf("through the proxy 127.0.0.1:" + port) != -1);
      assertFalse(printed.indexOf("Reload the profile") != -1);
   }
}
