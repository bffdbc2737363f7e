/*
 * Shared state for one configurator run: it opens config.ini and settings.xml in the given folder
 * and carries the account once one is loaded. The constructor loads settings.xml only when the
 * file exists; a read failure is printed and the run goes on with whatever the loader holds. The
 * account stays null until a caller such as BackupSetLoader or ChangePassword calls setAccount.
 */
package unnamed;

import java.io.File;

/**
 * What the configurator works on: the files of its folder and the loaded profile.
 */
public class AppContext {
   private static ProtocolException logger = new ProtocolException("Configurator");

   private ConfigFile config;
   private SettingsLoader settings;
   private Account account;

   public AppContext(File folder) {
      config = new ConfigFile(new File(folder, "config.ini"));
      File settingsFile = new File(folder, "settings.xml");
      settings = new SettingsLoader(settingsFile);
      if (settingsFile.exists()) {
         try {
            settings.load();
         }
         catch (Exception e) {
            System.out.println("Unable to read " + settingsFile.getAbsolutePath() + ": " + e.getMessage());
         }
      }
   }

   public final static ProtocolException getLogger() {
      return logger;
   }

   public final ConfigFile getConfig() {
      return config;
   }

   public final SettingsLoader getSettings() {
      return settings;
   }

   public final Account getAccount() {
      return account;
   }

   public final void setAccount(Account account) {
      this.account = account;
   }
}
