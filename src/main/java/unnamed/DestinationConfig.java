package unnamed;

/**
 * Immutable pair of an enabled flag and a working directory; the no-argument constructor gives a
 * disabled entry with an empty directory.
 */
public class DestinationConfig {
   private boolean enabled;
   private String workingDir;

   public DestinationConfig() {
      this(false, "");
   }

   public DestinationConfig(boolean enabled, String workingDir) {
      this.enabled = enabled;
      this.workingDir = workingDir;
   }

   public final boolean isEnabled() {
      return enabled;
   }

   public final String getWorkingDir() {
      return workingDir;
   }
}
