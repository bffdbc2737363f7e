package unnamed;

public class CustomSchedule extends Task {
   private String id;
   private String name;
   private String date;
   private ScheduleTimes time = new ScheduleTimes();

   public CustomSchedule(String id, String name, String date, String hour, String minute, String duration, String backupType) {
      super(backupType);
      this.id = id;
      this.name = name;
      this.date = date;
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

   public final String getDate() {
      return date;
   }

   public final ScheduleTimes getTime() {
      return time;
   }
}
