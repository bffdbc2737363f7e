/*
 * Background task whose run passes the context to saveLogoutSettings; the listener goes to the
 * BackgroundTask constructor.
 */
package unnamed;

/**
 * Writes LogoutBset.ini for the loaded profile.
 */
public class LogoutSettingsTask extends BackgroundTask {
   private AppContext context;

   public LogoutSettingsTask(AppContext context, EventSource listener) {
      super(listener);
      this.context = context;
   }

   public final void run() {
      saveLogoutSettings(context);
   }
}
