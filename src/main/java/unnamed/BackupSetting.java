/*
 * Holds every setting of one backup set as passed to a single constructor, with a getter for each
 * field and one setter. ServerState reads the ID, type and name of each set to write its
 * config.ini entry. SettingsPrinter reads the source lists, the four schedule lists, the retention
 * policy and the ID to print the set. Lists and nested objects are kept and returned as the same
 * references the constructor got, so a change made through a returned list is seen by every later
 * reader of this object.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One backup set of the user's profile.
 */
public class BackupSetting {
   /**
    * Stored here; no shown method reads it back.
    */
   private AppContext context;
   /**
    * Key of the set: ServerState writes the config.ini entry under it, and
    * Account.getBackupSetting looks the set up by it when stale entries are dropped.
    */
   private String backupSetId;
   private String name;
   private long transferBlockSize;
   private String followLink;
   /**
    * Printed one line per element through the element's toString, so the element type decides what
    * the listing shows.
    */
   private ArrayList selectedSourceList;
   private ArrayList deselectedSourceList;
   /**
    * SettingsPrinter casts each element to DailySchedule; other element types make the listing
    * fail with a ClassCastException.
    */
   private ArrayList dailyScheduleList;
   /**
    * Elements are cast to WeeklySchedule when listed.
    */
   private ArrayList weeklyScheduleList;
   /**
    * Elements are cast to Schedule and read through getTimes rather than getTime.
    */
   private ArrayList monthlyScheduleList;
   /**
    * Elements are cast to CustomSchedule; the listing shows the name followed by getDate.
    */
   private ArrayList customScheduleList;
   private ArrayList filterList;
   /**
    * SettingsPrinter calls getCount and getUnit on this without a null check, so a null policy
    * ends the listing with failState.
    */
   private Retention retentionPolicy;
   private DestinationConfig fastBackup;
   private ArrayList sharingList;
   private ArrayList preCommandList;
   private ArrayList postCommandList;
   private ArchiveSpec archive;
   private IntegrityCheckSettings integrityCheck;
   private ArrayList allowedIpList;
   /**
    * Copied into the set's config.ini entry and shown in the listing header, so it is recorded as
    * given.
    */
   private String type;
   private String adminUsername;
   private String adminPassword;
   private String workingDir;
   private String oracleSid;
   private String tnsPort;
   private String oracleHost;
   private int logRetentionDays;
   private ExtraLocalBackup localBackup;
   private String notesIni;
   private boolean backupSystemState;
   private String lanDomain;
   private String lanUsername;
   private String lanPassword;
   private boolean enabledDeltaBlock;
   private long minDeltaFileSize;
   private int deltaBlockSize;
   private int maxDeltaCount;
   private int maxDeltaRatio;
   private boolean enabledShadowCopy;
   private boolean enabledLogoutBackup;
   private boolean enabledOfflineBackup;
   private int backupIntervalDays;
   private int backupIntervalHours;
   private long lastBackupComplete;
   private long lastBackupRun;
   private String logoutType;
   private int offlineNotificationDays;
   private boolean deleteTempFile;

   /**
    * Arguments are positional and match the field order; many neighbours share a type (String,
    * int, boolean, long), so swapping two of them still compiles and silently stores the wrong
    * value.
    */
   public BackupSetting(AppContext context, String backupSetId, String name, long transferBlockSize,
         String followLink, ArrayList selectedSourceList, ArrayList deselectedSourceList,
         ArrayList dailyScheduleList, ArrayList weeklyScheduleList, ArrayList monthlyScheduleList,
         ArrayList customScheduleList, ArrayList filterList, Retention retentionPolicy,
         DestinationConfig fastBackup, ArrayList sharingList, ArrayList preCommandList,
         ArrayList postCommandList, ArchiveSpec archive, IntegrityCheckSettings integrityCheck,
         ArrayList allowedIpList, String type, String adminUsername, String adminPassword, String workingDir,
         String oracleSid, String tnsPort, String oracleHost, int logRetentionDays,
         ExtraLocalBackup localBackup, String notesIni, boolean backupSystemState, String lanDomain,
         String lanUsername, String lanPassword, boolean enabledDeltaBlock, long minDeltaFileSize,
         int deltaBlockSize, int maxDeltaCount, int maxDeltaRatio, boolean enabledShadowCopy,
         boolean enabledLogoutBackup, boolean enabledOfflineBackup, int backupIntervalDays,
         int backupIntervalHours, long lastBackupComplete, long lastBackupRun, String logoutType,
         int offlineNotificationDays, boolean deleteTempFile) {
      this.context = context;
      this.backupSetId = backupSetId;
      this.name = name;
      this.transferBlockSize = transferBlockSize;
      this.followLink = followLink;
      this.selectedSourceList = selectedSourceList;
      this.deselectedSourceList = deselectedSourceList;
      this.dailyScheduleList = dailyScheduleList;
      this.weeklyScheduleList = weeklyScheduleList;
      this.monthlyScheduleList = monthlyScheduleList;
      this.customScheduleList = customScheduleList;
      this.filterList = filterList;
      this.retentionPolicy = retentionPolicy;
      this.fastBackup = fastBackup;
      this.sharingList = sharingList;
      this.preCommandList = preCommandList;
      this.postCommandList = postCommandList;
      this.archive = archive;
      this.integrityCheck = integrityCheck;
      this.allowedIpList = allowedIpList;
      this.type = type;
      this.adminUsername = adminUsername;
      this.adminPassword = adminPassword;
      this.workingDir = workingDir;
      this.oracleSid = oracleSid;
      this.tnsPort = tnsPort;
      this.oracleHost = oracleHost;
      this.logRetentionDays = logRetentionDays;
      this.localBackup = localBackup;
      this.notesIni = notesIni;
      this.backupSystemState = backupSystemState;
      this.lanDomain = lanDomain;
      this.lanUsername = lanUsername;
      this.lanPassword = lanPassword;
      this.enabledDeltaBlock = enabledDeltaBlock;
      this.minDeltaFileSize = minDeltaFileSize;
      this.deltaBlockSize = deltaBlockSize;
      this.maxDeltaCount = maxDeltaCount;
      this.maxDeltaRatio = maxDeltaRatio;
      this.enabledShadowCopy = enabledShadowCopy;
      this.enabledLogoutBackup = enabledLogoutBackup;
      this.enabledOfflineBackup = enabledOfflineBackup;
      this.backupIntervalDays = backupIntervalDays;
      this.backupIntervalHours = backupIntervalHours;
      this.lastBackupComplete = lastBackupComplete;
      this.lastBackupRun = lastBackupRun;
      this.logoutType = logoutType;
      this.offlineNotificationDays = offlineNotificationDays;
      this.deleteTempFile = deleteTempFile;
   }

   public final String getBackupSetId() {
      return backupSetId;
   }

   public final String getName() {
      return name;
   }

   public final long getTransferBlockSize() {
      return transferBlockSize;
   }

   public final String getFollowLink() {
      return followLink;
   }

   /**
    * Returns the live list, not a copy, so adding to it changes this backup set.
    */
   public final ArrayList getSelectedSourceList() {
      return selectedSourceList;
   }

   public final ArrayList getDeselectedSourceList() {
      return deselectedSourceList;
   }

   public final ArrayList getDailyScheduleList() {
      return dailyScheduleList;
   }

   public final ArrayList getWeeklyScheduleList() {
      return weeklyScheduleList;
   }

   public final ArrayList getMonthlyScheduleList() {
      return monthlyScheduleList;
   }

   public final ArrayList getCustomScheduleList() {
      return customScheduleList;
   }

   public final ArrayList getFilterList() {
      return filterList;
   }

   public final Retention getRetentionPolicy() {
      return retentionPolicy;
   }

   public final DestinationConfig getFastBackup() {
      return fastBackup;
   }

   public final ArrayList getSharingList() {
      return sharingList;
   }

   public final ArrayList getPreCommandList() {
      return preCommandList;
   }

   public final ArrayList getPostCommandList() {
      return postCommandList;
   }

   public final ArchiveSpec getArchive() {
      return archive;
   }

   public final IntegrityCheckSettings getIntegrityCheck() {
      return integrityCheck;
   }

   public final ArrayList getAllowedIpList() {
      return allowedIpList;
   }

   public final String getType() {
      return type;
   }

   public final String getAdminUsername() {
      return adminUsername;
   }

   public final String getAdminPassword() {
      return adminPassword;
   }

   public final String getWorkingDir() {
      return workingDir;
   }

   public final String getOracleSid() {
      return oracleSid;
   }

   public final String getTnsPort() {
      return tnsPort;
   }

   public final String getOracleHost() {
      return oracleHost;
   }

   /**
    * The only setter; every other field keeps its constructor value for the life of the object.
    */
   public final void setOracleHost(String oracleHost) {
      this.oracleHost = oracleHost;
   }

   public final int getLogRetentionDays() {
      return logRetentionDays;
   }

   public final ExtraLocalBackup getLocalBackup() {
      return localBackup;
   }

   public final String getNotesIni() {
      return notesIni;
   }

   public final boolean isBackupSystemState() {
      return backupSystemState;
   }

   public final String getLanDomain() {
      return lanDomain;
   }

   public final String getLanUsername() {
      return lanUsername;
   }

   public final String getLanPassword() {
      return lanPassword;
   }

   public final boolean isEnabledDeltaBlock() {
      return enabledDeltaBlock;
   }

   public final long getMinDeltaFileSize() {
      return minDeltaFileSize;
   }

   public final int getDeltaBlockSize() {
      return deltaBlockSize;
   }

   public final int getMaxDeltaCount() {
      return maxDeltaCount;
   }

   public final int getMaxDeltaRatio() {
      return maxDeltaRatio;
   }

   public final boolean isEnabledShadowCopy() {
      return enabledShadowCopy;
   }

   public final boolean isEnabledLogoutBackup() {
      return enabledLogoutBackup;
   }

   public final boolean isEnabledOfflineBackup() {
      return enabledOfflineBackup;
   }

   public final int getBackupIntervalDays() {
      return backupIntervalDays;
   }

   public final int getBackupIntervalHours() {
      return backupIntervalHours;
   }

   public final long getLastBackupComplete() {
      return lastBackupComplete;
   }

   public final long getLastBackupRun() {
      return lastBackupRun;
   }

   public final String getLogoutType() {
      return logoutType;
   }

   public final int getOfflineNotificationDays() {
      return offlineNotificationDays;
   }

   public final boolean isDeleteTempFile() {
      return deleteTempFile;
   }
}
