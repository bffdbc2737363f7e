/*
 * Console state that reads the current, new and confirmation passwords, checks them, sends the
 * updated profile to the server, and only then writes the new password to config.ini. The server's
 * reply replaces the context's account. Any exception after the checks restores the old password
 * on the account and in the config object, then ends in failState.
 */
package unnamed;

import java.io.InputStream;

/**
 * Changes the password on the backup server, then in config.ini.
 */
class ChangePassword extends State {
   public final Transition successState = new Transition(this);
   public final Transition failState = new Transition(this);
   private AppContext context;

   public ChangePassword(AppContext context) {
      this.context = context;
   }

   public final Transition nextEvent() {
      ConfigFile config = context.getConfig();
      Account account = context.getAccount();
      // Both old passwords are saved up front so that the catch block can undo the changes below.
      String oldPassword = account.getPassword();
      String configPassword = config.getPassword();
      try {
         String current = new PasswordInput("Current Password: ").readMaskedLine();
         String password = new PasswordInput("New Password: ").readMaskedLine();
         String confirm = new PasswordInput("Confirm New Password: ").readMaskedLine();
         // Checks against the config password, not the account's. All three prompts are read
         // before either check, so a mismatch is reported only after every answer is in.
         if (!current.equals(configPassword)) {
            System.out.println("The current password is incorrect");
            return failState;
         }
         if (!password.equals(confirm)) {
            System.out.println("The new password and its confirmation differ");
            return failState;
         }

         account.setPassword(password);
         // Relies on the context account being a UserXmlSerializer, as BackupSetLoader installs
         // it.
         byte[] profile = ((UserXmlSerializer) account).toXmlString().getBytes("UTF8");
         // Authenticates with the typed current password, which has just been matched against the
         // config.
         InputStream in = new SetProfileRequest(context, config.getId(), current, profile).send();
         try {
            context.setAccount(new UserXmlSerializer(context, in));
         }
         finally {
            in.close();
         }
         config.setPassword(password);
         config.save();
         System.out.println("Password changed");
         return successState;
      }
      catch (Exception e) {
         account.setPassword(oldPassword);
         context.setAccount(account);
         config.setPassword(configPassword);
         System.out.println("Unable to change the password: " + e.getMessage());
         return failState;
      }
   }
}
