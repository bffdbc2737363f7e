/*
 * For each backup set of the account, prints a header with the name, ID and type. Then come one
 * line per selected and deselected source, one line per schedule grouped as daily, weekly, monthly
 * and custom, the retention policy, and the run-scheduled flag. The flag is read from config.ini
 * by set ID, not from the profile. Any exception prints its message and gives failState, and lines
 * already printed stay on screen.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Lists the account's backup sets.
 */
class SettingsPrinter extends State {
   public final Transition successState = new Transition(this);
   public final Transition failState = new Transition(this);
   private AppContext context;

   public SettingsPrinter(AppContext context) {
      this.context = context;
   }

   public final Transition nextEvent() {
      try {
         ConfigFile config = context.getConfig();
         ArrayList backupSets = context.getAccount().getBackupSets();
         for (int i = 0; i < backupSets.size(); i++) {
            BackupSetting bset = (BackupSetting) backupSets.get(i);
            System.out.println("");
            System.out.println("BackupSet=" + bset.getName() + " (ID=" + bset.getBackupSetId() + ", Type=" + bset.getType() + ")");
            printList("Selected Source", bset.getSelectedSourceList());
            printList("Deselected Source", bset.getDeselectedSourceList());
            // Each schedule list is cast to its own element type, and a mismatch throws a
            // ClassCastException that the catch turns into failState.
            ArrayList list = bset.getDailyScheduleList();
            for (int j = 0; j < list.size(); j++) {
               DailySchedule schedule = (DailySchedule) list.get(j);
               printSchedule("Daily", schedule.getName(), schedule.getTime());
            }
            list = bset.getWeeklyScheduleList();
            for (int j = 0; j < list.size(); j++) {
               WeeklySchedule schedule = (WeeklySchedule) list.get(j);
               printSchedule("Weekly", schedule.getName(), schedule.getTime());
            }
            list = bset.getMonthlyScheduleList();
            for (int j = 0; j < list.size(); j++) {
               Schedule schedule = (Schedule) list.get(j);
               printSchedule("Monthly", schedule.getName(), schedule.getTimes());
            }
            list = bset.getCustomScheduleList();
            for (int j = 0; j < list.size(); j++) {
               CustomSchedule schedule = (CustomSchedule) list.get(j);
               // The name and date are joined into one label, giving a line such as "Custom
               // Schedule: Year-End on <date> at 23:05".
               printSchedule("Custom", schedule.getName() + " on " + schedule.getDate(), schedule.getTime());
            }
            Retention retention = bset.getRetentionPolicy();
            System.out.println("\tRetention Policy: " + retention.getCount() + " " + retention.getUnit());
            // A set with no entry in config.ini prints whatever isRunScheduled returns for an
            // unknown ID.
            System.out.println("\tRun Scheduled Backup: " + (config.isRunScheduled(bset.getBackupSetId()) ? "Yes" : "No"));
         }
         return successState;
      }
      catch (Exception e) {
         System.out.println(e.getMessage());
         return failState;
      }
   }

   private final void printList(String label, ArrayList list) {
      for (int i = 0; i < list.size(); i++) {
         // One line per element, labelled and indented by a tab; an empty list prints nothing.
         System.out.println("\t" + label + ": " + list.get(i));
      }
   }

   private final void printSchedule(String kind, String name, ScheduleTimes time) {
      int minute = time.getMinute();
      // Only the minute is zero-padded: hour 8 and minute 15 give "8:15", and hour 2 and minute 0
      // give "2:00".
      System.out.println("\t" + kind + " Schedule: " + name + " at " + time.getHour() + ":" + (minute < 10 ? "0" : "") + minute);
   }
}
