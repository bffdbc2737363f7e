/*
 * First-run console state. It asks for the server address and protocol, offering defaults from
 * settings.xml, then the login name and password, stores them in the config object, and loads the
 * profile from the server to check them. config.ini is saved only when the server's profile
 * carries the same login name and password; otherwise failState is returned and nothing is
 * written. Input errors, such as end of input, also end in failState.
 */
package unnamed;

import java.io.IOException;

/**
 * First-run setup: the backup server and the login, checked against the server before config.ini is saved.
 */
class LoginSetup extends State {
   public final Transition successState = new Transition(this);
   public final Transition failState = new Transition(this);
   private AppContext context;

   public LoginSetup(AppContext context) {
      this.context = context;
   }

   public final Transition nextEvent() {
      ConfigFile config = context.getConfig();
      SettingsLoader settings = context.getSettings();
      String userName;
      String password;
      try {
         String host = settings.getHostname();
         // The default joins host and port only when both are non-empty: host "h" and port "80"
         // give "h:80", and with an empty port the bare host is offered.
         if (!"".equals(host) && !"".equals(settings.getPort())) {
            host = host + ":" + settings.getPort();
         }
         config.setHost(ask("Backup Server", host));
         String protocol = ask("Protocol (HTTP/HTTPS)", settings.getProtocol());
         // Asks again until the answer is HTTP or HTTPS in any letter case; it is stored
         // upper-cased, so "https" becomes "HTTPS".
         while (!"HTTP".equalsIgnoreCase(protocol) && !"HTTPS".equalsIgnoreCase(protocol)) {
            System.out.println("Unknown protocol '" + protocol + "': enter HTTP or HTTPS");
            protocol = ask("Protocol (HTTP/HTTPS)", settings.getProtocol());
         }
         config.setProtocol(protocol.toUpperCase());
         userName = new Prompt("Login Name: ").readLine();
         password = new PasswordInput("Password: ").readMaskedLine();
      }
      catch (IOException e) {
         System.out.println(e.getMessage());
         return failState;
      }
      // These must be set before BackupSetLoader runs, because it reads the id and password from
      // the config object.
      config.setId(userName);
      config.setPassword(password);
      config.setLanguage(settings.getLanguage());

      try {
         new BackupSetLoader(context).load();
         Account account = context.getAccount();
         if (userName.equals(account.getLoginName()) && password.equals(account.getPassword())) {
            config.save();
            return successState;
         }
         System.out.println("");
         System.out.println("Login failed: the backup server does not know this login name and password.");
      }
      catch (Exception e) {
         System.out.println("");
         System.out.println(e.getMessage());
      }
      return failState;
   }

   /**
    * Loops until it has a value: a blank answer takes the default, and when the default is empty
    * the question is asked again.
    */
   private final String ask(String label, String defaultValue) throws IOException {
      while (true) {
         String answer = new Prompt(label + " [" + defaultValue + "]: ").readLine().trim();
         if (!"".equals(answer)) {
            return answer;
         }
         if (!"".equals(defaultValue)) {
            return defaultValue;
         }
      }
   }
}
