/*
 * Lets the user turn scheduled backup on or off for one backup set. It prints the config's backup
 * sets numbered from 1 in map iteration order and reads a number. It then finds the entry at that
 * position by walking the same entry set again, asks Y or N, and stores the answer in the config.
 * The config is saved inside the prompt and again by nextEvent. Any exception becomes
 * failureEvent.
 */
package unnamed;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class ScheduleUpdateState extends State {
   public final Transition successEvent = new Transition(this);
   public final Transition failureEvent = new Transition(this);
   private AppContext context;

   public ScheduleUpdateState(AppContext context) {
      this.context = context;
   }

   public final Transition nextEvent() {
      try {
         ConfigFile config = context.getConfig();
         promptSchedule(config);
         config.save();
         return successEvent;
      }
      catch (Exception e) {
         System.out.println(e.getMessage());
         return failureEvent;
      }
   }

   private final void promptSchedule( ConfigFile config) throws IOException {
      Map backupSets = config.getBackupSets();
      Set entrySet = backupSets.entrySet();
      Iterator iter = entrySet.iterator();
      int index = 1;
      while(iter.hasNext()) {
         Map.Entry entry = (Map.Entry)iter.next();
         String id = (String)entry.getKey();

         // Ids with no setting on the account are not printed, but index still advances, so
         // numbers match map positions: with sets A, B and C where B is unknown, only (1) and (3)
         // appear.
         BackupSetting backupSet =  context.getAccount().getBackupSetting(id);
         if (backupSet != null) {
            String name = backupSet.getName();
            String runScheduledBackup = config.isRunScheduled(backupSet.getBackupSetId()) ? "Yes" : "No";
            Object[] arguments =
                  {
               Integer.toString(index),
               name,
               runScheduledBackup};
            // Doubled single quotes are MessageFormat's escape for a literal quote around each
            // value.
            String pattern = "\t({0}) BackupSet=''{1}'' RunScheduledBackup=''{2}''";
            String s = MessageFormat.format(pattern,arguments);
            System.out.println(s);
         }
         index++;
      }
      System.out.println("");

      boolean found = false;

      String backupSetId = "";
      String backupSetName = "";
      boolean runScheduledBackup = false;
      int number = 0;

      while(found == false) {
         String strnumber = new Prompt("Which backup set do you want update ? ").readLine();
         try {
            // A non-numeric answer throws NumberFormatException, which the catch below reports
            // before asking again.
            number = Integer.parseInt(strnumber);
            // The range uses the map size, so a hidden position passes this check. Its null
            // setting then throws on getName, which is caught, and the prompt repeats.
            if (number < 1 || number > backupSets.size()) {
               System.out.println("Invalid input");
               continue;
            }

            // walk the entries again from the start for every answer
            index = 1;
            iter = entrySet.iterator();
            while(iter.hasNext()) {
               Map.Entry entry = (Map.Entry)iter.next();
               if (number == index) {
                  backupSetId = (String)entry.getKey();
                  BackupSetting backupSet = context.getAccount().getBackupSetting(backupSetId);
                  backupSetName = backupSet.getName();
                  break;
               }
               index++;
            }
            found = true;
         }
         catch(Exception e) {
            System.out.println("Invalid input. Error=" + e.getMessage());
         }
      }

      // Only Y, y, N or n end this loop. Anything else, including an empty answer, asks again.
      while(true) {
         String scheduledBackup = new Prompt("BackupSet=" + backupSetName + ". Run scheduled backup ? " +
               "(Y)es or (N)o : ").readLine();
         if ("Y".equals(scheduledBackup) || "y".equals(scheduledBackup)) {
            runScheduledBackup = true;
            break;
         }
         else if ("N".equals(scheduledBackup) || "n".equals(scheduledBackup)) {
            runScheduledBackup = false;
            break;
         }
         else {
            System.out.println("Please enter 'Y' or 'N'");
         }
      }

      config.setRunScheduled(backupSetId,runScheduledBackup);
      config.save();
   }
}
