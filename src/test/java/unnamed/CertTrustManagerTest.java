/*
 * Certificates are made through Harness.keytool and read back from their PKCS12 store. A one-entry
 * JKS trust store is written, and the trust-store system property points at it while
 * CertTrustManager is built. The first test checks that only that exact certificate is trusted as
 * a chain. The second runs the configurator against a server whose key store holds a different
 * certificate, and expects the connection to fail with nothing saved.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import org.junit.Test;

import backupserver.BackupServer;

public class CertTrustManagerTest {
   /**
    * Each call makes a new key pair, so two calls with the same name give two different
    * certificates.
    */
   private static X509Certificate certificate(String dname) throws Exception {
      File store = Harness.keytool(new File(Harness.tempDir(), "cert.p12"), dname);
      KeyStore keys = KeyStore.getInstance("PKCS12");
      keys.load(new FileInputStream(store), "changeit".toCharArray());
      return (X509Certificate) keys.getCertificate("server");
   }

   /** A trust manager whose trust store holds the one certificate. */
   private static CertTrustManager trusting(X509Certificate ca) throws Exception {
      KeyStore keys = KeyStore.getInstance("JKS");
      keys.load(null, null);
      keys.setCertificateEntry("ca", ca);
      File store = new File(Harness.tempDir(), "trust.jks");
      FileOutputStream out = new FileOutputStream(store);
      keys.store(out, "changeit".toCharArray());
      out.close();
      // The earlier value is restored in finally so the test store does not replace the trust
      // store Harness set for other tests.
      String old = System.getProperty("javax.net.ssl.trustStore");
      System.setProperty("javax.net.ssl.trustStore", store.getPath());
      try {
         return new CertTrustManager();
      }
      finally {
         if (old == null) {
            System.clearProperty("javax.net.ssl.trustStore");
         }
         else {
            System.setProperty("javax.net.ssl.trustStore", old);
         }
      }
   }

   @Test
   public void onlyTheExamplecorpCaOfTheTrustStoreIsTrusted() throws Exception {
      X509Certificate ca = certificate(BackupServer.CA_NAME);
      CertTrustManager trust = trusting(ca);
      assertTrue(trust.isServerTrusted(new X509Certificate[] {ca}));
      // Same name but a new key is refused, so trust follows the certificate itself and not its
      // subject name.
      assertFalse(trust.isServerTrusted(new X509Certificate[] {certificate(BackupServer.CA_NAME)}));
      assertFalse(trust.isServerTrusted(new X509Certificate[] {certificate("CN=Other CA, O=Other Company, C=CN")}));
      // A chain is refused when its first certificate is untrusted, even if the trusted one
      // follows it.
      assertFalse(trust.isServerTrusted(new X509Certificate[] {certificate("CN=Other CA, O=Other Company, C=CN"), ca}));
   }

   @Test
   public void serverWithAnotherCaIsRefused() throws Exception {
      File users = Harness.tempDir();
      // The key store exists before startServer, so Harness keeps it instead of copying in the
      // shared one, and the server presents this other certificate.
      Harness.keytool(new File(users, "server.jks"), "CN=Other CA, O=Other Company, C=CN");
      BackupServer server = Harness.startServer(users);
      try {
         File folder = Harness.tempDir();
         // The answers are the server, the protocol, the login name and the password.
         String printed = Harness.run(folder, "127.0.0.1:" + server.getHttpsPort() + "\nHTTPS\ndemo\ndemo123\n");
         assertTrue(printed, printed.indexOf("Unable to reach the backup server") != -1);
         // A failed connection during first-run setup must leave no config.ini behind.
         assertFalse(new File(folder, "config.ini").exists());
      }
      finally {
         server.stop();
      }
   }
}
