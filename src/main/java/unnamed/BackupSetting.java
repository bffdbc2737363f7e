package unnamed;

import java.util.ArrayList;

/**
 * One backup set of the user's profile.
 */
public class BackupSetting {
   private AppContext context;
   private String backupSetId;
   private String name;
   private long timestamp;
   private String scheduleFlag;
   private ArrayList excludeList;
   private ArrayList includeList;
   private ArrayList destinationList;
   private ArrayList filterList;
   private ArrayList ruleList;
   private ArrayList customScheduleList;
   private ArrayList scheduleList;
   private Retention keySetting;
   private DestinationConfig destination;
   private ArrayList logList;
   private ArrayList reportList;
   private ArrayList hookList;
   private ArchiveSpec destinationServer;
   private IntegrityCheckSettings serverSetting;
   private ArrayList extraList;
   private String description;
   private String sourcePath;
   private String destPath;
   private String dataPath;
   private String mode;
   private String keyAlgorithm;
   private String tempPath;
   private int retries;
   private ExtraLocalBackup localBackup;
   private String extraOption;
   private boolean compressed;
   private String host;
   private String port;
   private String userName;
   private boolean autoCleanup;
   private long maxFileSize;
   private int versionLimit;
   private int maxThreads;
   private int bufferSize;
   private boolean overwrite;
   private boolean verify;
   private boolean enabledMetadata;
   private int fileCount;
   private int dirCount;
   private long startTime;
   private long endTime;
   private String remark;
   private int retentionDays;
   private boolean active;

   public BackupSetting(AppContext context, String backupSetId, String name, long timestamp,
         String scheduleFlag, ArrayList excludeList, ArrayList includeList, ArrayList destinationList,
         ArrayList filterList, ArrayList ruleList, ArrayList customScheduleList, ArrayList scheduleList,
         Retention keySetting, DestinationConfig destination, ArrayList logList, ArrayList reportList,
         ArrayList hookList, ArchiveSpec destinationServer, IntegrityCheckSettings serverSetting,
         ArrayList extraList, String description, String sourcePath, String destPath, String dataPath,
         String mode, String keyAlgorithm, String tempPath, int retries, ExtraLocalBackup localBackup,
         String extraOption, boolean compressed, String host, String port, String userName,
         boolean autoCleanup, long maxFileSize, int versionLimit, int maxThreads, int bufferSize,
         boolean overwrite, boolean verify, boolean enabledMetadata, int fileCount, int dirCount,
         long startTime, long endTime, String remark, int retentionDays, boolean active) {
      this.context = context;
      this.backupSetId = backupSetId;
      this.name = name;
      this.timestamp = timestamp;
      this.scheduleFlag = scheduleFlag;
      this.excludeList = excludeList;
      this.includeList = includeList;
      this.destinationList = destinationList;
      this.filterList = filterList;
      this.ruleList = ruleList;
      this.customScheduleList = customScheduleList;
      this.scheduleList = scheduleList;
      this.keySetting = keySetting;
      this.destination = destination;
      this.logList = logList;
      this.reportList = reportList;
      this.hookList = hookList;
      this.destinationServer = destinationServer;
      this.serverSetting = serverSetting;
      this.extraList = extraList;
      this.description = description;
      this.sourcePath = sourcePath;
      this.destPath = destPath;
      this.dataPath = dataPath;
      this.mode = mode;
      this.keyAlgorithm = keyAlgorithm;
      this.tempPath = tempPath;
      this.retries = retries;
      this.localBackup = localBackup;
      this.extraOption = extraOption;
      this.compressed = compressed;
      this.host = host;
      this.port = port;
      this.userName = userName;
      this.autoCleanup = autoCleanup;
      this.maxFileSize = maxFileSize;
      this.versionLimit = versionLimit;
      this.maxThreads = maxThreads;
      this.bufferSize = bufferSize;
      this.overwrite = overwrite;
      this.verify = verify;
      this.enabledMetadata = enabledMetadata;
      this.fileCount = fileCount;
      this.dirCount = dirCount;
      this.startTime = startTime;
      this.endTime = endTime;
      this.remark = remark;
      this.retentionDays = retentionDays;
      this.active = active;
   }

   public final String getBackupSetId() {
      return backupSetId;
   }

   public final String getName() {
      return name;
   }

   public final long getTimestamp() {
      return timestamp;
   }

   public final String getScheduleFlag() {
      return scheduleFlag;
   }

   public final ArrayList getExcludeList() {
      return excludeList;
   }

   public final ArrayList getIncludeList() {
      return includeList;
   }

   public final ArrayList getDestinationList() {
      return destinationList;
   }

   public final ArrayList getFilterList() {
      return filterList;
   }

   public final ArrayList getRuleList() {
      return ruleList;
   }

   public final ArrayList getCustomScheduleList() {
      return customScheduleList;
   }

   public final ArrayList getScheduleList() {
      return scheduleList;
   }

   public final Retention getKeySetting() {
      return keySetting;
   }

   public final DestinationConfig getDestination() {
      return destination;
   }

   public final ArrayList getLogList() {
      return logList;
   }

   public final ArrayList getReportList() {
      return reportList;
   }

   public final ArrayList getHookList() {
      return hookList;
   }

   public final ArchiveSpec getDestinationServer() {
      return destinationServer;
   }

   public final IntegrityCheckSettings getServerSetting() {
      return serverSetting;
   }

   public final ArrayList getExtraList() {
      return extraList;
   }

   public final String getDescription() {
      return description;
   }

   public final String getSourcePath() {
      return sourcePath;
   }

   public final String getDestPath() {
      return destPath;
   }

   public final String getDataPath() {
      return dataPath;
   }

   public final String getMode() {
      return mode;
   }

   public final String getKeyAlgorithm() {
      return keyAlgorithm;
   }

   public final String getTempPath() {
      return tempPath;
   }

   public final void setTempPath(String tempPath) {
      this.tempPath = tempPath;
   }

   public final int getRetries() {
      return retries;
   }

   public final ExtraLocalBackup getLocalBackup() {
      return localBackup;
   }

   public final String getExtraOption() {
      return extraOption;
   }

   public final boolean isCompressed() {
      return compressed;
   }

   public final String getHost() {
      return host;
   }

   public final String getPort() {
      return port;
   }

   public final String getUserName() {
      return userName;
   }

   public final boolean isAutoCleanup() {
      return autoCleanup;
   }

   public final long getMaxFileSize() {
      return maxFileSize;
   }

   public final int getVersionLimit() {
      return versionLimit;
   }

   public final int getMaxThreads() {
      return maxThreads;
   }

   public final int getBufferSize() {
      return bufferSize;
   }

   public final boolean isOverwrite() {
      return overwrite;
   }

   public final boolean isVerify() {
      return verify;
   }

   public final boolean isEnabledMetadata() {
      return enabledMetadata;
   }

   public final int getFileCount() {
      return fileCount;
   }

   public final int getDirCount() {
      return dirCount;
   }

   public final long getStartTime() {
      return startTime;
   }

   public final long getEndTime() {
      return endTime;
   }

   public final String getRemark() {
      return remark;
   }

   public final int getRetentionDays() {
      return retentionDays;
   }

   public final boolean isActive() {
      return active;
   }
}
