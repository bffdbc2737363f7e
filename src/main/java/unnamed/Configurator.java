/*
 * Entry point that takes one folder argument, creates the folder if needed, and builds the context
 * from it. It then installs a TLS context built with CertTrustManager as the JVM default and runs
 * BackupWorkflow.
 */
package unnamed;

import java.io.File;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Starts the configurator on a folder: java -jar security.jar FOLDER
 */
public class Configurator {
   public static void main(String[] args) throws Exception {
      // Any other argument count prints the usage line and returns without touching the
      // filesystem.
      if (args.length != 1) {
         System.out.println("Usage: java -jar security.jar FOLDER");
         return;
      }
      File folder = new File(args[0]);
      folder.mkdirs();
      AppContext context = new AppContext(folder);

      SSLContext sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, new TrustManager[] {new CertTrustManager()}, null);
      SSLContext.setDefault(sslContext);

      new BackupWorkflow(context).run();
   }
}
