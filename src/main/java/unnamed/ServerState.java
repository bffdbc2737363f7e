/*
 * Each backup set of the account goes into config.ini keyed by its ID with the login, type,
 * current host and name. Any ID already in config.ini that the account lacks is then cleared, and
 * the file is saved before LogoutSettingsTask runs. Errors from that task reach the user through
 * an event listener that prints them, so they do not stop the flow. The state then asks until it
 * gets Y or N. Y reloads the profile and gives successState. N, or any exception in the steps
 * above, gives failState.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Records the account's backup sets in config.ini, writes LogoutBset.ini and offers to reload the profile.
 */
class ServerState extends State {
   public final Transition successState = new Transition(this);
   public final Transition failState = new Transition(this);
   private AppContext context;

   public ServerState(AppContext context) {
      this.context = context;
   }

   public final Transition nextEvent() {
      try {
         ConfigFile config = context.getConfig();
         Account account = context.getAccount();
         ArrayList backupSets = account.getBackupSets();
         for (int i = 0; i < backupSets.size(); i++) {
            BackupSetting bset = (BackupSetting) backupSets.get(i);
            config.setBackupSet(bset.getBackupSetId(),
                  new BackupSetInfo(account.getLoginName(), bset.getType(), config.getHost(), bset.getName()));
         }
         // Removes stale entries: an ID such as 999 that the profile no longer has is set to null.
         Iterator iter = config.getBackupSets().keySet().iterator();
         while (iter.hasNext()) {
            String id = (String) iter.next();
            if (account.getBackupSetting(id) == null) {
               config.setBackupSet(id, null);
            }
         }
         // Saved before the logout file is written, so the recorded sets stay in config.ini even
         // if that write fails.
         config.save();

         EventSource events = new EventSource();
         events.addEventListener(new EventListener() {
            public void handleEvent(Event event) {
               System.out.println("Unable to write LogoutBset.ini: " + event.getData());
            }
         });
         new LogoutSettingsTask(context, events).run();

         // Any answer other than Y or N, in any case, prints a hint and asks again.
         while (true) {
            String answer = new Prompt("Reload the profile from the backup server ? (Y)es or (N)o : ").readLine();
            if ("Y".equalsIgnoreCase(answer)) {
               // An exception thrown by the reload reaches the catch below and gives failState
               // instead of successState.
               new BackupSetLoader(context).load();
               return successState;
            }
            else if ("N".equalsIgnoreCase(answer)) {
               return failState;
            }
            System.out.println("Please enter 'Y' or 'N'");
         }
      }
      catch (Exception e) {
         System.out.println(e.getMessage());
         return failState;
      }
   }
}
