/*
 * AppException subtype for profile errors; the message constructor passes its text to the
 * superclass.
 */
package unnamed;

public class ProfileException extends AppException {
   public ProfileException() {
   }

   public ProfileException(String message) {
      super(message);
   }
}
