/*
 * Holds one weekly backup schedule: an id, a name, seven day flags and a ScheduleTimes built from
 * hour, minute and duration strings, with the backup type passed to Task.
 */
package unnamed;

public class WeeklySchedule extends Task {
   private String id;
   private String name;
   private boolean[] days;
   private ScheduleTimes time;

   public WeeklySchedule(String id, String name, boolean sun, boolean mon, boolean tue, boolean wed,
         boolean thu, boolean fri, boolean sat, String hour, String minute, String duration, String backupType) {
      super(backupType);
      this.id = id;
      this.name = name;
      // Index 0 is Sunday and 6 is Saturday, so a Monday-only schedule sets only days[1].
      this.days = new boolean[] {sun, mon, tue, wed, thu, fri, sat};
      this.time = new ScheduleTimes(hour, minute, duration);
   }

   public final String getId() {
      return id;
   }

   public final String getName() {
      return name;
   }

   /**
    * The days the schedule runs on, Sunday first.
    */
   public final boolean[] getDays() {
      // Returns the stored array itself, so a caller's changes alter this schedule.
      return days;
   }

   public final ScheduleTimes getTime() {
      return time;
   }
}
