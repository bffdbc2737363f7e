/*
 * Immutable value holding four strings for one backup set: an extra field, the source, the
 * destination and the name, stored as passed with no checks.
 */
package unnamed;

/**
 * A backup set as config.ini records it.
 */
public class BackupSetInfo {
   private String extra;
   private String source;
   private String destination;
   private String name;

   /**
    * Arguments come in the order extra, source, destination, name; because all four are Strings,
    * swapping two of them still compiles.
    */
   public BackupSetInfo(String extra, String source, String destination, String name) {
      this.extra = extra;
      this.source = source;
      this.destination = destination;
      this.name = name;
   }

   public final String getExtra() {
      return extra;
   }

   public final String getSource() {
      return source;
   }

   public final String getDestination() {
      return destination;
   }

   public final String getName() {
      return name;
   }
}
