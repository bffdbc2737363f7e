/*
 * Daily schedule with an id and a name. It hands the backup type to Task and parses the three time
 * strings into ScheduleTimes, throwing NumberFormatException on bad input.
 */
package unnamed;

public class DailySchedule extends Task {
   private String id;
   private String name;
   private ScheduleTimes time;

   public DailySchedule(String id, String name, String hour, String minute, String duration, String backupType) {
      super(backupType);
      this.id = id;
      this.name = name;
      this.time = new ScheduleTimes(hour, minute, duration);
   }

   public final String getId() {
      return id;
   }

   public final String getName() {
      return name;
   }

   public final ScheduleTimes getTime() {
      return time;
   }
}
