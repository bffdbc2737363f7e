package unnamed;

public class ServerEntry {
   private String id;
   private String name;
   private String email;

   /**
    * Construct an empty ServerEntry object.
    */
   public ServerEntry() {}

   /**
    * Construct a ServerEntry object from the specified id, name and email.
    * @param id The entry id
    * @param name The name
    * @param email The email address
    */
   public ServerEntry(String id, String name, String email) {
      this.id = id;
      this.name = name;
      this.email = email;
   }

   public final String getId() {
      return id;
   }

   public final String getName() {
      return name;
   }

   public final String getEmail() {
      return email;
   }

   /**
    * Equality depends on id alone, so name and email are ignored. id must be non-null.
    */
   public final boolean equals(Object obj) {
      if (obj == null || !(obj instanceof ServerEntry)) {
         return false;
      }
      ServerEntry other = (ServerEntry) obj;
      return id.equals(other.id);
   }

   /**
    * Prints as the email address, which may be null.
    */
   public final String toString() {
      return email;
   }
}
