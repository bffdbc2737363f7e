/*
 * Writes a settings.xml into a fresh folder and checks that AppContext for that folder reports its
 * default language and backup-server protocol, host name and port. The port comes back as the
 * string "8080".
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class SettingsLoaderTest {
   @Test
   public void settingsXmlGivesTheDefaults() throws Exception {
      File folder = Harness.tempDir();
      FileWriter out = new FileWriter(new File(folder, "settings.xml"));
      out.write("<settings><init default-language=\"de\"/>"
            + "<backup-server protocol=\"HTTP\" hostname=\"backup.example\" port=\"8080\"/></settings>");
      out.close();
      SettingsLoader settings = new AppContext(folder).getSettings();
      assertEquals("de", settings.getLanguage());
      assertEquals("HTTP", settings.getProtocol());
      assertEquals("backup.example", settings.getHostname());
      assertEquals("8080", settings.getPort());
   }
}
