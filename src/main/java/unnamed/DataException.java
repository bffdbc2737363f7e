/*
 * Subtype of ProfileException, so catch blocks for ProfileException also receive it.
 */
package unnamed;

public class DataException extends ProfileException {
   public DataException() {
   }

   public DataException(String message) {
      super(message);
   }
}
