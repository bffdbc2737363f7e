package unnamed;

public class DailySchedule extends Task {
   private String id;
   private String name;
   private ScheduleTimes time = new ScheduleTimes();

   public DailySchedule(String id, String name, String hour, String minute, String duration, String backupType) {
      super(backupType);
      this.id = id;
      this.name = name;
      time.setHour(Integer.parseInt(hour));
      time.setMinute(Integer.parseInt(minute));
      time.setDuration(Integer.parseInt(duration));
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
