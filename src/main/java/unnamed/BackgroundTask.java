/*
 * Base class for runnable tasks that can also write the account's logout-backup sets to a file
 * beside the configuration file. Subclasses supply run. Any exception raised while writing is
 * caught and not rethrown. Its message goes to the optional EventSource, or is dropped if there is
 * none.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

public abstract class BackgroundTask implements Runnable {
   private ProtocolException logger = AppContext.getLogger();
   /**
    * May be null when the no-argument constructor is used, in which case saveLogoutSettings
    * reports no errors at all.
    */
   private EventSource listener;

   public abstract void run();

   /**
    * Construct a BackgroundTask without any EventSource.
    */
   public BackgroundTask() {
      this(null);
   }

   /**
    * Construct a BackgroundTask with a specified EventSource.
    * @param listener The EventSource to trigger events
    */
   public BackgroundTask(EventSource listener) {
      this.listener = listener;
   }

   protected final void saveLogoutSettings(AppContext context) {
      String directory = context.getConfig().getFile().getParentFile().getAbsolutePath();
      File file = new File(directory, "LogoutBset.ini");

      try {
         // The file is created even when the account has no backup sets; in that case the else
         // branch deletes it again.
         if (!file.exists()) {
            file.createNewFile();
         }

         if (context.getAccount().hasBackupSets()) {
            ArrayList backupSettings = context.getAccount().getBackupSets();
            // FileWriter is opened without append, so every call rewrites the file from scratch.
            // Only sets with logout backup enabled get a line, in the order id, logout type, name.
            // For example, id "A1", type "X" and name "Docs" give the line A1,X,Docs.
            BufferedWriter bw = new BufferedWriter(new FileWriter(file));
            try {
               for (int i = 0; i < backupSettings.size(); i++) {
                  BackupSetting bset = (BackupSetting) backupSettings.get(i);
                  if (bset.isEnabledLogoutBackup()) {
                     String id = bset.getBackupSetId();
                     String name = bset.getName();
                     String logoutType = bset.getLogoutType();
                     bw.write(id);
                     bw.write(",");
                     bw.write(logoutType);
                     bw.write(",");
                     bw.write(name);
                     bw.newLine();
                  }
               }
            }
            finally {
               bw.close();
            }
         }
         else {
            // With no backup sets the file is removed rather than left empty.
            FileUtil.deleteFile(file);
         }
      }
      catch (Exception e) {
         if (listener != null) {
            listener.fireEvent(e.getMessage());
         }
      }
   }
}
