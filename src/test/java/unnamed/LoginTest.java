package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;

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
      String printed = Harness.run(folder, host + "\nFTP\nhttps\ndemo\ndemo123\nN\n5\n");
      assertTrue(printed, printed.indexOf("Unknown protocol 'FTP'") < printed.indexOf("Reload the profile"));
      assertTrue(printed.indexOf("Unknown protocol 'FTP'") != -1);
      assertEquals("BSET-1000001=Documents,FILE," + host + ",demo\nBSET-1000002=Mail,MySQL," + host + ",demo\n"
            + "HOST=" + host + "\nID=demo\nLANG=en\nPROTOCOL=HTTPS\nPWD=demo123\n", Harness.read(new File(folder, "config.ini")));
   }

   @Test
   public void firstRunWithNoServerSavesNothing() throws Exception {
      ServerSocket closed = new ServerSocket(0);
      int port = closed.getLocalPort();
      closed.close();
      File folder = Harness.tempDir();
      String printed = Harness.run(folder, "127.0.0.1:" + port + "\nHTTP\ndemo\ndemo123\n");
      assertTrue(printed, printed.indexOf("Connection refused") != -1);
      assertFalse(new File(folder, "config.ini").exists());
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
      String printed = Harness.run(folder, "demo\nbad\ndemo\ndemo123\nN\n5\n");
      assertTrue(printed, printed.indexOf("Login failed") < printed.indexOf("Reload the profile"));
      assertTrue(printed.indexOf("Login failed") != -1);
   }
}
