/*
 * deleteFile returns true when the file is absent or File.delete succeeds, so a missing file
 * counts as deleted.
 */
package unnamed;

import java.io.File;

public class FileUtil {
   public final static boolean deleteFile(File file) {
      return !file.exists() || file.delete();
   }
}
