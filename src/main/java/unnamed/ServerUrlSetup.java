/*
 * Asks for the backup server, the protocol and the proxy in turn, then writes them all to
 * config.ini in one save. The protocol is checked before any setter runs, so an unknown protocol
 * leaves config.ini as it was. Only the proxy host and port of the chosen protocol are asked for
 * and stored, so the other protocol's proxy settings stay as they were. The proxy user name and
 * password are shared by both protocols. For every question, Enter keeps the current value and -
 * clears it.
 */
package unnamed;

import java.io.IOException;

/**
 * Network settings: the backup server, its protocol and the proxy that reaches it.
 */
class ServerUrlSetup extends State {
   public final Transition successState = new Transition(this);
   public final Transition failState = new Transition(this);
   private AppContext context;

   public ServerUrlSetup(AppContext context) {
      this.context = context;
   }

   public final Transition nextEvent() {
      ConfigFile config = context.getConfig();
      try {
         System.out.println("Press Enter to keep a value, or enter - to clear it.");
         String host = ask("Backup Server", config.getHost());
         String protocol = ask("Protocol (HTTP/HTTPS)", config.getProtocol());
         // An answer of - clears the protocol to null, which matches neither name and ends with
         // "Unknown protocol 'null'".
         boolean https = "HTTPS".equalsIgnoreCase(protocol);
         if (!https && !"HTTP".equalsIgnoreCase(protocol)) {
            System.out.println("Unknown protocol '" + protocol + "': enter HTTP or HTTPS");
            return failState;
         }
         // The current value shown as the default comes from the chosen protocol; for example,
         // answering HTTPS offers the HTTPS proxy host.
         String proxyHost = ask("Proxy Host", https ? config.getHttpsProxyHost() : config.getHttpProxyHost());
         String proxyPort = ask("Proxy Port", https ? config.getHttpsProxyPort() : config.getHttpProxyPort());
         String proxyUsername = ask("Proxy Username", config.getProxyUsername());
         String proxyPassword = askPassword("Proxy Password", config.getProxyPassword());

         config.setHost(host);
         // Stored in upper case, so the answer "https" is saved as HTTPS, which is the form
         // BaseRequest compares in any case.
         config.setProtocol(protocol.toUpperCase());
         if (https) {
            config.setHttpsProxyHost(proxyHost);
            config.setHttpsProxyPort(proxyPort);
         }
         else {
            config.setHttpProxyHost(proxyHost);
            config.setHttpProxyPort(proxyPort);
         }
         config.setProxyUsername(proxyUsername);
         config.setProxyPassword(proxyPassword);
         // If the save throws, the setters above have already changed the in-memory config, even
         // though the file is unchanged.
         config.save();
         return successState;
      }
      catch (IOException e) {
         System.out.println(e.getMessage());
         return failState;
      }
   }

   /**
    * Returns the answer; an empty answer keeps the current value and "-" clears it.
    */
   private final String ask(String label, String current) throws IOException {
      // The answer is trimmed first, so an answer of spaces counts as empty and keeps the current
      // value.
      String answer = new Prompt(label + " [" + (current == null ? "" : current) + "]: ").readLine().trim();
      if ("".equals(answer)) {
         return current;
      }
      return "-".equals(answer) ? null : answer;
   }

   /**
    * As ask, but the current value is shown masked and the answer is not echoed.
    */
   private final String askPassword(String label, String current) throws IOException {
      // The prompt shows only asterisks when a value is set, so the stored proxy password never
      // appears in the output.
      String answer = new PasswordInput(label + " [" + (current == null ? "" : "********") + "]: ").readMaskedLine().trim();
      if ("".equals(answer)) {
         return current;
      }
      return "-".equals(answer) ? null : answer;
   }
}
