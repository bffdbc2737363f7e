/*
 * Mutable settings for an extra local backup. The two flags default to false, and the path
 * defaults to the empty string, so getPath returns null only after setPath(null).
 */
package unnamed;

public class ExtraLocalBackup {
   private boolean enabled;
   private boolean autoStart;
   private String path = "";

   public final boolean isEnabled() {
      return enabled;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public final boolean isAutoStart() {
      return autoStart;
   }

   public final void setAutoStart(boolean autoStart) {
      this.autoStart = autoStart;
   }

   public final String getPath() {
      return path;
   }

   public final void setPath(String path) {
      this.path = path;
   }
}
