/*
 * Checks a console login in two stages: first the typed name and password against the config,
 * then, after backup sets are loaded, the config credentials against the account held by the
 * context. A match saves the config and yields successEvent. A mismatch, an empty login name or
 * any exception yields failureEvent.
 */
package unnamed;

import java.io.IOException;

class LoginState extends State {
   public final Transition successEvent = new Transition(this);
   public final Transition failureEvent = new Transition(this);
   private AppContext context;

   public LoginState(AppContext context) {
      this.context = context;
   }

   public final Transition nextEvent() {
      try {
         ConfigFile config = context.getConfig();
         Transition transition = promptLogin(config);
         // An empty login name skips loading and the account check.
         if (transition == failureEvent) {
            return transition;
         }
         BackupSetLoader loader = new BackupSetLoader(context);
         loader.load();
         // If loading leaves no account in the context, the login fails here.
         Account account = context.getAccount();
         if (account != null &&
             config.getId().equals(account.getLoginName()) &&
             config.getPassword().equals(account.getPassword())) {
            // The config is saved only once the account matches.
            config.save();
            return successEvent;
         }
         else {
            String path = config.getFile().getAbsolutePath();
            System.out.println("");
            System.out.println("Incorrect login/password or unable to connect the backup server. " +
                               "Please try again !");
            System.out.println("To reset your profile, just delete " + path);
            System.out.println("");
            return failureEvent;
         }
      }
      catch (Exception e) {
         // Exceptions, including prompt I/O errors, are reported by message only and treated as a
         // failed login.
         System.out.println(e.getMessage());
         return failureEvent;
      }
   }

   private final Transition promptLogin(ConfigFile config) throws IOException {
      // Keeps asking until the credentials match the config or the login name is empty, with no
      // limit on attempts.
      while (true) {
         String userName = new Prompt("Login Name: ").readLine();
         if ("".equals(userName)) {
            return failureEvent;
         }
         String password = new PasswordInput("Password: ").readMaskedLine();
         if (userName.equals(config.getId()) &&
             password.equals(config.getPassword())) {
            return successEvent;
         }
         else {
            System.out.println("");
            System.out.println("Login failed. Please try again !");
            String path = config.getFile().getAbsolutePath();
            System.out.println("To reset your profile, just delete " + path);
            System.out.println("");
         }
      }
   }
}
