/*
 * Holds one sharing rule: an id, a path, a user and an access mode. The no-argument constructor
 * gives id "-1", an empty path and user, and read-only access.
 */
package unnamed;

public class SharingRule {
   /**
    * Sharing access modes
    */
   public final static String[] accessModes = {
      "Read Only",
      "Read/Write"
   };

   private String id;
   private String path;
   private String user;
   private String accessMode;

   public SharingRule() {
      this("-1", "", "", "Read Only");
   }

   public SharingRule(String id, String path, String user, String accessMode) {
      this.id = id;
      this.path = path;
      this.user = user;
      this.accessMode = accessMode;
   }

   public final String getId() {
      return id;
   }

   public final String getPath() {
      return path;
   }

   public final String getUser() {
      return user;
   }

   public final String getAccessMode() {
      return accessMode;
   }

   /**
    * Equality ignores the id, so rules with different ids but the same user, mode and path are
    * equal.
    */
   public final boolean equals(Object obj) {
      if (obj == null || !(obj instanceof SharingRule)) {
         return false;
      }
      SharingRule other = (SharingRule)obj;
      return user.equals(other.getUser()) &&
         accessMode.equals(other.getAccessMode()) &&
         path.equals(other.getPath());
   }

   public final String toString() {
      return "Sharing";
   }
}
