/*
 * Schedule for one date. The constructor passes the backup type to Task and parses hour, minute
 * and duration into ScheduleTimes, so a null or non-numeric time string throws
 * NumberFormatException at construction; the date stays a raw string.
 */
package unnamed;

public class CustomSchedule extends Task {
   private String id;
   private String name;
   private String date;
   private ScheduleTimes time;

   public CustomSchedule(String id, String name, String date, String hour, String minute, String duration, String backupType) {
      super(backupType);
      this.id = id;
      this.name = name;
      this.date = date;
      this.time = new ScheduleTimes(hour, minute, duration);
   }

   public final String getId() {
      return id;
   }

   public final String getName() {
      return name;
   }

   public final String getDate() {
      return date;
   }

   public final ScheduleTimes getTime() {
      return time;
   }
}
