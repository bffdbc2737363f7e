package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backupserver.BackupServer;

/**
 * Starts the backup-server stand-in on free ports and drives the configurator with piped answers.
 */
class Harness {
   static final File DEMO = new File("stubs/users/demo.xml");
   private static File keystore;

   static File tempDir() throws Exception {
      File dir = Files.createTempDirectory("security").toFile();
      // deleteOnExit removes only an empty directory, so folders with files remain.
      dir.deleteOnExit();
      return dir;
   }

   /**
    * A stand-in serving a copy of demo's profile from the users folder; a key store the stand-in made is kept for
    * the next, and its trust store is the configurator's.
    */
   static BackupServer startServer(File users) throws Exception {
      // Files.copy fails if demo.xml already exists, so each call needs a fresh users folder.
      Files.copy(DEMO.toPath(), new File(users, "demo.xml").toPath());
      File store = new File(users, "server.jks");
      // A server.jks placed in the folder beforehand is used as is, never remembered or
      // overwritten.
      boolean made = !store.exists();
      if (made && keystore != null) {
         Files.copy(keystore.toPath(), store.toPath());
      }
      BackupServer server = new BackupServer(users, 0, 0);
      // Only the first generated key store is kept, and the trust store beside it becomes the
      // process-wide one for later connections.
      if (made && keystore == null) {
         keystore = store;
         System.setProperty("javax.net.ssl.trustStore", new File(users, "trust.jks").getPath());
      }
      return server;
   }

   /** A client folder whose config.ini logs demo in to the server over the protocol. */
   static File client(BackupServer server, String protocol, String password) throws Exception {
      File folder = tempDir();
      ConfigFile config = new ConfigFile(new File(folder, "config.ini"));
      config.setHost("127.0.0.1:" + ("HTTPS".equals(protocol) ? server.getHttpsPort() : server.getHttpPort()));
      config.setProtocol(protocol);
      config.setId("demo");
      config.setPassword(password);
      config.save();
      return folder;
   }

   /** Runs the start class on the folder with the answers; returns what it printed. */
   static String run(File folder, String answers) throws Exception {
      InputStream in = System.in;
      PrintStream out = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      System.setIn(new ByteArrayInputStream(answers.getBytes(StandardCharsets.UTF_8)));
      // System.in and System.out are swapped globally, so runs must not overlap; both are restored
      // even on failure.
      System.setOut(new PrintStream(printed, true, "UTF-8"));
      try {
         Configurator.main(new String[] {folder.getPath()});
      }
      finally {
         System.setIn(in);
         System.setOut(out);
      }
      return printed.toString("UTF-8");
   }

   static String read(File file) throws Exception {
      return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
   }

   /** Makes a PKCS12 key store with a self-signed certificate for the name. */
   static File keytool(File store, String dname) throws Exception {
      String keytool = System.getProperty("java.home") + "/bin/keytool";
      Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-dname", dname,
            "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit", "-keypass", "changeit")
            .redirectErrorStream(true).start();
      // Output is drained before waitFor so keytool cannot block on a full pipe.
      process.getInputStream().readAllBytes();
      if (process.waitFor() != 0) {
         throw new IllegalStateException("keytool failed");
      }
      return store;
   }
}
