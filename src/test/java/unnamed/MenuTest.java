/*
 * Each test gets a fresh server with its own users folder and a client folder whose config.ini
 * already logs in over HTTP. Each test pipes a login followed by menu choices, with 5 as the last
 * choice. It then checks the printed text, config.ini, LogoutBset.ini and the server's demo.xml.
 * The tests cover recording the backup sets, the logout file, menu input checks, the listing,
 * password change, network settings and the run-scheduled flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import backupserver.BackupServer;

public class MenuTest {
   /**
    * The login name and the password, then N to decline the reload prompt.
    */
   private static final String LOGIN = "demo\ndemo123\nN\n";
   private File users;
   private BackupServer server;
   private File folder;

   @Before
   public void start() throws Exception {
      users = Harness.tempDir();
      server = Harness.startServer(users);
      folder = Harness.client(server, "HTTP", "demo123");
   }

   @After
   public void stop() throws Exception {
      server.stop();
   }

   private ConfigFile config() {
      return new ConfigFile(new File(folder, "config.ini"));
   }

   private static boolean has(String printed, String text) {
      return printed.indexOf(text) != -1;
   }

   @Test
   public void serverStepRecordsTheBackupSetsAndReloads() throws Exception {
      ConfigFile config = config();
      // A saved entry whose ID is not in the profile; after login it must be gone.
      config.setBackupSet("999", new BackupSetInfo("demo", "FILE", "old", "Gone"));
      config.save();
      String printed = Harness.run(folder, "demo\ndemo123\nY\nN\n5\n");
      // Splitting on the text and subtracting one counts its occurrences: Y reloads and leads to a
      // second reload prompt, which is answered N.
      assertEquals(2, printed.split("Reload the profile").length - 1);
      config = config();
      assertEquals(2, config.getBackupSets().size());
      assertEquals("Mail", config.getBackupSet("1000002").getName());
      assertNull(config.getBackupSet("999"));
      // Only the Documents set is listed in the logout file.
      assertEquals("1000001,FULL,Documents\n", Harness.read(new File(folder, "LogoutBset.ini")));
   }

   @Test
   public void accountWithoutBackupSetsHasNoLogoutFile() throws Exception {
      String demo = Harness.read(Harness.DEMO);
      FileWriter out = new FileWriter(new File(users, "demo.xml"));
      // The profile is cut before the first BACKUP_SET element, so the account has no sets, and a
      // LogoutBset.ini left from before must be deleted.
      out.write(demo.substring(0, demo.indexOf("<BACKUP_SET")) + "</ROOT>");
      out.close();
      new File(folder, "LogoutBset.ini").createNewFile();
      Harness.run(folder, LOGIN + "5\n");
      assertFalse(new File(folder, "LogoutBset.ini").exists());
   }

   @Test
   public void logoutFileErrorReachesTheUser() throws Exception {
      // A directory at the file's path makes the write fail; the error must be printed and the
      // menu must still appear.
      new File(folder, "LogoutBset.ini").mkdir();
      String printed = Harness.run(folder, LOGIN + "5\n");
      assertTrue(printed, has(printed, "Unable to write LogoutBset.ini"));
      assertTrue(has(printed, "(5) Quit"));
   }

   @Test
   public void menuRefusesOtherAnswers() throws Exception {
      // Both 7 and "list" are refused, so the menu prompt appears three times.
      String printed = Harness.run(folder, LOGIN + "7\nlist\n5\n");
      assertEquals(3, printed.split("Your choice").length - 1);
      assertEquals(2, printed.split("Invalid input").length - 1);
   }

   @Test
   public void listShowsBothBackupSets() throws Exception {
      String printed = Harness.run(folder, LOGIN + "1\n5\n");
      assertTrue(printed, has(printed, "BackupSet=Documents (ID=1000001, Type=FILE)"));
      assertTrue(has(printed, "Selected Source: /home/demo/Pictures"));
      assertTrue(has(printed, "Deselected Source: /home/demo/Documents/tmp"));
      assertTrue(has(printed, "Weekly Schedule: Weekly-Schedule at 22:30"));
      assertTrue(has(printed, "Monthly Schedule: Monthly-Schedule at 8:15"));
      assertTrue(has(printed, "Custom Schedule: Year-End on 2026-12-31 at 23:05"));
      assertTrue(has(printed, "BackupSet=Mail (ID=1000002, Type=MySQL)"));
      assertTrue(has(printed, "Daily Schedule: Nightly at 2:00"));
      assertTrue(has(printed, "Retention Policy: 14 DAYS"));
      assertTrue(has(printed, "Run Scheduled Backup: Yes"));
   }

   @Test
   public void passwordChangeReachesServerAndConfig() throws Exception {
      // Menu choice 2 takes the current password, the new one and its confirmation; a later login
      // with the new password must succeed.
      String printed = Harness.run(folder, LOGIN + "2\ndemo123\nnew456\nnew456\n5\n");
      assertTrue(printed, has(printed, "Password changed"));
      assertEquals("new456", config().getPassword());
      assertTrue(has(Harness.read(new File(users, "demo.xml")), "PASSWORD=\"new456\""));
      printed = Harness.run(folder, "demo\nnew456\nN\n5\n");
      assertTrue(printed, has(printed, "Reload the profile"));
   }

   @Test
   public void wrongCurrentOrMismatchChangesNothing() throws Exception {
      // The first attempt has the wrong current password and the second has a confirmation that
      // differs; neither may change config.ini or the server.
      String printed = Harness.run(folder, LOGIN + "2\nbad\nx\nx\n2\ndemo123\nnew456\nother\n5\n");
      assertTrue(printed, has(printed, "The current password is incorrect"));
      assertTrue(has(printed, "The new password and its confirmation differ"));
      assertEquals("demo123", config().getPassword());
      assertTrue(has(Harness.read(new File(users, "demo.xml")), "PASSWORD=\"demo123\""));
   }

   @Test
   public void networkSettingsAreSavedAndUsed() throws Exception {
      String host = "127.0.0.1:" + server.getHttpsPort();
      ConfigFile config = config();
      config.setProxyPassword("proxysecret");
      config.save();
      // Menu choice 3 with a new host and "https"; the four empty answers keep the proxy host,
      // port, user name and password.
      String printed = Harness.run(folder, LOGIN + "3\n" + host + "\nhttps\n\n\n\n\n5\n");
      assertFalse(printed, has(printed, "proxysecret"));
      assertEquals("proxysecret", config().getProxyPassword());
      assertEquals(host, config().getHost());
      assertEquals("HTTPS", config().getProtocol());
      printed = Harness.run(folder, LOGIN + "5\n");
      assertTrue(printed, has(printed, "Reload the profile"));
      // The next login writes the new host into each backup-set entry as its destination.
      assertEquals(host, config().getBackupSet("1000001").getDestination());
   }

   @Test
   public void unknownProtocolSavesNothing() throws Exception {
      String host = config().getHost();
      // FTP ends the network step before any proxy question, so the next answer, 5, reaches the
      // menu.
      String printed = Harness.run(folder, LOGIN + "3\n127.0.0.1:1\nFTP\n5\n");
      assertTrue(printed, has(printed, "Unknown protocol 'FTP'"));
      assertEquals(host, config().getHost());
      assertEquals("HTTP", config().getProtocol());
   }

   @Test
   public void scheduleFlagIsSavedAndListed() throws Exception {
      // Menu choice 4: 9 is refused, 2 picks Mail, N turns its flag off, then 1 lists the sets and
      // 5 quits.
      String printed = Harness.run(folder, LOGIN + "4\n9\n2\nN\n1\n5\n");
      assertTrue(printed, has(printed, "(2) BackupSet='Mail' RunScheduledBackup='Yes'"));
      assertTrue(has(printed, "Invalid input"));
      assertFalse(config().isRunScheduled("1000002"));
      assertTrue(config().isRunScheduled("1000001"));
      // Searching from the Mail header checks Mail's flag line and not the one for Documents.
      assertTrue(has(printed.substring(printed.indexOf("BackupSet=Mail (")), "Run Scheduled Backup: No"));
   }
}
