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
   private int interval;
   private String description;
   private boolean notifyOnFailure;
   private boolean compress;
   private boolean encrypt;
   private boolean verify;
   private boolean sendReport;
   private boolean deleteOld;
   private boolean enabled;

   private int day;
   private int month;
   private int hour;
   private int year;

   public BackupSchedule() {
      this(System.currentTimeMillis(),"","DAILY",7,"",false,false,false,false,false,false,false,1,1,1,Calendar.getInstance().get(Calendar.YEAR));
   }

   public BackupSchedule(long timestamp, String name, String frequency, int interval,
         String description, boolean enabled, boolean notifyOnFailure, boolean compress,
         boolean encrypt, boolean verify, boolean deleteOld, boolean sendReport,
         int day, int month, int hour, int year) {

      this.timestamp = timestamp;
      this.name = name;
      this.frequency = frequency;
      this.interval = interval;
      this.description = description;
      this.notifyOnFailure = notifyOnFailure;
      this.compress = compress;
      this.encrypt = encrypt;
      this.verify = verify;
      this.sendReport = sendReport;
      this.deleteOld = deleteOld;
      this.enabled = enabled;

      this.day = day;
      this.month = month;
      this.hour = hour;
      this.year = year;
   }

   public final int getYear() {
      return year;
   }

   public final int getHour() {
      return hour;
   }

   public final int getMonth() {
      return month;
   }

   public final int getDay() {
      return day;
   }

   public final boolean isEnabled() {
      return enabled;
   }

   public final boolean isDeleteOld() {
      return deleteOld;
   }

   public final boolean isSendReport() {
      return sendReport;
   }

   public final boolean isVerify() {
      return verify;
   }

   public final boolean isEncrypt() {
      return encrypt;
   }

   public final boolean isCompress() {
      return compress;
   }

   public final boolean isNotifyOnFailure() {
      return notifyOnFailure;
   }

   public final String getDescription() {
      return description;
   }

   public final int getInterval() {
      return interval;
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
