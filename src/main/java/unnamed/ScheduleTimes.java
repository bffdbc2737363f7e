/*
 * Hour, minute and duration of a schedule, held as ints. The no-argument constructor leaves all
 * three at 0. The string constructor parses each value with Integer.parseInt, so "07" gives 7 and
 * a null or non-numeric string throws NumberFormatException. No range is checked, so an hour of 25
 * is stored as given.
 */
package unnamed;

public class ScheduleTimes {
   private int hour;
   private int minute;
   private int duration;

   public ScheduleTimes() {
   }

   /**
    * The times as a profile gives them, in Strings.
    */
   public ScheduleTimes(String hour, String minute, String duration) {
      this.hour = Integer.parseInt(hour);
      this.minute = Integer.parseInt(minute);
      this.duration = Integer.parseInt(duration);
   }

   public final int getHour() {
      return hour;
   }

   public final void setHour(int hour) {
      this.hour = hour;
   }

   public final int getMinute() {
      return minute;
   }

   public final void setMinute(int minute) {
      this.minute = minute;
   }

   public final int getDuration() {
      return duration;
   }

   public final void setDuration(int duration) {
      this.duration = duration;
   }
}
