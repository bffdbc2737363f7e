/*
 * Checks that UserXmlSerializer parses the profile at Harness.DEMO and writes it back unchanged,
 * both as a string and as a saved file. The second test requires malformed XML to come out as
 * ProfileException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.junit.Test;

public class ProfileXmlTest {
   @Test
   public void profileSurvivesWriteAndRead() throws Exception {
      String xml = Harness.read(Harness.DEMO);
      UserXmlSerializer profile = new UserXmlSerializer(null, new FileInputStream(Harness.DEMO));

      BackupSetting documents = profile.getBackupSetting("1000001");
      BackupSchedule rule = (BackupSchedule) ((RetentionSetting) documents.getRetentionPolicy().getSettings().get(0)).getRules().get(0);
      assertTrue(rule.isMonday());
      assertTrue(rule.isFriday());
      assertFalse(rule.isSaturday());
      assertTrue(documents.getArchive().isWeekly());
      assertFalse(documents.getArchive().isYearly());
      assertEquals(2, ((SearchFilter) documents.getFilterList().get(0)).getFiles().size());

      // This compares the exact text, so any change in attribute order, spacing or escaping on
      // write breaks it.
      assertEquals(xml, profile.toXmlString());

      File saved = File.createTempFile("profile", ".dat");
      saved.deleteOnExit();
      profile.saveToFile(saved);
      byte[] bytes = Files.readAllBytes(saved.toPath());
      // This undoes the saved file's byte-wise XOR. The key starts at -86 for byte 0 and rises by
      // one per byte, wrapping as a byte: byte 86 uses 0 and byte 214 uses -128.
      byte key = -86;
      for (int i = 0; i < bytes.length; i++) {
         bytes[i] = (byte) (bytes[i] ^ key++);
      }
      assertEquals(xml, new String(bytes, "UTF8"));
   }

   @Test(expected = ProfileException.class)
   public void badXmlIsAProfileError() throws Exception {
      new UserXmlSerializer(null, new ByteArrayInputStream("<ROOT><USER></ROOT>".getBytes()));
   }
}
