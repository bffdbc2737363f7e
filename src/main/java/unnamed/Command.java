/*
 * Immutable record of four strings, an id, a name, a path and a working directory, each stored as
 * passed without checks.
 */
package unnamed;

public class Command {
   private String id;
   private String name;
   private String path;
   private String workingDir;

   public Command(String id, String name, String path, String workingDir) {
      this.id = id;
      this.name = name;
      this.path = path;
      this.workingDir = workingDir;
   }

   public final String getId() {
      return id;
   }

   public final String getName() {
      return name;
   }

   public final String getPath() {
      return path;
   }

   public final String getWorkingDir() {
      return workingDir;
   }
}
