/*
 * Value holder for one backup schedule: a timestamp, name, frequency string, number of copies to
 * keep, date type, seven weekday flags, and day, week, month and year numbers. Everything is set
 * once through the constructor and only read through getters afterwards. No method checks,
 * validates or derives anything from the stored values.
 */
package unnamed;

import java.util.Calendar;

/*
 * Backup schedule settings.
 *
 */
public class BackupSchedule {
   private long timestamp;
   private String name;
   private String frequency;
   private int numbersToKeep;
   private String dateType;
   private boolean friday;
   private boolean tuesday;
   private boolean wednesday;
   private boolean thursday;
   private boolean monday;
   private boolean saturday;
   private boolean sunday;

   private int day;
   private int week;
   private int month;
   private int year;

   public BackupSchedule() {
      // Defaults are the current time, an empty name, frequency "DAILY", keep 7, an empty date
      // type, no weekday selected, day, week and month all 1, and the current calendar year.
      this(System.currentTimeMillis(),"","DAILY",7,"",false,false,false,false,false,false,false,1,1,1,Calendar.getInstance().get(Calendar.YEAR));
   }

   /**
    * The weekday flags are taken in the order sunday, friday, tuesday, wednesday, thursday,
    * saturday, monday, not in calendar order. Callers must pass them in exactly this sequence, or
    * the flags end up on the wrong days.
    */
   public BackupSchedule(long timestamp, String name, String frequency, int numbersToKeep,
         String dateType, boolean sunday, boolean friday, boolean tuesday,
         boolean wednesday, boolean thursday, boolean saturday, boolean monday,
         int day, int week, int month, int year) {

      this.timestamp = timestamp;
      this.name = name;
      this.frequency = frequency;
      this.numbersToKeep = numbersToKeep;
      this.dateType = dateType;
      this.friday = friday;
      this.tuesday = tuesday;
      this.wednesday = wednesday;
      this.thursday = thursday;
      this.monday = monday;
      this.saturday = saturday;
      this.sunday = sunday;

      // Day, week, month and year are stored as given with no range check, so any int is accepted.
      this.day = day;
      this.week = week;
      this.month = month;
      this.year = year;
   }

   public final int getYear() {
      return year;
   }

   public final int getMonth() {
      return month;
   }

   public final int getWeek() {
      return week;
   }

   public final int getDay() {
      return day;
   }

   public final boolean isSunday() {
      return sunday;
   }

   public final boolean isSaturday() {
      return saturday;
   }

   public final boolean isMonday() {
      return monday;
   }

   public final boolean isThursday() {
      return thursday;
   }

   public final boolean isWednesday() {
      return wednesday;
   }

   public final boolean isTuesday() {
      return tuesday;
   }

   public final boolean isFriday() {
      return friday;
   }

   public final String getDateType() {
      return dateType;
   }

   public final int getNumbersToKeep() {
      return numbersToKeep;
   }

   public final String getFrequency() {
      return frequency;
   }

   public final String getName() {
      return name;
   }

   public final long getTimestamp() {
      return timestamp;
   }
}
