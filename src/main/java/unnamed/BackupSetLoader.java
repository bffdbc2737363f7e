/*
 * Fetches the profile for the id and password held in the config and installs it in the context as
 * the account. It sends a ProfileRequest, parses the reply stream with UserXmlSerializer, and
 * closes the stream whether parsing succeeds or fails.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the user's profile from the backup server into the context.
 */
public class BackupSetLoader {
   private AppContext context;

   public BackupSetLoader(AppContext context) {
      this.context = context;
   }

   /**
    * Config id and password must be set before this call, as LoginSetup does. A ProfileException
    * from parsing is rethrown with the login name prefixed, while IOExceptions pass through
    * unchanged.
    */
   public final void load() throws IOException, ProfileException {
      ConfigFile config = context.getConfig();
      InputStream in = new ProfileRequest(context, config.getId(), config.getPassword()).send();
      try {
         context.setAccount(new UserXmlSerializer(context, in));
      }
      catch (ProfileException e) {
         throw new ProfileException("Unable to log in as " + config.getId() + ": " + e.getMessage());
      }
      finally {
         in.close();
      }
   }
}
