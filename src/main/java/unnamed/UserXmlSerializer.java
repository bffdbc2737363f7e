/*
 * Converts a user account, its contacts and its backup sets between in-memory objects and a nested
 * XML document rooted at ROOT. Reading parses the stream and takes the first child of ROOT as the
 * user element. It then reads each following BACKUP_SET sibling as a backup set, and a chain of
 * readers consumes that set's children in a fixed order, sharing the siblings enumeration and the
 * currentNode cursor. Writing emits the same structure in the same order, so a document written
 * here reads back in the sequence the readers expect. Values move through the getters and setters
 * this class inherits.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

public class UserXmlSerializer extends Account
{
  /**
   * Written between elements. Its value comes from the running platform, so the exact bytes of the
   * output differ between systems with different line endings.
   */
  public static final String LINE_SEPARATOR = System.getProperty("line.separator");
  /**
   * Passed unchanged into every BackupSetting built while reading. It stays null when the
   * no-argument constructor is used.
   */
  private AppContext owner;
  private XmlDecoder helper;
  /**
   * Cursor enumeration shared by the backup-set readers. During readBackupSets it holds the
   * children of the set being read, and each reader pulls its next node from it.
   */
  private Enumeration siblings;
  /**
   * The node the next reader inspects. Each reader loops while this node carries its tag and
   * advances it from siblings. It leaves the cursor on the first node with another tag, which the
   * following reader then inspects.
   */
  private XmlNode currentNode;
  
  /**
   * Stores the context before load so that backup sets created during parsing receive it. Any
   * parse or data error from load escapes the constructor, so no half-built instance is returned
   * to the caller.
   */
  public UserXmlSerializer(AppContext appContext, InputStream in)
    throws ProfileException
  {
    owner = appContext;
    helper = new XmlDecoder();
    
    load(in);
  }
  
  /**
   * Builds a serializer with no context and no loaded document. Its account data comes only from
   * the inherited setters or from a later call to load.
   */
  public UserXmlSerializer()
  {
    helper = new XmlDecoder();
  }
  
  public final void load(InputStream in)
    throws ProfileException
  {
    // Only the first element yielded by the parsed document is used as the root; anything after it
    // is ignored.
    XmlNode root = (XmlNode)XmlBase.parse(in).elements().nextElement();
    
    XmlDecoder.checkTagName(root, "ROOT");
    
    // Calling load again overwrites the user fields and the contact list from the new document.
    readUser(root);
  }
  
  /**
   * Wraps the file stream in XorOutputStream and delegates to writeTo. The finally block closes it
   * even if writing fails. FileOutputStream truncates a file that already exists, so the old
   * content is lost as soon as this starts.
   */
  public final void saveToFile(File file)
    throws IOException
  {
    XorOutputStream out = new XorOutputStream(new FileOutputStream(file));
    try
    {
      writeTo(out);
    }
    finally
    {
      out.close();
    }
  }
  
  /**
   * Returns the same XML text that writeXml produces, without the UTF-8 encoding and stream
   * wrapping used by writeTo. The 4096 is only the buffer's starting capacity, and it grows as
   * needed for larger accounts.
   */
  public final String toXmlString()
    throws IOException
  {
    StringWriter writer = new StringWriter(4096);
    
    writeXml(writer);
    
    return writer.toString();
  }
  
  /**
   * Encodes the text as UTF-8 through a buffered writer. Closing that writer in the finally block
   * flushes the buffer and also closes the caller's stream, so out cannot be written to after this
   * returns.
   */
  public final void writeTo(OutputStream out)
    throws IOException
  {
    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF8"));
    try
    {
      writeXml(writer);
    }
    finally
    {
      writer.close();
    }
  }
  
  /**
   * Emits ROOT, then a USER element whose attributes carry the account fields and whose body holds
   * the contacts, then each backup set as a sibling of USER. readUser depends on this layout, with
   * USER first and the BACKUP_SET elements after it. The three date getters must not return null,
   * because dateAttribute calls getTime on them.
   */
  public final void writeXml(Writer writer)
    throws IOException
  {
    writer.write("<ROOT>");
    
    writer.write("<USER");
    writer.write(stringAttribute("LOGIN_NAME", getLoginName()));
    
    writer.write(stringAttribute("PASSWORD", getPassword()));
    writer.write(stringAttribute("ALIAS", getAlias()));
    writer.write(stringAttribute("LANGUAGE", getLanguage()));
    
    writer.write(stringAttribute("TYPE", getType()));
    writer.write(stringAttribute("TIMEZONE", getTimezone()));
    writer.write(stringAttribute("BACKUP_HOST", getBackupHost()));
    writer.write(stringAttribute("DISABLED", getDisabled()));
    
    // Dates are written as epoch milliseconds. For example, a date 1000 ms after the epoch becomes
    // REGISTRATION_DATE="1000", which readUser turns back into a Date with Long.parseLong.
    writer.write(dateAttribute("REGISTRATION_DATE", getRegistrationDate()));
    writer.write(dateAttribute("LAST_LOGIN", getLastLogin()));
    writer.write(dateAttribute("LAST_BACKUP", getLastBackup()));
    
    writer.write(longAttribute("DATA_SIZE", getDataSize()));
    writer.write(longAttribute("RETAIN_SIZE", getRetainSize()));
    writer.write(longAttribute("DATA_FILE", getDataFile()));
    writer.write(longAttribute("RETAIN_FILE", getRetainFile()));
    
    writer.write(longAttribute("TOTAL_UPLOAD_SIZE", getTotalUploadSize()));
    writer.write(longAttribute("TOTAL_UPLOAD_FILE", getTotalUploadFile()));
    writer.write(longAttribute("TOTAL_RESTORE_SIZE", getTotalRestoreSize()));
    writer.write(longAttribute("TOTAL_RESTORE_FILE", getTotalRestoreFile()));
    writer.write(longAttribute("LAST_UPLOAD_SIZE", getLastUploadSize()));
    writer.write(longAttribute("LAST_UPLOAD_FILE", getLastUploadFile()));
    writer.write(longAttribute("LAST_BACKUP_REMINDER_REPORT", getLastBackupReminderReport()));
    
    writer.write(longAttribute("QUOTA", getQuota()));
    writer.write(stringAttribute("UPGRADE", getUpgrade()));
    writer.write(stringAttribute("EMAIL_NOTIFY", getEmailNotify()));
    
    writer.write(intAttribute("TOTAL_BACKUP_JOB", getTotalBackupJob()));
    writer.write(longAttribute("LAST_INACTIVE_REPORT", getLastInactiveReport()));
    writer.write(intAttribute("TOTAL_RESTORE_JOB", getTotalRestoreJob()));
    
    // Each flag is written as the string its getter returns. A null value still produces the
    // attribute, with empty quotes, rather than leaving it out.
    writer.write(stringAttribute("ENABLED_MSSQL", getEnabledMssql()));
    writer.write(stringAttribute("ENABLED_MSEXCHANGE", getEnabledMsExchange()));
    writer.write(stringAttribute("ENABLED_ORACLE", getEnabledOracle()));
    writer.write(stringAttribute("ENABLED_LOTUS_DOMINO", getEnabledLotusDomino()));
    writer.write(stringAttribute("ENABLED_LOTUS_NOTES", getEnabledLotusNotes()));
    writer.write(stringAttribute("ENABLED_MYSQL", getEnabledMysql()));
    writer.write(stringAttribute("ENABLED_DELTA_BLOCK", getEnabledDeltaBlock()));
    writer.write(stringAttribute("ENABLED_SHADOW_COPY", getEnabledShadowCopy()));
    writer.write(stringAttribute("ENABLED_OFFLINE_BACKUP", getEnabledOfflineBackup()));
    writer.write(stringAttribute("ENABLED_LOGOUT_BACKUP", getEnabledLogoutBackup()));
    
    writer.write(intAttribute("LICENSE_TYPE", getLicenseType()));
    
    writer.write(">");
    writer.write(LINE_SEPARATOR);
    
    // Contacts become child elements of USER before it is closed, which is where readContacts
    // scans for them.
    writeContacts(writer);
    
    writer.write("</USER>");
    writer.write(LINE_SEPARATOR);
    
    // Backup sets follow the closed USER element as further children of ROOT, where readUser looks
    // for them after the user node.
    writeBackupSets(writer);
    
    writer.write(LINE_SEPARATOR);
    writer.write("</ROOT>");
  }
  
  /**
   * Takes the first child of root as the user element without checking its tag, fills every
   * account field from its attributes, then reads its contacts. Numeric and date attributes are
   * parsed with no default. If any of them yields null or non-numeric text, the read ends with
   * NumberFormatException and the fields set so far stay in place. LICENSE_TYPE is the only user
   * number with a fallback.
   */
  private final void readUser(XmlNode root)
    throws DataException
  {
    Enumeration xmlNodes = root.getChildren();
    // Requires root to have at least one child. The same enumeration is kept so that the elements
    // after USER can be read as backup sets.
    XmlNode user = (XmlNode)xmlNodes.nextElement();
    setLoginName(XmlDecoder.getAttribute(user, "LOGIN_NAME"));
    setPassword(XmlDecoder.getAttribute(user, "PASSWORD"));
    setAlias(XmlDecoder.getAttribute(user, "ALIAS"));
    setLanguage(XmlDecoder.getAttribute(user, "LANGUAGE"));
    
    setType(XmlDecoder.getAttribute(user, "TYPE"));
    setTimezone(XmlDecoder.getAttribute(user, "TIMEZONE"));
    setBackupHost(XmlDecoder.getAttribute(user, "BACKUP_HOST"));
    setDisabled(XmlDecoder.getAttribute(user, "DISABLED"));
    String dateStr = XmlDecoder.getAttribute(user, "REGISTRATION_DATE");
    
    // Long.parseLong throws on null or empty text, so each of the three date attributes must hold
    // a number of milliseconds.
    setRegistrationDate(new Date(Long.parseLong(dateStr)));
    dateStr = XmlDecoder.getAttribute(user, "LAST_LOGIN");
    setLastLogin(new Date(Long.parseLong(dateStr)));
    dateStr = XmlDecoder.getAttribute(user, "LAST_BACKUP");
    setLastBackup(new Date(Long.parseLong(dateStr)));
    
    setDataSize(Long.parseLong(XmlDecoder.getAttribute(user, "DATA_SIZE")));
    setDataFile(Long.parseLong(XmlDecoder.getAttribute(user, "DATA_FILE")));
    setRetainSize(Long.parseLong(XmlDecoder.getAttribute(user, "RETAIN_SIZE")));
    setRetainFile(Long.parseLong(XmlDecoder.getAttribute(user, "RETAIN_FILE")));
    
    setTotalUploadSize(Long.parseLong(XmlDecoder.getAttribute(user, "TOTAL_UPLOAD_SIZE")));
    setTotalUploadFile(Long.parseLong(XmlDecoder.getAttribute(user, "TOTAL_UPLOAD_FILE")));
    setTotalRestoreSize(Long.parseLong(XmlDecoder.getAttribute(user, "TOTAL_RESTORE_SIZE")));
    setTotalRestoreFile(Long.parseLong(XmlDecoder.getAttribute(user, "TOTAL_RESTORE_FILE")));
    setLastUploadSize(Long.parseLong(XmlDecoder.getAttribute(user, "LAST_UPLOAD_SIZE")));
    setLastUploadFile(Long.parseLong(XmlDecoder.getAttribute(user, "LAST_UPLOAD_FILE")));
    
    setQuota(Long.parseLong(XmlDecoder.getAttribute(user, "QUOTA")));
    setUpgrade(XmlDecoder.getAttribute(user, "UPGRADE"));
    
    // TOTAL_BACKUP_JOB and TOTAL_RESTORE_JOB go through Integer.parseInt. Values above 2147483647
    // are rejected there, even though the neighbouring counters accept the long range.
    setTotalBackupJob(Integer.parseInt(XmlDecoder.getAttribute(user, "TOTAL_BACKUP_JOB")));
    setLastInactiveReport(Long.parseLong(XmlDecoder.getAttribute(user, "LAST_INACTIVE_REPORT")));
    setTotalRestoreJob(Integer.parseInt(XmlDecoder.getAttribute(user, "TOTAL_RESTORE_JOB")));
    setLastBackupReminderReport(Long.parseLong(XmlDecoder.getAttribute(user, "LAST_BACKUP_REMINDER_REPORT")));
    
    setEmailNotify(XmlDecoder.getAttribute(user, "EMAIL_NOTIFY"));
    // These three keep the raw attribute string. The flags from ENABLED_LOTUS_DOMINO onward are
    // converted to booleans that are true only for the exact text Y, so lowercase y or an absent
    // attribute gives false.
    setEnabledMssql(XmlDecoder.getAttribute(user, "ENABLED_MSSQL"));
    setEnabledMsExchange(XmlDecoder.getAttribute(user, "ENABLED_MSEXCHANGE"));
    setEnabledOracle(XmlDecoder.getAttribute(user, "ENABLED_ORACLE"));
    setEnabledLotusDomino("Y".equals(XmlDecoder.getAttribute(user, "ENABLED_LOTUS_DOMINO")));
    
    setEnabledLotusNotes("Y".equals(XmlDecoder.getAttribute(user, "ENABLED_LOTUS_NOTES")));
    setEnabledMysql("Y".equals(XmlDecoder.getAttribute(user, "ENABLED_MYSQL")));
    setEnabledDeltaBlock("Y".equals(XmlDecoder.getAttribute(user, "ENABLED_DELTA_BLOCK")));
    setEnabledShadowCopy("Y".equals(XmlDecoder.getAttribute(user, "ENABLED_SHADOW_COPY")));
    setEnabledOfflineBackup("Y".equals(XmlDecoder.getAttribute(user, "ENABLED_OFFLINE_BACKUP")));
    setEnabledLogoutBackup("Y".equals(XmlDecoder.getAttribute(user, "ENABLED_LOGOUT_BACKUP")));
    
    // Null or empty text gives -1. For example, LICENSE_TYPE="" stores -1 and "2" stores 2, while
    // any other non-numeric text still throws.
    String licenseType = XmlDecoder.getAttribute(user, "LICENSE_TYPE");
    setLicenseType((licenseType != null) && (!"".equals(licenseType)) ? Integer.parseInt(licenseType) : -1);
    
    readContacts(user);
    
    // Hands the rest of ROOT's children to readBackupSets through the shared cursor. If USER is
    // the only child, readBackupSets is skipped and setBackupSets is not called.
    siblings = xmlNodes;
    if (xmlNodes.hasMoreElements())
    {
      currentNode = ((XmlNode)xmlNodes.nextElement());
      readBackupSets();
    }
  }
  
  /**
   * Collects a ServerEntry for each CONTACT child of the user, in document order, and ignores
   * children with any other tag. The contact list is always replaced, with an empty list when no
   * contacts are present.
   */
  private final void readContacts(XmlNode user)
    throws DataException
  {
    ArrayList list = new ArrayList();
    Enumeration children = XmlDecoder.getChildren(user);
    while (children.hasMoreElements())
    {
      XmlNode node = (XmlNode)children.nextElement();
      
      String tagName = XmlDecoder.getTagName(node);
      if (!"CONTACT".equals(tagName)) {
        continue;
      }
      String id = XmlDecoder.getAttribute(node, "ID");
      String name = XmlDecoder.getAttribute(node, "NAME");
      String email = XmlDecoder.getAttribute(node, "EMAIL");
      
      ServerEntry entry = new ServerEntry(id, name, email);
      
      list.add(entry);
    }
    setContacts(list);
  }
  
  /**
   * Writes one self-closing CONTACT element per entry, in list order. A null list writes nothing.
   * Entries must be non-null because their getters are called directly.
   */
  private final void writeContacts(Writer out)
    throws IOException
  {
    ServerEntry entry = null;
    ArrayList list = getContacts();
    for (int i = 0; (list != null) && (i < list.size()); i++)
    {
      entry = (ServerEntry)list.get(i);
      
      out.write("<");
      out.write("CONTACT");
      
      out.write(stringAttribute("ID", entry.getId()));
      out.write(stringAttribute("NAME", entry.getName()));
      out.write(stringAttribute("EMAIL", entry.getEmail()));
      
      out.write("/>");
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * Reads consecutive BACKUP_SET siblings starting at currentNode and stops at the first sibling
   * with another tag or at the end of ROOT's children. For each set it reads the attributes, then
   * points the shared cursor at the set's own children. It then runs the sub-readers in the same
   * order writeBackupSets emits them, because each reader consumes only the nodes carrying its tag
   * at the cursor.
   */
  private final void readBackupSets()
    throws DataException
  {
    ArrayList backupSets = new ArrayList();
    
    // Saved before the loop because siblings is reassigned below to each set's children. This
    // local keeps iterating over ROOT's children between sets.
    Enumeration children = siblings;
    
    XmlNode child = currentNode;
    // The first node is already current. If that first sibling has another tag, the backup-set
    // list comes out empty.
    while (XmlDecoder.getTagName(child).equals("BACKUP_SET"))
    {
      String id = XmlDecoder.getAttribute(child, "ID");
      String name = XmlDecoder.getAttribute(child, "NAME");
      String type = XmlDecoder.getAttribute(child, "TYPE");
      // Kept as text here and parsed with Long.parseLong only when the setting is built, with no
      // default, so TRANSFER_BLOCK_SIZE is required. LOG_RETENTION_DAYS is handled the same way
      // with Integer.parseInt.
      String blockSize = XmlDecoder.getAttribute(child, "TRANSFER_BLOCK_SIZE");
      String followLink = XmlDecoder.getAttribute(child, "FOLLOW_LINK");
      
      String adminUsername = XmlDecoder.getAttribute(child, "ADMIN_USERNAME");
      String adminPassword = XmlDecoder.getAttribute(child, "ADMIN_PASSWORD");
      String workingDir = XmlDecoder.getAttribute(child, "WORKING_DIR");
      String oracleSid = XmlDecoder.getAttribute(child, "ORACLE_SID");
      String tnsPort = XmlDecoder.getAttribute(child, "TNS_PORT");
      String oracleHost = XmlDecoder.getAttribute(child, "ORACLE_HOST");
      String logRetentionDays = XmlDecoder.getAttribute(child, "LOG_RETENTION_DAYS");
      String notesIni = XmlDecoder.getAttribute(child, "NOTES_INI");
      String logoutType = XmlDecoder.getAttribute(child, "LOG_OUT_TYPE");
      
      boolean backupSystemState = "Y".equals(XmlDecoder.getAttribute(child, "BACKUP_SYSTEM_STATE"));
      String lanDomain = XmlDecoder.getAttribute(child, "LAN_DOMAIN");
      String lanUsername = XmlDecoder.getAttribute(child, "LAN_USERNAME");
      String lanPassword = XmlDecoder.getAttribute(child, "LAN_PASSWORD");
      
      boolean enabledDeltaBlock = "Y".equals(XmlDecoder.getAttribute(child, "ENABLE_DELTA_BLOCK"));
      String minDeltaFileSizeText = XmlDecoder.getAttribute(child, "MIN_DELTA_FILE_SIZE");
      // Optional numbers take defaults when their text is null or empty: 26214400 for
      // MIN_DELTA_FILE_SIZE, -1 for DELTA_BLOCK_SIZE, 100 for MAX_DELTA_NO and 50 for
      // MAX_DELTA_RATIO. Text that is present but not a number still throws.
      long minDeltaFileSize = (minDeltaFileSizeText == null) || ("".equals(minDeltaFileSizeText)) ? 26214400L : Long.parseLong(minDeltaFileSizeText);
      String deltaBlockSizeText = XmlDecoder.getAttribute(child, "DELTA_BLOCK_SIZE");
      int deltaBlockSize = (deltaBlockSizeText == null) || ("".equals(deltaBlockSizeText)) ? -1 : Integer.parseInt(deltaBlockSizeText);
      String maxDeltaCountText = XmlDecoder.getAttribute(child, "MAX_DELTA_NO");
      int maxDeltaCount = (maxDeltaCountText == null) || ("".equals(maxDeltaCountText)) ? 100 : Integer.parseInt(maxDeltaCountText);
      String maxDeltaRatioText = XmlDecoder.getAttribute(child, "MAX_DELTA_RATIO");
      int maxDeltaRatio = (maxDeltaRatioText == null) || ("".equals(maxDeltaRatioText)) ? 50 : Integer.parseInt(maxDeltaRatioText);
      
      boolean enabledShadowCopy = "Y".equals(XmlDecoder.getAttribute(child, "ENABLED_SHADOW_COPY"));
      boolean enabledLogoutBackup = "Y".equals(XmlDecoder.getAttribute(child, "ENABLED_LOGOUT_BACKUP"));
      boolean enabledOfflineBackup = "Y".equals(XmlDecoder.getAttribute(child, "ENABLED_OFFLINE_BACKUP"));
      boolean deleteTempFile = "Y".equals(XmlDecoder.getAttribute(child, "DELETE_TEMP_FILE"));
      String interval = XmlDecoder.getAttribute(child, "BACKUP_INTERVAL_DAY");
      // The one variable interval is reused for both parts of the interval. An absent day gives 1
      // and an absent hour gives 0.
      int backupIntervalDays = (interval == null) || ("".equals(interval)) ? 1 : Integer.parseInt(interval);
      interval = XmlDecoder.getAttribute(child, "BACKUP_INTERVAL_HOUR");
      int backupIntervalHours = (interval == null) || ("".equals(interval)) ? 0 : Integer.parseInt(interval);
      String lastBackupComplete = XmlDecoder.getAttribute(child, "LAST_BACKUP_COMPLETE");
      // Missing timestamps become 0. lastBackupComplete is reused as scratch text for
      // LAST_BACKUP_RUN and OFFLINE_NOTIFICATION_DAY once its own value has been parsed.
      long lastBackupTime = (lastBackupComplete == null) || ("".equals(lastBackupComplete)) ? 0L : Long.parseLong(lastBackupComplete);
      lastBackupComplete = XmlDecoder.getAttribute(child, "LAST_BACKUP_RUN");
      long lastRunTime = (lastBackupComplete == null) || ("".equals(lastBackupComplete)) ? 0L : Long.parseLong(lastBackupComplete);
      
      lastBackupComplete = XmlDecoder.getAttribute(child, "OFFLINE_NOTIFICATION_DAY");
      // Here zero counts as missing: "0", null and empty all give 7, while "3" gives 3. None of
      // the other optional attributes maps 0 to a default.
      int offlineNotificationDays = (lastBackupComplete == null) || ("".equals(lastBackupComplete)) || (lastBackupComplete.equals("0")) ? 7 : Integer.parseInt(lastBackupComplete);
      
      // descend into this backup set; the readers below advance currentNode through its children
      siblings = XmlDecoder.getChildren(child);
      // Requires the BACKUP_SET element to have at least one child. The first child becomes the
      // cursor for readSelSources.
      currentNode = (XmlNode)siblings.nextElement();
      
      // These calls must run in the element order that writeBackupSets produces. An element that
      // turns up after its reader has already run stays at the cursor, because no later reader
      // matches its tag. That element and every element after it are then skipped, and each
      // remaining reader returns its empty list or default object.
      ArrayList selectedSourceList = readSelSources();
      ArrayList deselectedSourceList = readDeSources();
      ArrayList dailyScheduleList = readDailySchedules();
      ArrayList weeklyScheduleList = readWeeklySchedules();
      ArrayList monthlyScheduleList = readMonthlySchedules();
      ArrayList customScheduleList = readCustomSchedules();
      ArrayList filterList = readFilters();
      Retention retentionPolicy = readRetentionPolicy();
      DestinationConfig fastBackup = readFastBackup();
      ArrayList sharingList = readSharedFolders();
      ArrayList preCommandList = readPreCommands();
      ArrayList postCommandList = readPostCommands();
      ArchiveSpec archive = readArchiveOptions();
      IntegrityCheckSettings integrityCheck = readIntegrityCheck();
      ArrayList allowedIpList = readAllowedIps();
      ExtraLocalBackup localBackup = readExtraLocalBackup();
      

      // The parsing of blockSize and logRetentionDays happens only here, after every child has
      // been consumed. A bad value in either attribute therefore fails only after the set's
      // children have been read.
      BackupSetting setting = new BackupSetting(owner, id, name, Long.parseLong(blockSize), followLink, selectedSourceList, deselectedSourceList, dailyScheduleList, weeklyScheduleList, monthlyScheduleList, customScheduleList, filterList, retentionPolicy, fastBackup, sharingList, preCommandList, postCommandList, archive, integrityCheck, allowedIpList, type, adminUsername, adminPassword, workingDir, oracleSid, tnsPort, oracleHost, Integer.parseInt(logRetentionDays), localBackup, notesIni, backupSystemState, lanDomain, lanUsername, lanPassword, enabledDeltaBlock, minDeltaFileSize, deltaBlockSize, maxDeltaCount, maxDeltaRatio, enabledShadowCopy, enabledLogoutBackup, enabledOfflineBackup, backupIntervalDays, backupIntervalHours, lastBackupTime, lastRunTime, logoutType, offlineNotificationDays, deleteTempFile);
      
      // Only sets of this type get their host and source paths adjusted. fixSqlServerPaths repeats
      // the same check itself.
      if (setting.getType().equals("Microsoft SQL Server")) {
        fixSqlServerPaths(setting);
      }
      backupSets.add(setting);
      // children is the saved enumeration over ROOT's remaining nodes, not siblings, which now
      // points into the set just finished.
      if (children.hasMoreElements())
      {
        currentNode = (XmlNode)children.nextElement();
        child = currentNode;
      }
      else
      {
        break;
      }
    }
    // Replaces the inherited list whenever readBackupSets runs, including the case where no set
    // was read.
    setBackupSets(backupSets);
  }
  
  /**
   * Writes each setting as a BACKUP_SET element whose attributes mirror those read in
   * readBackupSets and whose children come in the order the readers consume them. Optional values
   * are always written. A round trip therefore turns an absent DELTA_BLOCK_SIZE into an explicit
   * DELTA_BLOCK_SIZE="-1", which reads back as -1 again.
   */
  private final void writeBackupSets(Writer out)
    throws IOException
  {
    BackupSetting setting = null;
    ArrayList list = getBackupSets();
    for (int i = 0; (list != null) && (i < list.size()); i++)
    {
      setting = (BackupSetting)list.get(i);
      
      out.write("<BACKUP_SET");
      out.write(stringAttribute("ID", setting.getBackupSetId()));
      out.write(stringAttribute("NAME", setting.getName()));
      out.write(longAttribute("TRANSFER_BLOCK_SIZE", setting.getTransferBlockSize()));
      out.write(stringAttribute("FOLLOW_LINK", setting.getFollowLink()));
      out.write(stringAttribute("TYPE", setting.getType()));
      
      out.write(stringAttribute("ADMIN_USERNAME", setting.getAdminUsername()));
      out.write(stringAttribute("ADMIN_PASSWORD", setting.getAdminPassword()));
      out.write(stringAttribute("WORKING_DIR", setting.getWorkingDir()));
      out.write(stringAttribute("ORACLE_SID", setting.getOracleSid()));
      out.write(stringAttribute("TNS_PORT", setting.getTnsPort()));
      out.write(stringAttribute("ORACLE_HOST", setting.getOracleHost()));
      out.write(intAttribute("LOG_RETENTION_DAYS", setting.getLogRetentionDays()));
      out.write(stringAttribute("NOTES_INI", setting.getNotesIni()));
      
      out.write(boolAttribute("BACKUP_SYSTEM_STATE", setting.isBackupSystemState()));
      out.write(stringAttribute("LAN_DOMAIN", setting.getLanDomain()));
      out.write(stringAttribute("LAN_USERNAME", setting.getLanUsername()));
      out.write(stringAttribute("LAN_PASSWORD", setting.getLanPassword()));
      
      out.write(boolAttribute("ENABLE_DELTA_BLOCK", setting.isEnabledDeltaBlock()));
      out.write(longAttribute("MIN_DELTA_FILE_SIZE", setting.getMinDeltaFileSize()));
      out.write(intAttribute("DELTA_BLOCK_SIZE", setting.getDeltaBlockSize()));
      out.write(intAttribute("MAX_DELTA_NO", setting.getMaxDeltaCount()));
      out.write(intAttribute("MAX_DELTA_RATIO", setting.getMaxDeltaRatio()));
      
      out.write(boolAttribute("ENABLED_SHADOW_COPY", setting.isEnabledShadowCopy()));
      out.write(boolAttribute("ENABLED_LOGOUT_BACKUP", setting.isEnabledLogoutBackup()));
      out.write(boolAttribute("ENABLED_OFFLINE_BACKUP", setting.isEnabledOfflineBackup()));
      out.write(intAttribute("BACKUP_INTERVAL_DAY", setting.getBackupIntervalDays()));
      out.write(intAttribute("BACKUP_INTERVAL_HOUR", setting.getBackupIntervalHours()));
      out.write(longAttribute("LAST_BACKUP_COMPLETE", setting.getLastBackupComplete()));
      out.write(longAttribute("LAST_BACKUP_RUN", setting.getLastBackupRun()));
      
      out.write(stringAttribute("LOG_OUT_TYPE", setting.getLogoutType()));
      out.write(intAttribute("OFFLINE_NOTIFICATION_DAY", setting.getOfflineNotificationDays()));
      
      out.write(boolAttribute("DELETE_TEMP_FILE", setting.isDeleteTempFile()));
      
      out.write(">");
      out.write(LINE_SEPARATOR);
        
      // This order is the order readBackupSets reads in. Changing one side without the other makes
      // the reader skip elements.
      writeSelSources(out, setting);
      writeDeSources(out, setting);
      writeDailySchedules(out, setting);
      writeWeeklySchedules(out, setting);
      writeMonthlySchedules(out, setting);
      writeCustomSchedules(out, setting);
      writeFilters(out, setting);
      // The retention policy, fast backup, archive, integrity check and extra local backup are
      // always written, even when they hold defaults, so their getters must not return null.
      writeRetentionPolicy(out, setting);
      
      writeFastBackup(out, setting);
      writeSharedFolders(out, setting);
      writePreCommands(out, setting);
      writePostCommands(out, setting);
      writeArchiveOptions(out, setting);
      writeIntegrityCheck(out, setting);
      writeAllowedIps(out, setting);
      writeExtraLocalBackup(out, setting);
        

      out.write("</BACKUP_SET>");
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * Consumes consecutive SEL-SOURCE nodes from the cursor. An empty value, or a one-character
   * value other than /, ends the list without moving the cursor. On Windows a bare drive such as
   * C: gets the separator appended, giving C:\. The collected list is then case-corrected by
   * canonicalizePaths.
   */
  private final ArrayList readSelSources()
    throws DataException
  {
    ArrayList list = new ArrayList();
    String src = null;
    
    while ("SEL-SOURCE".equals(XmlDecoder.getTagName(currentNode)))
    {
      src = XmlDecoder.getStringTag(currentNode, "SEL-SOURCE");
      if ("".equals(src)) {
        break;
      }
      if ((src.length() == 1) && (!"/".equals(src))) {
        break;
      }
      if ((SystemInfo.IS_WINDOWS) && (src.endsWith(":"))) {
        src = src + File.separator;
      }
      list.add(src);
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    canonicalizePaths(list);
    
    return list;
  }
  
  /**
   * Writes each entry of getSelectedSourceList as a SEL-SOURCE element with escaped text, one per
   * line. Entries must be non-null because writeElement calls toString on them.
   */
  private final void writeSelSources(Writer out, BackupSetting setting)
    throws IOException
  {
    String excludedFolder = null;
    ArrayList list = setting.getSelectedSourceList();
    for (int i = 0; (list != null) && (i < list.size()); i++)
    {
      excludedFolder = (String)list.get(i);
      writeElement(out, "SEL-SOURCE", excludedFolder);
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * Follows the same cursor pattern as readSelSources, but for DE-SOURCE nodes, and only an empty
   * value stops it. Single-character entries and bare drive letters are kept as they are before
   * the case correction.
   */
  private final ArrayList readDeSources()
    throws DataException
  {
    ArrayList list = new ArrayList();
    String src = null;
    
    while ("DE-SOURCE".equals(XmlDecoder.getTagName(currentNode)))
    {
      src = XmlDecoder.getStringTag(currentNode, "DE-SOURCE");
      if ("".equals(src)) {
        break;
      }
      list.add(src);
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    canonicalizePaths(list);
    
    return list;
  }
  
  /**
   * Writes the getDeselectedSourceList entries as DE-SOURCE elements, which readDeSources expects
   * right after the SEL-SOURCE run.
   */
  private final void writeDeSources(Writer out, BackupSetting setting)
    throws IOException
  {
    String included = null;
    ArrayList list = setting.getDeselectedSourceList();
    for (int i = 0; (list != null) && (i < list.size()); i++)
    {
      included = (String)list.get(i);
      writeElement(out, "DE-SOURCE", included);
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * Builds a DailySchedule from each consecutive DAILY_SCHEDULE node. Hour, minute and duration
   * are passed to its constructor as raw attribute text, not as numbers.
   */
  private final ArrayList readDailySchedules()
    throws DataException
  {
    ArrayList scheduleList = new ArrayList();
    
    while ("DAILY_SCHEDULE".equals(XmlDecoder.getTagName(currentNode)))
    {
      String id = XmlDecoder.getAttribute(currentNode, "ID");
      String name = XmlDecoder.getAttribute(currentNode, "NAME");
      String hour = XmlDecoder.getAttribute(currentNode, "HOUR");
      String minute = XmlDecoder.getAttribute(currentNode, "MINUTE");
      String duration = XmlDecoder.getAttribute(currentNode, "DURATION");
      String backupType = XmlDecoder.getAttribute(currentNode, "BACKUP_TYPE");
      DailySchedule schedule = new DailySchedule(id, name, hour, minute, duration, backupType);
      
      scheduleList.add(schedule);
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    return scheduleList;
  }
  
  /**
   * The time fields come from the schedule's time object and are written as integers. BACKUP_TYPE
   * takes its value from getFileName.
   */
  private final void writeDailySchedules(Writer out, BackupSetting setting)
    throws IOException
  {
    DailySchedule schedule = null;
    ArrayList list = setting.getDailyScheduleList();
    for (int i = 0; (list != null) && (i < list.size()); i++)
    {
      schedule = (DailySchedule)list.get(i);
      
      out.write("<");
      out.write("DAILY_SCHEDULE");
      
      out.write(stringAttribute("ID", schedule.getId()));
      out.write(stringAttribute("NAME", schedule.getName()));
      
      out.write(intAttribute("HOUR", schedule.getTime().getHour()));
      out.write(intAttribute("MINUTE", schedule.getTime().getMinute()));
      out.write(intAttribute("DURATION", schedule.getTime().getDuration()));
      out.write(stringAttribute("BACKUP_TYPE", schedule.getFileName()));
      out.write("/>");
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * Each day flag is true only for the exact text Y. The seven booleans are passed Sunday first,
   * the same order writeWeeklySchedules uses when it maps getDays indexes 0 to 6 onto SUN through
   * SAT.
   */
  private final ArrayList readWeeklySchedules()
    throws DataException
  {
    ArrayList scheduleList = new ArrayList();
    
    while ("WEEKLY_SCHEDULE".equals(XmlDecoder.getTagName(currentNode)))
    {
      String id = XmlDecoder.getAttribute(currentNode, "ID");
      String name = XmlDecoder.getAttribute(currentNode, "NAME");
      String sun = XmlDecoder.getAttribute(currentNode, "SUN");
      String mon = XmlDecoder.getAttribute(currentNode, "MON");
      String tue = XmlDecoder.getAttribute(currentNode, "TUE");
      String wed = XmlDecoder.getAttribute(currentNode, "WED");
      String thu = XmlDecoder.getAttribute(currentNode, "THU");
      String fri = XmlDecoder.getAttribute(currentNode, "FRI");
      String sat = XmlDecoder.getAttribute(currentNode, "SAT");
      String hour = XmlDecoder.getAttribute(currentNode, "HOUR");
      String minute = XmlDecoder.getAttribute(currentNode, "MINUTE");
      String duration = XmlDecoder.getAttribute(currentNode, "DURATION");
      String backupType = XmlDecoder.getAttribute(currentNode, "BACKUP_TYPE");
      WeeklySchedule schedule = new WeeklySchedule(id, name, "Y".equals(sun), "Y".equals(mon), "Y".equals(tue), "Y".equals(wed), "Y".equals(thu), "Y".equals(fri), "Y".equals(sat), hour, minute, duration, backupType);
      

      scheduleList.add(schedule);
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    return scheduleList;
  }
  
  /**
   * getDays must return at least seven entries, because index 0 is written as SUN and index 6 as
   * SAT.
   */
  private final void writeWeeklySchedules(Writer out, BackupSetting setting)
    throws IOException
  {
    WeeklySchedule schedule = null;
    ArrayList list = setting.getWeeklyScheduleList();
    for (int i = 0; (list != null) && (i < list.size()); i++)
    {
      schedule = (WeeklySchedule)list.get(i);
      
      out.write("<");
      boolean[] bool = schedule.getDays();
      
      out.write("WEEKLY_SCHEDULE");
      out.write(stringAttribute("ID", schedule.getId()));
      out.write(stringAttribute("NAME", schedule.getName()));
      out.write(boolAttribute("SUN", bool[0]));
      out.write(boolAttribute("MON", bool[1]));
      out.write(boolAttribute("TUE", bool[2]));
      out.write(boolAttribute("WED", bool[3]));
      out.write(boolAttribute("THU", bool[4]));
      out.write(boolAttribute("FRI", bool[5]));
      out.write(boolAttribute("SAT", bool[6]));
      out.write(intAttribute("HOUR", schedule.getTime().getHour()));
      out.write(intAttribute("MINUTE", schedule.getTime().getMinute()));
      out.write(intAttribute("DURATION", schedule.getTime().getDuration()));
      out.write(stringAttribute("BACKUP_TYPE", schedule.getFileName()));
      out.write("/>");
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * Reads MONTH_SCHEDULE nodes into Schedule objects. The CRITERIA attribute is passed in the day
   * position, and DATE, OCCURRENCE and the time fields stay as text for the constructor.
   */
  private final ArrayList readMonthlySchedules()
    throws DataException
  {
    ArrayList ruleList = new ArrayList();
    
    while ("MONTH_SCHEDULE".equals(XmlDecoder.getTagName(currentNode)))
    {
      String id = XmlDecoder.getAttribute(currentNode, "ID");
      String name = XmlDecoder.getAttribute(currentNode, "NAME");
      String date = XmlDecoder.getAttribute(currentNode, "DATE");
      String occurrence = XmlDecoder.getAttribute(currentNode, "OCCURRENCE");
      String day = XmlDecoder.getAttribute(currentNode, "CRITERIA");
      String hour = XmlDecoder.getAttribute(currentNode, "HOUR");
      String minute = XmlDecoder.getAttribute(currentNode, "MINUTE");
      String duration = XmlDecoder.getAttribute(currentNode, "DURATION");
      String backupType = XmlDecoder.getAttribute(currentNode, "BACKUP_TYPE");
      Schedule rule = new Schedule(id, name, date, occurrence, day, hour, minute, duration, backupType);
      

      ruleList.add(rule);
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    return ruleList;
  }
  
  /**
   * Writes DATE as an integer from getDate and CRITERIA from getDay, matching the mapping used by
   * readMonthlySchedules. The reader looks attributes up by name, so their order inside the
   * element does not matter.
   */
  private final void writeMonthlySchedules(Writer out, BackupSetting setting)
    throws IOException
  {
    Schedule rule = null;
    ArrayList list = setting.getMonthlyScheduleList();
    for (int i = 0; (list != null) && (i < list.size()); i++)
    {
      rule = (Schedule)list.get(i);
      
      out.write("<");
      out.write("MONTH_SCHEDULE");
      out.write(stringAttribute("ID", rule.getId()));
      out.write(stringAttribute("NAME", rule.getName()));
      out.write(stringAttribute("OCCURRENCE", rule.getOccurrence()));
      out.write(stringAttribute("CRITERIA", rule.getDay()));
      out.write(intAttribute("DATE", rule.getDate()));
      out.write(intAttribute("HOUR", rule.getTimes().getHour()));
      out.write(intAttribute("MINUTE", rule.getTimes().getMinute()));
      out.write(intAttribute("DURATION", rule.getTimes().getDuration()));
      out.write(stringAttribute("BACKUP_TYPE", rule.getFileName()));
      out.write("/>");
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * Follows the same cursor pattern for CUSTOM_SCHEDULE nodes. DATE is kept as text, and
   * writeCustomSchedules writes it back with stringAttribute rather than as a number.
   */
  private final ArrayList readCustomSchedules()
    throws DataException
  {
    ArrayList scheduleList = new ArrayList();
    
    while ("CUSTOM_SCHEDULE".equals(XmlDecoder.getTagName(currentNode)))
    {
      String id = XmlDecoder.getAttribute(currentNode, "ID");
      String backupType = XmlDecoder.getAttribute(currentNode, "BACKUP_TYPE");
      String name = XmlDecoder.getAttribute(currentNode, "NAME");
      String date = XmlDecoder.getAttribute(currentNode, "DATE");
      String hour = XmlDecoder.getAttribute(currentNode, "HOUR");
      String minute = XmlDecoder.getAttribute(currentNode, "MINUTE");
      String duration = XmlDecoder.getAttribute(currentNode, "DURATION");
      CustomSchedule schedule = new CustomSchedule(id, name, date, hour, minute, duration, backupType);
      

      scheduleList.add(schedule);
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    return scheduleList;
  }
  
  private final void writeCustomSchedules(Writer out, BackupSetting setting)
    throws IOException
  {
    CustomSchedule schedule = null;
    ArrayList list = setting.getCustomScheduleList();
    for (int i = 0; (list != null) && (i < list.size()); i++)
    {
      schedule = (CustomSchedule)list.get(i);
      
      out.write("<");
      out.write("CUSTOM_SCHEDULE");
      
      out.write(stringAttribute("ID", schedule.getId()));
      out.write(stringAttribute("NAME", schedule.getName()));
      out.write(stringAttribute("BACKUP_TYPE", schedule.getFileName()));
      out.write(stringAttribute("DATE", schedule.getDate()));
      
      out.write(intAttribute("HOUR", schedule.getTime().getHour()));
      out.write(intAttribute("MINUTE", schedule.getTime().getMinute()));
      out.write(intAttribute("DURATION", schedule.getTime().getDuration()));
      
      out.write("/>");
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * Each FILTER node carries its PATTERN values as child elements, and children with other tags
   * are ignored. The four flag attributes become true only for the exact text Y.
   */
  private final ArrayList readFilters()
    throws DataException
  {
    ArrayList filterList = new ArrayList();
    
    while ("FILTER".equals(XmlDecoder.getTagName(currentNode)))
    {
      String id = XmlDecoder.getAttribute(currentNode, "ID");
      String name = XmlDecoder.getAttribute(currentNode, "NAME");
      String path = XmlDecoder.getAttribute(currentNode, "TOP_DIR");
      String type = XmlDecoder.getAttribute(currentNode, "TYPE");
      String include = XmlDecoder.getAttribute(currentNode, "INCLUDE");
      String only = XmlDecoder.getAttribute(currentNode, "ONLY");
      String applyDir = XmlDecoder.getAttribute(currentNode, "APPLY_DIR");
      String applyFile = XmlDecoder.getAttribute(currentNode, "APPLY_FILE");
      
      ArrayList files = new ArrayList();
      // A local enumeration over the filter's own children. Using siblings here would lose the
      // position among the backup set's children.
      Enumeration children = XmlDecoder.getChildren(currentNode);
      while (children.hasMoreElements())
      {
        XmlNode child = (XmlNode)children.nextElement();
        if ("PATTERN".equals(XmlDecoder.getTagName(child))) {
          files.add(XmlDecoder.getStringTag(child, "PATTERN"));
        }
      }
      SearchFilter filter = new SearchFilter(id, name, path, type, "Y".equals(include), "Y".equals(only), "Y".equals(applyDir), "Y".equals(applyFile), files);
      

      filterList.add(filter);
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    return filterList;
  }
  
  /**
   * Writes FILTER with an open and a close tag so that its PATTERN elements can nest inside. The
   * patterns are written back to back with no separator, and each must be non-null.
   */
  private final void writeFilters(Writer out, BackupSetting setting)
    throws IOException
  {
    SearchFilter filter = null;
    ArrayList filterList = setting.getFilterList();
    for (int i = 0; (filterList != null) && (i < filterList.size()); i++)
    {
      filter = (SearchFilter)filterList.get(i);
      
      out.write("<");
      out.write("FILTER");
      out.write(stringAttribute("ID", filter.getId()));
      out.write(stringAttribute("NAME", filter.getName()));
      out.write(stringAttribute("TYPE", filter.getMatchType()));
      out.write(stringAttribute("TOP_DIR", filter.getPath()));
      out.write(boolAttribute("INCLUDE", filter.isInclude()));
      out.write(boolAttribute("ONLY", filter.isOnly()));
      out.write(boolAttribute("APPLY_DIR", filter.isApplyDir()));
      out.write(boolAttribute("APPLY_FILE", filter.isApplyFile()));
      out.write(">");
      
      ArrayList list = filter.getFiles();
      for (int j = 0; (list != null) && (j < list.size()); j++) {
        writeElement(out, "PATTERN", (String)list.get(j));
      }
      out.write("</FILTER>");
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * Starts from a default Retention, which is returned when no RETENTION_POLICY node is at the
   * cursor. UNIT must be present, because equals is called on it, and PERIOD must be an integer. A
   * CUSTOMIZE unit also loads the nested RETENTION_SETTING children into the same object before
   * the cursor moves on. If several RETENTION_POLICY nodes follow each other, the last one is
   * returned.
   */
  private final Retention readRetentionPolicy()
    throws DataException
  {
    Retention keySetting = new Retention();
    
    while ("RETENTION_POLICY".equals(XmlDecoder.getTagName(currentNode)))
    {
      String type = XmlDecoder.getAttribute(currentNode, "UNIT");
      String max = XmlDecoder.getAttribute(currentNode, "PERIOD");
      
      keySetting = new Retention(type, Integer.parseInt(max));
      if (type.equals("CUSTOMIZE")) {
        // The return value is not needed because keySetting is filled in place. This call must run
        // while currentNode is still this policy node.
        readCustomRetentionSettings(keySetting);
      }
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    return keySetting;
  }
  
  /**
   * Unlike most writers here, this one emits an open and a close tag so that RETENTION_SETTING
   * elements can nest inside. Those elements are written for every unit, while the reader loads
   * them only for CUSTOMIZE.
   */
  private final void writeRetentionPolicy(Writer out, BackupSetting setting)
    throws IOException
  {
    Retention keySetting = setting.getRetentionPolicy();
    
    out.write("<");
    out.write("RETENTION_POLICY");
    out.write(stringAttribute("UNIT", keySetting.getUnit()));
    out.write(intAttribute("PERIOD", keySetting.getCount()));
    
    out.write(">");
    out.write(LINE_SEPARATOR);
    
    writeRetentionSettings(out, setting);
    
    out.write("</");
    out.write("RETENTION_POLICY");
    out.write(">");
    out.write(LINE_SEPARATOR);
  }
  
  /**
   * Returns a no-argument IntegrityCheckSettings when the element is absent. When it is present,
   * START_HOUR and START_MINUTE are required integers, and ENABLED and FREQUENCY are passed as
   * text.
   */
  private final IntegrityCheckSettings readIntegrityCheck()
    throws DataException
  {
    IntegrityCheckSettings serverSetting = new IntegrityCheckSettings();
    
    while ("INTEGRITY_CHECK".equals(XmlDecoder.getTagName(currentNode)))
    {
      String enabled = XmlDecoder.getAttribute(currentNode, "ENABLED");
      String frequency = XmlDecoder.getAttribute(currentNode, "FREQUENCY");
      String hour = XmlDecoder.getAttribute(currentNode, "START_HOUR");
      String minute = XmlDecoder.getAttribute(currentNode, "START_MINUTE");
      
      serverSetting = new IntegrityCheckSettings(enabled, frequency, Integer.parseInt(hour), Integer.parseInt(minute));
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    return serverSetting;
  }
  
  /**
   * ENABLED is written as Y or N from isEnabled, which is the text readIntegrityCheck later passes
   * back to the constructor.
   */
  private final void writeIntegrityCheck(Writer out, BackupSetting setting)
    throws IOException
  {
    IntegrityCheckSettings serverSetting = setting.getIntegrityCheck();
    
    out.write("<");
    out.write("INTEGRITY_CHECK");
    out.write(boolAttribute("ENABLED", serverSetting.isEnabled()));
    out.write(stringAttribute("FREQUENCY", serverSetting.getFrequency()));
    out.write(intAttribute("START_HOUR", serverSetting.getHour()));
    out.write(intAttribute("START_MINUTE", serverSetting.getMinute()));
    out.write("/>");
    out.write(LINE_SEPARATOR);
  }
  
  /**
   * ENABLED becomes true only for the exact text Y. WORKING_DIR is passed on as read.
   */
  private final DestinationConfig readFastBackup()
    throws DataException
  {
    DestinationConfig destination = new DestinationConfig();
    
    while ("FAST_BACKUP".equals(XmlDecoder.getTagName(currentNode)))
    {
      String flag = XmlDecoder.getAttribute(currentNode, "ENABLED");
      String dataPath = XmlDecoder.getAttribute(currentNode, "WORKING_DIR");
      destination = new DestinationConfig("Y".equals(flag), dataPath);
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    return destination;
  }
  
  /**
   * A null working directory is written as an empty WORKING_DIR attribute, because stringAttribute
   * keeps the attribute when its value is null.
   */
  private final void writeFastBackup(Writer out, BackupSetting setting)
    throws IOException
  {
    DestinationConfig destination = setting.getFastBackup();
    
    out.write("<");
    out.write("FAST_BACKUP");
    out.write(boolAttribute("ENABLED", destination.isEnabled()));
    out.write(stringAttribute("WORKING_DIR", destination.getWorkingDir()));
    out.write("/>");
    out.write(LINE_SEPARATOR);
  }
  
  /**
   * Maps DIR to the rule's path, PWD to its user and PRIV to its access mode. writeSharedFolders
   * writes the same pairs back.
   */
  private final ArrayList readSharedFolders()
    throws DataException
  {
    ArrayList reportList = new ArrayList();
    
    while ("SHARING".equals(XmlDecoder.getTagName(currentNode)))
    {
      String id = XmlDecoder.getAttribute(currentNode, "ID");
      String path = XmlDecoder.getAttribute(currentNode, "DIR");
      String user = XmlDecoder.getAttribute(currentNode, "PWD");
      String accessMode = XmlDecoder.getAttribute(currentNode, "PRIV");
      SharingRule report = new SharingRule(id, path, user, accessMode);
      

      reportList.add(report);
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    return reportList;
  }
  
  private final void writeSharedFolders(Writer out, BackupSetting setting)
    throws IOException
  {
    SharingRule report = null;
    ArrayList sharingList = setting.getSharingList();
    for (int i = 0; (sharingList != null) && (i < sharingList.size()); i++)
    {
      report = (SharingRule)sharingList.get(i);
      
      out.write("<");
      out.write("SHARING");
      out.write(stringAttribute("ID", report.getId()));
      out.write(stringAttribute("DIR", report.getPath()));
      out.write(stringAttribute("PWD", report.getUser()));
      out.write(stringAttribute("PRIV", report.getAccessMode()));
      out.write("/>");
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * PRE_CMD and POST_CMD share the Command type and the same attributes, and only the tag tells
   * them apart. Pre-commands must come before post-commands among the set's children.
   */
  private final ArrayList readPreCommands()
    throws DataException
  {
    ArrayList reportList = new ArrayList();
    
    while ("PRE_CMD".equals(XmlDecoder.getTagName(currentNode)))
    {
      String id = XmlDecoder.getAttribute(currentNode, "ID");
      String name = XmlDecoder.getAttribute(currentNode, "NAME");
      String path = XmlDecoder.getAttribute(currentNode, "PATH");
      String workingDir = XmlDecoder.getAttribute(currentNode, "WORKING_DIR");
      Command report = new Command(id, name, path, workingDir);
      

      reportList.add(report);
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    return reportList;
  }
  
  private final void writePreCommands(Writer out, BackupSetting setting)
    throws IOException
  {
    Command report = null;
    ArrayList preCommandList = setting.getPreCommandList();
    for (int i = 0; (preCommandList != null) && (i < preCommandList.size()); i++)
    {
      report = (Command)preCommandList.get(i);
      
      out.write("<");
      out.write("PRE_CMD");
      out.write(stringAttribute("ID", report.getId()));
      out.write(stringAttribute("NAME", report.getName()));
      out.write(stringAttribute("PATH", report.getPath()));
      out.write(stringAttribute("WORKING_DIR", report.getWorkingDir()));
      out.write("/>");
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * Consumes the POST_CMD nodes left at the cursor after readPreCommands.
   */
  private final ArrayList readPostCommands()
    throws DataException
  {
    ArrayList hookList = new ArrayList();
    
    while ("POST_CMD".equals(XmlDecoder.getTagName(currentNode)))
    {
      String id = XmlDecoder.getAttribute(currentNode, "ID");
      String name = XmlDecoder.getAttribute(currentNode, "NAME");
      String path = XmlDecoder.getAttribute(currentNode, "PATH");
      String workingDir = XmlDecoder.getAttribute(currentNode, "WORKING_DIR");
      Command hook = new Command(id, name, path, workingDir);
      

      hookList.add(hook);
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    return hookList;
  }
  
  private final void writePostCommands(Writer out, BackupSetting setting)
    throws IOException
  {
    Command hook = null;
    ArrayList postCommandList = setting.getPostCommandList();
    for (int i = 0; (postCommandList != null) && (i < postCommandList.size()); i++)
    {
      hook = (Command)postCommandList.get(i);
      
      out.write("<");
      out.write("POST_CMD");
      out.write(stringAttribute("ID", hook.getId()));
      out.write(stringAttribute("NAME", hook.getName()));
      out.write(stringAttribute("PATH", hook.getPath()));
      out.write(stringAttribute("WORKING_DIR", hook.getWorkingDir()));
      out.write("/>");
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * The constructor receives the flags yearly first and weekly last, the reverse of the order in
   * which the attributes are read and written.
   */
  private final ArchiveSpec readArchiveOptions()
    throws DataException
  {
    ArchiveSpec archive = new ArchiveSpec();
    
    while ("ARCHIVE".equals(XmlDecoder.getTagName(currentNode)))
    {
      String weekly = XmlDecoder.getAttribute(currentNode, "WEEKLY");
      String monthly = XmlDecoder.getAttribute(currentNode, "MONTHLY");
      String quarterly = XmlDecoder.getAttribute(currentNode, "QUARTERLY");
      String yearly = XmlDecoder.getAttribute(currentNode, "YEARLY");
      archive = new ArchiveSpec("Y".equals(yearly), "Y".equals(quarterly), "Y".equals(monthly), "Y".equals(weekly));
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    return archive;
  }
  
  private final void writeArchiveOptions(Writer out, BackupSetting setting)
    throws IOException
  {
    ArchiveSpec archive = setting.getArchive();
    
    out.write("<");
    out.write("ARCHIVE");
    out.write(boolAttribute("WEEKLY", archive.isWeekly()));
    out.write(boolAttribute("MONTHLY", archive.isMonthly()));
    out.write(boolAttribute("QUARTERLY", archive.isQuarterly()));
    out.write(boolAttribute("YEARLY", archive.isYearly()));
    out.write("/>");
    out.write(LINE_SEPARATOR);
  }
  
  /**
   * Builds an AllowedIp from the START_IP and END_IP text as it stands. No address checking
   * happens in this method.
   */
  private final ArrayList readAllowedIps()
    throws DataException
  {
    ArrayList extraList = new ArrayList();
    
    while ("ALLOWED_IP".equals(XmlDecoder.getTagName(currentNode)))
    {
      String id = XmlDecoder.getAttribute(currentNode, "ID");
      String fromIp = XmlDecoder.getAttribute(currentNode, "START_IP");
      String toIp = XmlDecoder.getAttribute(currentNode, "END_IP");
      AllowedIp extra = new AllowedIp(id, fromIp, toIp);
      

      extraList.add(extra);
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    return extraList;
  }
  
  private final void writeAllowedIps(Writer out, BackupSetting setting)
    throws IOException
  {
    AllowedIp extra = null;
    ArrayList extraList = setting.getAllowedIpList();
    for (int i = 0; (extraList != null) && (i < extraList.size()); i++)
    {
      extra = (AllowedIp)extraList.get(i);
      
      out.write("<");
      out.write("ALLOWED_IP");
      out.write(stringAttribute("ID", extra.getId()));
      out.write(stringAttribute("START_IP", extra.getStartIp()));
      out.write(stringAttribute("END_IP", extra.getEndIp()));
      out.write("/>");
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * Mutates one object instead of creating a new one, so when several EXTRA_LOCAL_BACKUP nodes
   * follow each other, each overwrites the values from the previous one. The ZIP attribute drives
   * the auto-start flag, and writeExtraLocalBackup writes isAutoStart back to ZIP.
   */
  private final ExtraLocalBackup readExtraLocalBackup()
    throws DataException
  {
    ExtraLocalBackup localBackup = new ExtraLocalBackup();
    
    while ("EXTRA_LOCAL_BACKUP".equals(XmlDecoder.getTagName(currentNode)))
    {
      localBackup.setEnabled("Y".equals(XmlDecoder.getAttribute(currentNode, "ENABLED")));
      localBackup.setAutoStart("Y".equals(XmlDecoder.getAttribute(currentNode, "ZIP")));
      localBackup.setPath(XmlDecoder.getAttribute(currentNode, "BACKUP_TO"));
      if (siblings.hasMoreElements())
      {
        currentNode = (XmlNode)siblings.nextElement();
      }
      else
      {
        break;
      }
    }
    return localBackup;
  }
  
  private final void writeExtraLocalBackup(Writer out, BackupSetting setting)
    throws IOException
  {
    ExtraLocalBackup localBackup = setting.getLocalBackup();
    
    out.write("<");
    out.write("EXTRA_LOCAL_BACKUP");
    out.write(boolAttribute("ENABLED", localBackup.isEnabled()));
    out.write(boolAttribute("ZIP", localBackup.isAutoStart()));
    out.write(stringAttribute("BACKUP_TO", localBackup.getPath()));
    out.write("/>");
    out.write(LINE_SEPARATOR);
  }
  
  /**
   * Escapes only the text content; the tag is written raw, and the callers shown here pass fixed
   * tag names. A null value throws NullPointerException from toString.
   */
  private final void writeElement(Writer out, Object tag, Object value)
    throws IOException
  {
    out.write("<");
    out.write(tag.toString());
    out.write(">");
    out.write(StringUtil.escapeXml(value.toString()));
    out.write("</");
    out.write(tag.toString());
    out.write(">");
  }
  
  /**
   * Delegates to stringAttribute with the decimal text. For example, name HOUR and value 42 give
   * HOUR="42" with a leading space.
   */
  private final String intAttribute(Object name, int value)
  {
    return stringAttribute(name, Integer.toString(value));
  }
  
  /**
   * Booleans are stored as Y or N, the form that every reader here tests with "Y".equals.
   */
  private final String boolAttribute(Object name, boolean value)
  {
    return stringAttribute(name, value ? "Y" : "N");
  }
  
  private final String longAttribute(Object name, long value)
  {
    return stringAttribute(name, Long.toString(value));
  }
  
  /**
   * Dates are stored as epoch milliseconds, so value must be non-null.
   */
  private final String dateAttribute(Object name, Date value)
  {
    return longAttribute(name, value.getTime());
  }
  
  /**
   * Returns the attribute text with a leading space so that calls can be concatenated straight
   * after a tag name. The value goes through StringUtil.escapeXml. A null name yields an empty
   * string, which drops the attribute entirely. A null value keeps the attribute but leaves its
   * quotes empty.
   */
  private final String stringAttribute(Object name, Object value)
  {
    if (name == null) {
      return "";
    }
    StringBuffer out = new StringBuffer(100);
    
    out.append(" ");
    out.append(name.toString());
    out.append("=\"");
    if (value != null) {
      out.append(StringUtil.escapeXml(value.toString()));
    }
    out.append("\"");
    
    return out.toString();
  }
  
  /**
   * Fills a blank host with the local machine name in upper case. It also expands any selected
   * source equal to the type constant into that constant, a separator and the host. For example,
   * for a local host named db01 on Windows, such an entry becomes the constant followed by \DB01.
   * If the local host cannot be resolved, the setting is left unchanged.
   */
  private final void fixSqlServerPaths(BackupSetting setting)
  {
    if (!"Microsoft SQL Server".equals(setting.getType())) {
      return;
    }
    try
    {
      String localName = InetAddress.getLocalHost().getHostName();
      // toUpperCase uses the default locale, so the result can differ between locales for some
      // letters.
      localName = localName.toUpperCase();
      
      String host = setting.getOracleHost();
      if ((host == null) || ("".equals(host))) {
        setting.setOracleHost(localName);
      }
      ArrayList list = setting.getSelectedSourceList();
      String item = null;
      for (int i = 0; (list != null) && (i < list.size()); i++)
      {
        item = (String)list.get(i);
        // Only exact matches are expanded. An entry that already carries the host suffix does not
        // match, so it is not expanded again on a later load.
        if (item.equals("Microsoft SQL Server")) {
          list.set(i, item + File.separator + localName);
        }
      }
    }
    catch (UnknownHostException ex) {}
  }
  
  /**
   * Reads consecutive RETENTION_SETTING children of the current policy node into a new list and
   * stores it on keySetting, stopping at the first child with another tag. If the node has no
   * children at all, it returns early and leaves keySetting's settings untouched. A missing ID
   * gives 0 and a missing NAME gives an empty string.
   */
  private final Retention readCustomRetentionSettings(Retention keySetting)
    throws DataException
  {
    ArrayList settingList = new ArrayList();
    
    Enumeration children = XmlDecoder.getChildren(currentNode);
    if (!children.hasMoreElements()) {
      return keySetting;
    }
    XmlNode child = (XmlNode)children.nextElement();
    while ("RETENTION_SETTING".equals(XmlDecoder.getTagName(child)))
    {
      RetentionSetting setting = new RetentionSetting();
      
      String id = XmlDecoder.getAttribute(child, "ID");
      setting.setId((id == null) || ("".equals(id)) ? 0L : 
      
        Long.parseLong(id));
      String name = XmlDecoder.getAttribute(child, "NAME");
      setting.setName(name == null ? "" : name);
      String overlapSensitive = XmlDecoder.getAttribute(child, "OVER_LAP_SENSITIVE");
      setting.setOverlapSensitive("Y".equals(overlapSensitive));
      
      // Rules are read from this setting's own children, which leaves the outer enumeration where
      // it is.
      setting = readRetentionRules(setting, child);
      settingList.add(setting);
      if (children.hasMoreElements())
      {
        child = (XmlNode)children.nextElement();
      }
      else
      {
        break;
      }
    }
    keySetting.setSettings(settingList);
    return keySetting;
  }
  
  /**
   * Adds one BackupSchedule per consecutive SETTING child and stops at the first other tag. Absent
   * numbers default to -1 (NUMBERS_TO_KEEP, DAY, WEEK, MONTH and YEAR), absent strings to empty,
   * and ID to 0. For example, a SETTING with only TYPE="x" gives frequency x, numbersToKeep -1,
   * every day flag false, and day, week, month and year all -1.
   */
  private final RetentionSetting readRetentionRules(RetentionSetting setting, XmlNode parent)
    throws DataException
  {
    Enumeration children = XmlDecoder.getChildren(parent);
    if (!children.hasMoreElements()) {
      return setting;
    }
    XmlNode node = (XmlNode)children.nextElement();
    for (;;)
    {
      if (!"SETTING".equals(XmlDecoder.getTagName(node))) {
        break;
      }
      String id = XmlDecoder.getAttribute(node, "ID");
      long timestamp = (id == null) || ("".equals(id)) ? 0L : Long.parseLong(id);
      String name = XmlDecoder.getAttribute(node, "NAME");
      name = name == null ? "" : name;
      String frequency = XmlDecoder.getAttribute(node, "TYPE");
      frequency = frequency == null ? "" : frequency;
      String interval = XmlDecoder.getAttribute(node, "NUMBERS_TO_KEEP");
      interval = (interval == null) || ("".equals(interval)) ? "-1" : interval;
      int numbersToKeep = Integer.parseInt(interval);
      String dateType = XmlDecoder.getAttribute(node, "DATE_TYPE");
      dateType = dateType == null ? "" : dateType;
      boolean sunday = "Y".equals(XmlDecoder.getAttribute(node, "SUN"));
      boolean monday = "Y".equals(XmlDecoder.getAttribute(node, "MON"));
      boolean tuesday = "Y".equals(XmlDecoder.getAttribute(node, "TUE"));
      boolean wednesday = "Y".equals(XmlDecoder.getAttribute(node, "WED"));
      boolean thursday = "Y".equals(XmlDecoder.getAttribute(node, "THU"));
      boolean friday = "Y".equals(XmlDecoder.getAttribute(node, "FRI"));
      boolean saturday = "Y".equals(XmlDecoder.getAttribute(node, "SAT"));
      interval = XmlDecoder.getAttribute(node, "DAY");
      interval = (interval == null) || ("".equals(interval)) ? "-1" : interval;
      int day = Integer.parseInt(interval);
      interval = XmlDecoder.getAttribute(node, "WEEK");
      interval = (interval == null) || ("".equals(interval)) ? "-1" : interval;
      int week = Integer.parseInt(interval);
      interval = XmlDecoder.getAttribute(node, "MONTH");
      interval = (interval == null) || ("".equals(interval)) ? "-1" : interval;
      int month = Integer.parseInt(interval);
      interval = XmlDecoder.getAttribute(node, "YEAR");
      interval = (interval == null) || ("".equals(interval)) ? "-1" : interval;
      
      int year = Integer.parseInt(interval);
      BackupSchedule schedule = new BackupSchedule(timestamp, name, frequency, numbersToKeep, dateType, sunday, friday, tuesday, wednesday, thursday, saturday, monday, day, week, month, year);
      

      setting.addRule(schedule);
      if (children.hasMoreElements())
      {
        node = (XmlNode)children.nextElement();
      }
      else
      {
        break;
      }
    }
    return setting;
  }
  
  /**
   * getSettings must return a list, because there is no null check here. Each RETENTION_SETTING
   * element wraps its SETTING rules, and the same list is read back by
   * readCustomRetentionSettings.
   */
  private final void writeRetentionSettings(Writer out, BackupSetting setting)
    throws IOException
  {
    RetentionSetting retentionSet = null;
    Retention keySetting = setting.getRetentionPolicy();
    ArrayList settings = keySetting.getSettings();
    for (int i = 0; i < settings.size(); i++)
    {
      retentionSet = (RetentionSetting)settings.get(i);
      out.write("<");
      out.write("RETENTION_SETTING");
      
      out.write(longAttribute("ID", retentionSet.getId()));
      out.write(stringAttribute("NAME", retentionSet.getName()));
      // Writes the flag inline as Y or N, the same text boolAttribute would give.
      out.write(stringAttribute("OVER_LAP_SENSITIVE", retentionSet.isOverlapSensitive() ? "Y" : "N"));
      
      out.write(">");
      out.write(LINE_SEPARATOR);
      
      ArrayList rules = retentionSet.getRules();
      writeRetentionRules(out, rules);
      
      out.write("</RETENTION_SETTING>");
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * Writes every rule as a self-closing SETTING element, and the rules list must be non-null. The
   * day flags go out from SUN to SAT through the schedule's getters, and readRetentionRules reads
   * them back by name.
   */
  private final void writeRetentionRules(Writer out, ArrayList rules)
    throws IOException
  {
    BackupSchedule schedule = null;
    for (int i = 0; i < rules.size(); i++)
    {
      schedule = (BackupSchedule)rules.get(i);
      
      out.write("<");
      out.write("SETTING");
      
      out.write(longAttribute("ID", schedule.getTimestamp()));
      out.write(stringAttribute("NAME", schedule.getName()));
      out.write(stringAttribute("TYPE", schedule.getFrequency()));
      out.write(intAttribute("NUMBERS_TO_KEEP", schedule.getNumbersToKeep()));
      out.write(stringAttribute("DATE_TYPE", schedule.getDateType()));
      
      out.write(boolAttribute("SUN", schedule.isSunday()));
      out.write(boolAttribute("MON", schedule.isMonday()));
      out.write(boolAttribute("TUE", schedule.isTuesday()));
      out.write(boolAttribute("WED", schedule.isWednesday()));
      out.write(boolAttribute("THU", schedule.isThursday()));
      out.write(boolAttribute("FRI", schedule.isFriday()));
      out.write(boolAttribute("SAT", schedule.isSaturday()));
      
      out.write(intAttribute("DAY", schedule.getDay()));
      out.write(intAttribute("WEEK", schedule.getWeek()));
      out.write(intAttribute("MONTH", schedule.getMonth()));
      out.write(intAttribute("YEAR", schedule.getYear()));
      
      out.write("/>");
      out.write(LINE_SEPARATOR);
    }
  }
  
  /**
   * Replaces a path with its canonical form only when the two differ in letter case alone. For
   * example, c:\data can become C:\Data on a file system that reports that casing. A path whose
   * canonical form points elsewhere, such as one containing .., is kept as written. Any exception,
   * such as an IOException from getCanonicalPath, leaves that path unchanged.
   */
  private final void canonicalizePaths(ArrayList paths)
  {
    for (int i = 0; (paths != null) && (i < paths.size()); i++)
    {
      String path = (String)paths.get(i);
      File file = new File(path);
      try
      {
        String newPath = file.getCanonicalPath();
        if ((!path.equals(newPath)) && (path.toLowerCase().equals(newPath.toLowerCase())))
        {
          // Removing and re-adding at the same index keeps the list order and the index i stays
          // valid for the loop.
          paths.remove(i);
          paths.add(i, newPath);
        }
      }
      catch (Exception ex) {}
    }
  }
}
