/*
 * Typed accessors over the key/value store inherited from SettingsFile, each bound to one fixed
 * property key. A backup set is kept as one property "BSET-" plus its id. The value is name,
 * source, destination and extra joined by commas, written by setBackupSet and parsed back by
 * getBackupSet and getBackupSets. Per-set run-schedule flags are kept as "Y" or "N" under
 * "RUN-SCHEDULE-" plus the set id.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ConfigFile extends SettingsFile {
   public ConfigFile(File file) {
      super(file);
   }

   public final String getId() {
      return getProperty("ID");
   }

   public final void setId(String value) {
      setProperty("ID", value);
   }

   public final String getPassword() {
      return getProperty("PWD");
   }

   public final void setPassword(String value) {
      setProperty("PWD", value);
   }

   public final void setLanguage(String value) {
      setProperty("LANG",value);
   }

   public final String getHost() {
      return getProperty("HOST");
   }

   public final void setHost(String value) {
      setProperty("HOST", value);
  }

   public final String getProtocol() {
      return getProperty("PROTOCOL");
   }

   public final void setProtocol(String value) {
      setProperty("PROTOCOL",value);
   }

   public final String getHttpProxyHost() {
      return getProperty("http.proxyHost");
   }

   public final void setHttpProxyHost(String value) {
      setProperty("http.proxyHost",value);
   }

   public final String getHttpProxyPort() {
      return getProperty("http.proxyPort");
   }

   public final void setHttpProxyPort(String value) {
      setProperty("http.proxyPort",value);
   }

   public final String getHttpsProxyHost() {
      return getProperty("https.proxyHost");
   }

   public final void setHttpsProxyHost(String value) {
      setProperty("https.proxyHost",value);
   }

   public final String getHttpsProxyPort() {
      return getProperty("https.proxyPort");
   }

   public final void setHttpsProxyPort(String value) {
      setProperty("https.proxyPort",value);
   }

   public final String getSock4Host() {
      return getProperty("SOCK4_HOST");
   }

   public final void setSock4Host(String value) {
      setProperty("SOCK4_HOST",value);
   }

   public final String getSock4Port() {
      return getProperty("SOCK4_PORT");
   }

   public final void setSock4Port(String value) {
      setProperty("SOCK4_PORT",value);
   }

   public final String getSock5Host() {
      return getProperty("SOCK5_HOST");
   }

   public final void setSock5Host(String value) {
      setProperty("SOCK5_HOST",value);
   }

   public final String getSock5Port() {
      return getProperty("SOCK5_PORT");
   }

   public final void setSock5Port(String value) {
      setProperty("SOCK5_PORT",value);
   }

   public final String getProxyUsername() {
      return getProperty("PROXY_USERNAME");
   }

   public final void setProxyUsername(String value) {
      setProperty("PROXY_USERNAME",value);
   }

   public final String getProxyPassword() {
      return getProperty("PROXY_PASSWORD");
   }

   public final void setProxyPassword(String value) {
      setProperty("PROXY_PASSWORD",value);
   }

   /**
    * A null backupSet passes null as the value for the key. Otherwise the four fields are joined
    * with commas: name "Docs", source "C:", destination "D:" and extra "x" are stored as
    * Docs,C:,D:,x.
    */
   public final void setBackupSet(String id, BackupSetInfo backupSet) {
      String key = "BSET-" + id;
      if (backupSet == null) {
         setProperty(key,null);
      }
      else {
         setProperty(key,backupSet.getName()+","+backupSet.getSource()+","+backupSet.getDestination()+","+backupSet.getExtra());
      }
   }

   public final BackupSetInfo getBackupSet(String id) {
      String key = "BSET-" + id;
      String value = getProperty(key);
      if (value == null) {
         return null;
      }

      // Only the first three commas split the value, so extra keeps everything after the third
      // comma. For example, "Docs,C:,D:,x,y" parses to extra "x,y". A comma inside name, source or
      // destination shifts the later fields instead.
      int index1 = value.indexOf(",");
      int index2 = value.indexOf(",",index1 + 1);
      int index3 = value.indexOf(",",index2 + 1);

      // A value with fewer than three commas yields null, the same as a missing key.
      if (index1 == -1 || index2 == -1 || index3 == -1) {
         return null;
      }

      String name = value.substring(0,index1);
      String source = value.substring(index1 + 1,index2);
      String destination = value.substring(index2 + 1,index3);
      String extra = value.substring(index3 + 1);

      // The BackupSetInfo constructor takes extra, source, destination, name: the reverse of the
      // stored order.
      return new BackupSetInfo(extra,source,destination,name);
   }

   public final Map getBackupSets() {
      Map backupSets = new HashMap(10);
      Set entrySet = getEntries();
      Iterator iter = entrySet.iterator();
      while(iter.hasNext()) {
         Map.Entry entry = (Map.Entry)iter.next();
         String key = (String)entry.getKey();
         // Keys without the "BSET-" prefix, such as ID, HOST or the RUN-SCHEDULE entries, are
         // skipped.
         if (key.startsWith("BSET-") == false) {
            continue;
         }

         String id = key.substring("BSET-".length());
         String value = (String)entry.getValue();
         if (value == null) {
            // A null or malformed value for any one set makes the whole method return null,
            // dropping any sets already collected.
            return null;
         }

         int index1 = value.indexOf(",");
         int index2 = value.indexOf(",",index1 + 1);
         int index3 = value.indexOf(",",index2 + 1);

         if (index1 == -1 || index2 == -1 || index3 == -1) {
            return null;
         }

         String name = value.substring(0,index1);
         String source = value.substring(index1 + 1,index2);
         String destination = value.substring(index2 + 1,index3);
         String extra = value.substring(index3 + 1);

         BackupSetInfo backupSet = new BackupSetInfo(extra,source,destination,name);
         backupSets.put(id,backupSet);
      }

      return backupSets;
   }

   public final boolean isRunScheduled(String backupSetId) {
      String key = "RUN-SCHEDULE-" + backupSetId;
      String value = getProperty(key);
      // A missing key counts as scheduled. Only "N" in either case turns scheduling off; any other
      // value reads as true.
      if (value == null) {
         return true;
      }
      else if ("N".equalsIgnoreCase(value)) {
         return false;
      }
      else {
         return true;
      }
   }

   public final void setRunScheduled(String backupSetId, boolean runScheduled) {
      String key = "RUN-SCHEDULE-" + backupSetId;
      // Writes uppercase "Y" or "N", which isRunScheduled reads back.
      String value = runScheduled ? "Y" : "N";
      setProperty(key,value);
   }

   /**
    * Synchronized on this ConfigFile, so concurrent save calls on the same instance run one after
    * another.
    */
   public final synchronized void save() throws IOException {
      super.save();
   }

   public final String toString() {
      return "Configuration File";
   }
}
