package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Map;

import org.junit.Test;

public class ConfigFileTest {
   @Test
   public void backupSetsAndScheduleFlagsSurviveSave() throws Exception {
      File file = new File(Harness.tempDir(), "config.ini");
      ConfigFile config = new ConfigFile(file);
      config.setBackupSet("1", new BackupSetInfo("demo", "FILE", "127.0.0.1:80", "Documents"));
      config.setBackupSet("2", new BackupSetInfo("demo", "MySQL", "127.0.0.1:80", "Mail"));
      config.setRunScheduled("2", false);
      config.save();

      ConfigFile loaded = new ConfigFile(file);
      Map sets = loaded.getBackupSets();
      assertEquals(2, sets.size());
      BackupSetInfo info = loaded.getBackupSet("1");
      assertEquals("Documents", info.getName());
      assertEquals("FILE", info.getSource());
      assertEquals("127.0.0.1:80", info.getDestination());
      assertEquals("demo", info.getExtra());
      assertEquals("Mail", ((BackupSetInfo) sets.get("2")).getName());
      assertTrue(loaded.isRunScheduled("1"));
      assertFalse(loaded.isRunScheduled("2"));

      loaded.setBackupSet("1", null);
      loaded.save();
      assertNull(new ConfigFile(file).getBackupSet("1"));
      assertEquals(1, new ConfigFile(file).getBackupSets().size());
   }
}
