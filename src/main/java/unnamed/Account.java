/*
 * Mutable holder for one user's profile as the backup server returns it: login fields, dates, size
 * and file counters, feature flags, and lists of contacts and backup sets. Every field is read and
 * written through a plain getter and setter pair with no checks, so callers own any validation.
 * The seven boolean flags are stored as booleans but read back as the strings "Y" or "N", while
 * the other three enabled flags stay strings. Backup sets are looked up by id through
 * getBackupSetting, and ChangePassword casts the loaded instance to UserXmlSerializer to send it
 * back to the server.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;

/**
 * The user's profile on the backup server.
 */
public class Account {
   /**
    * Fields stay null or zero until a setter fills them; no constructor sets them.
    */
   private String loginName;
   /**
    * Held as plain text; LoginSetup compares it with the typed password to accept a login, and
    * ChangePassword swaps it in before sending the profile.
    */
   private String password;
   private String alias;
   private String language;
   private String type;
   private String timezone;
   private String backupHost;
   /**
    * Kept as a String exactly as given, not parsed into a boolean.
    */
   private String disabled;
   /**
    * The three dates default to the moment the object is built, so an unset date reads as the
    * creation time rather than null.
    */
   private Date registrationDate = new Date();
   private Date lastLogin = new Date();
   private Date lastBackup = new Date();
   /**
    * Counters are raw longs with no unit or range check; any value a setter passes is stored.
    */
   private long dataSize;
   private long retainSize;
   private long dataFile;
   private long retainFile;
   private long totalUploadSize;
   private long totalUploadFile;
   private long totalRestoreSize;
   private long totalRestoreFile;
   private long lastUploadSize;
   private long lastUploadFile;
   private long lastBackupReminderReport;
   private long quota;
   private String upgrade;
   private String emailNotify;
   private int totalBackupJob;
   private long lastInactiveReport;
   private int totalRestoreJob;
   /**
    * These three flags are strings and round-trip unchanged, unlike the boolean flags below, whose
    * getters return "Y" or "N".
    */
   private String enabledMssql;
   private String enabledMsExchange;
   private String enabledOracle;
   /**
    * Boolean flags default to false, so an untouched flag reads back as "N".
    */
   private boolean enabledLotusDomino;
   private boolean enabledLotusNotes;
   private boolean enabledMysql;
   private boolean enabledDeltaBlock;
   private boolean enabledShadowCopy;
   private boolean enabledOfflineBackup;
   private boolean enabledLogoutBackup;
   private int licenseType;
   /**
    * Both lists start empty rather than null, so hasBackupSets and getBackupSetting work before
    * any set is loaded; backupSets must hold only BackupSetting objects for the cast in
    * getBackupSetting to succeed.
    */
   private ArrayList contacts = new ArrayList();
   private ArrayList backupSets = new ArrayList();

   public final String getLoginName() {
      return loginName;
   }

   public final void setLoginName(String value) {
      loginName = value;
   }

   public final String getPassword() {
      return password;
   }

   public final void setPassword(String value) {
      password = value;
   }

   public final String getAlias() {
      return alias;
   }

   public final void setAlias(String value) {
      alias = value;
   }

   public final String getLanguage() {
      return language;
   }

   public final void setLanguage(String value) {
      language = value;
   }

   public final String getType() {
      return type;
   }

   public final void setType(String value) {
      type = value;
   }

   public final String getTimezone() {
      return timezone;
   }

   public final void setTimezone(String value) {
      timezone = value;
   }

   public final String getBackupHost() {
      return backupHost;
   }

   public final void setBackupHost(String value) {
      backupHost = value;
   }

   public final String getDisabled() {
      return disabled;
   }

   public final void setDisabled(String value) {
      disabled = value;
   }

   public final Date getRegistrationDate() {
      return registrationDate;
   }

   public final void setRegistrationDate(Date value) {
      registrationDate = value;
   }

   public final Date getLastLogin() {
      return lastLogin;
   }

   public final void setLastLogin(Date value) {
      lastLogin = value;
   }

   public final Date getLastBackup() {
      return lastBackup;
   }

   public final void setLastBackup(Date value) {
      lastBackup = value;
   }

   public final long getDataSize() {
      return dataSize;
   }

   public final void setDataSize(long value) {
      dataSize = value;
   }

   public final long getRetainSize() {
      return retainSize;
   }

   public final void setRetainSize(long value) {
      retainSize = value;
   }

   public final long getDataFile() {
      return dataFile;
   }

   public final void setDataFile(long value) {
      dataFile = value;
   }

   public final long getRetainFile() {
      return retainFile;
   }

   public final void setRetainFile(long value) {
      retainFile = value;
   }

   public final long getTotalUploadSize() {
      return totalUploadSize;
   }

   public final void setTotalUploadSize(long value) {
      totalUploadSize = value;
   }

   public final long getTotalUploadFile() {
      return totalUploadFile;
   }

   public final void setTotalUploadFile(long value) {
      totalUploadFile = value;
   }

   public final long getTotalRestoreSize() {
      return totalRestoreSize;
   }

   public final void setTotalRestoreSize(long value) {
      totalRestoreSize = value;
   }

   public final long getTotalRestoreFile() {
      return totalRestoreFile;
   }

   public final void setTotalRestoreFile(long value) {
      totalRestoreFile = value;
   }

   public final long getLastUploadSize() {
      return lastUploadSize;
   }

   public final void setLastUploadSize(long value) {
      lastUploadSize = value;
   }

   public final long getLastUploadFile() {
      return lastUploadFile;
   }

   public final void setLastUploadFile(long value) {
      lastUploadFile = value;
   }

   public final long getLastBackupReminderReport() {
      return lastBackupReminderReport;
   }

   public final void setLastBackupReminderReport(long value) {
      lastBackupReminderReport = value;
   }

   public final long getQuota() {
      return quota;
   }

   public final void setQuota(long value) {
      quota = value;
   }

   public final String getUpgrade() {
      return upgrade;
   }

   public final void setUpgrade(String value) {
      upgrade = value;
   }

   public final String getEmailNotify() {
      return emailNotify;
   }

   public final void setEmailNotify(String value) {
      emailNotify = value;
   }

   public final int getTotalBackupJob() {
      return totalBackupJob;
   }

   public final void setTotalBackupJob(int value) {
      totalBackupJob = value;
   }

   public final long getLastInactiveReport() {
      return lastInactiveReport;
   }

   public final void setLastInactiveReport(long value) {
      lastInactiveReport = value;
   }

   public final int getTotalRestoreJob() {
      return totalRestoreJob;
   }

   public final void setTotalRestoreJob(int value) {
      totalRestoreJob = value;
   }

   public final String getEnabledMssql() {
      return enabledMssql;
   }

   public final void setEnabledMssql(String value) {
      enabledMssql = value;
   }

   public final String getEnabledMsExchange() {
      return enabledMsExchange;
   }

   public final void setEnabledMsExchange(String value) {
      enabledMsExchange = value;
   }

   public final String getEnabledOracle() {
      return enabledOracle;
   }

   public final void setEnabledOracle(String value) {
      enabledOracle = value;
   }

   /**
    * Converts the boolean to a string, e.g. after setEnabledLotusDomino(true) this returns "Y";
    * the setter takes a boolean, so the pair is not symmetric.
    */
   public final String getEnabledLotusDomino() {
      return enabledLotusDomino ? "Y" : "N";
   }

   public final void setEnabledLotusDomino(boolean value) {
      enabledLotusDomino = value;
   }

   public final String getEnabledLotusNotes() {
      return enabledLotusNotes ? "Y" : "N";
   }

   public final void setEnabledLotusNotes(boolean value) {
      enabledLotusNotes = value;
   }

   public final String getEnabledMysql() {
      return enabledMysql ? "Y" : "N";
   }

   public final void setEnabledMysql(boolean value) {
      enabledMysql = value;
   }

   public final String getEnabledDeltaBlock() {
      return enabledDeltaBlock ? "Y" : "N";
   }

   public final void setEnabledDeltaBlock(boolean value) {
      enabledDeltaBlock = value;
   }

   public final String getEnabledShadowCopy() {
      return enabledShadowCopy ? "Y" : "N";
   }

   public final void setEnabledShadowCopy(boolean value) {
      enabledShadowCopy = value;
   }

   public final String getEnabledOfflineBackup() {
      return enabledOfflineBackup ? "Y" : "N";
   }

   public final void setEnabledOfflineBackup(boolean value) {
      enabledOfflineBackup = value;
   }

   public final String getEnabledLogoutBackup() {
      return enabledLogoutBackup ? "Y" : "N";
   }

   public final void setEnabledLogoutBackup(boolean value) {
      enabledLogoutBackup = value;
   }

   public final int getLicenseType() {
      return licenseType;
   }

   public final void setLicenseType(int value) {
      licenseType = value;
   }

   /**
    * Returns the live list, not a copy, so callers that add or remove entries change the account
    * itself.
    */
   public final ArrayList getContacts() {
      return contacts;
   }

   /**
    * Replaces the list reference; passing null makes hasBackupSets and getBackupSetting throw
    * NullPointerException later.
    */
   public final void setContacts(ArrayList value) {
      contacts = value;
   }

   public final ArrayList getBackupSets() {
      return backupSets;
   }

   public final void setBackupSets(ArrayList value) {
      backupSets = value;
   }

   /**
    * True when the list holds at least one entry.
    */
   public final boolean hasBackupSets() {
      return !backupSets.isEmpty();
   }

   /**
    * Returns the backup set with the given id, or null.
    */
   public final BackupSetting getBackupSetting(String id) {
      // Linear scan in list order that returns the first set whose id equals the argument; a null
      // argument never matches, because equals(null) is false.
      for (int i = 0; i < backupSets.size(); i++) {
         // Throws ClassCastException if anything other than a BackupSetting was put in the list.
         BackupSetting setting = (BackupSetting) backupSets.get(i);
         if (setting.getBackupSetId().equals(id)) {
            return setting;
         }
      }
      // Reached when no set matches or the list is empty, so callers must check for null.
      return null;
   }
}
