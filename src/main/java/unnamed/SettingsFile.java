/*
 * Loads a file of key=value lines into a map sorted by key and writes the map back on save.
 * Lookups, updates and removals change only the in-memory map; nothing reaches disk until save
 * rewrites the whole file. Comment lines, blank lines and the original line order are not kept, so
 * a save drops them.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A file of key=value lines.
 */
public class SettingsFile {
   private File file;
   private TreeMap entries = new TreeMap();

   public SettingsFile(File file) {
      this.file = file;
      // A missing file gives an empty map; on a read error the message is printed and the entries
      // read so far are kept.
      if (file.exists()) {
         try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
            try {
               String line;
               while ((line = reader.readLine()) != null) {
                  int index = line.indexOf('=');
                  // Splits at the first '=', so "a=b=c" gives key "a" and value "b=c", both
                  // trimmed. A line with no '=', or one starting with '=' or '#', is skipped, and
                  // a later duplicate key replaces the earlier value.
                  if (index > 0 && !line.startsWith("#")) {
                     entries.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                  }
               }
            }
            finally {
               reader.close();
            }
         }
         catch (IOException e) {
            System.out.println("Unable to read " + file.getAbsolutePath() + ": " + e.getMessage());
         }
      }
   }

   public final String getProperty(String key) {
      return (String) entries.get(key);
   }

   /**
    * Sets a value; null removes the key.
    */
   public final void setProperty(String key, String value) {
      if (value == null) {
         entries.remove(key);
      }
      else {
         entries.put(key, value);
      }
   }

   /**
    * Returns a live view of the map, so removing entries through it changes what save writes.
    */
   public final Set getEntries() {
      return entries.entrySet();
   }

   public final File getFile() {
      return file;
   }

   public void save() throws IOException {
      PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF8"));
      try {
         Iterator iter = entries.entrySet().iterator();
         while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            writer.println(entry.getKey() + "=" + entry.getValue());
         }
      }
      finally {
         writer.close();
      }
      // PrintWriter hides write errors, so its error flag is checked after close to report them.
      if (writer.checkError()) {
         throw new IOException("Unable to write " + file.getAbsolutePath());
      }
   }
}
