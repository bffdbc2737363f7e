/*
 * One test backup server is shared by the whole class, started before the first test and stopped
 * after the last. Each test runs the configurator in a new temporary folder, with its answers
 * piped to standard input, and then checks the printed text and config.ini. The cases cover
 * first-run setup over HTTPS, a port with no listener, a server that answers 503, a wrong password
 * during setup, and a retry after a wrong password at login. The 503 case uses a hand-made socket
 * peer instead of the server so it can see whether the client closes the connection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import backupserver.BackupServer;

public class LoginTest {
   private static BackupServer server;

   @BeforeClass
   public static void start() throws Exception {
      server = Harness.startServer(Harness.tempDir());
   }

   @AfterClass
   public static void stop() throws Exception {
      server.stop();
   }

   @Test
   public void firstRunOverHttpsSavesTheLogin() throws Exception {
      File folder = Harness.tempDir();
      String host = "127.0.0.1:" + server.getHttpsPort();
      // FTP must be refused, and the refusal must print before the reload prompt; the trailing N
      // declines the reload and 5 quits the menu.
      String printed = Harness.run(folder, host + "\nFTP\nhttps\ndemo\ndemo123\nN\n5\n");
      assertTrue(printed, printed.indexOf("Unknown protocol 'FTP'") < printed.indexOf("Reload the profile"));
      assertTrue(printed.indexOf("Unknown protocol 'FTP'") != -1);
      // Keys appear in sorted order; each backup-set line holds the name, type, host with port and
      // login name, and the protocol typed as "https" is stored as HTTPS.
      assertEquals("BSET-1000001=Documents,FILE," + host + ",demo\nBSET-1000002=Mail,MySQL," + host + ",demo\n"
            + "HOST=" + host + "\nID=demo\nLANG=en\nPROTOCOL=HTTPS\nPWD=demo123\n", Harness.read(new File(folder, "config.ini")));
   }

   @Test
   public void firstRunWithNoServerSavesNothing() throws Exception {
      // Binding to port 0 and closing the socket at once gives a free port with no listener, so
      // the connect is refused.
      ServerSocket closed = new ServerSocket(0);
      int port = closed.getLocalPort();
      closed.close();
      File folder = Harness.tempDir();
      String printed = Harness.run(folder, "127.0.0.1:" + port + "\nHTTP\ndemo\ndemo123\n");
      // The socket error text is expected to appear inside the message that is printed.
      assertTrue(printed, printed.indexOf("Connection refused") != -1);
      assertFalse(new File(folder, "config.ini").exists());
   }

   @Test
   public void refusedAnswerClosesTheConnection() throws Exception {
      // Listens on loopback with a backlog of one, since only the configurator connects.
      final ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
      final boolean[] closed = new boolean[1];
      Thread peer = new Thread() {
         public void run() {
            try {
               Socket socket = listener.accept();
               // With a 5-second timeout, a client that keeps the connection open makes read
               // throw, so closed stays false.
               socket.setSoTimeout(5000);
               socket.getOutputStream().write("HTTP/1.0 503 Busy\r\n\r\n".getBytes());
               InputStream in = socket.getInputStream();
               // Reading until end of stream means the client has closed its side.
               while (in.read() != -1) {
               }
               closed[0] = true;
               socket.close();
            }
            catch (IOException e) {
               // the client kept the connection open
            }
         }
      };
      peer.start();
      String printed = Harness.run(Harness.tempDir(), "127.0.0.1:" + listener.getLocalPort() + "\nHTTP\ndemo\ndemo123\n");
      // Joined before asserting so closed[0] is final when it is read.
      peer.join();
      listener.close();
      // The refusal message must quote the server's status line.
      assertTrue(printed, printed.indexOf("the answer was HTTP/1.0 503 Busy") != -1);
      assertTrue(closed[0]);
   }

   @Test
   public void firstRunWithWrongPasswordSavesNothing() throws Exception {
      File folder = Harness.tempDir();
      String printed = Harness.run(folder, "127.0.0.1:" + server.getHttpPort() + "\nHTTP\ndemo\nwrong\n");
      assertTrue(printed, printed.indexOf("Unable to log in as demo") != -1);
      assertFalse(new File(folder, "config.ini").exists());
   }

   @Test
   public void loginAsksAgainAfterAWrongPassword() throws Exception {
      File folder = Harness.client(server, "HTTP", "demo123");
      // The answers are the login name, a wrong password, the login name again, the right
      // password, N and then 5.
      String printed = Harness.run(folder, "demo\nbad\ndemo\ndemo123\nN\n5\n");
      assertTrue(printed, printed.indexOf("Login failed") < printed.indexOf("Reload the profile"));
      assertTrue(printed.indexOf("Login failed") != -1);
   }
}
