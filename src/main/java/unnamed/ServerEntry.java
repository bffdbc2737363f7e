package unnamed;

public class ServerEntry {
   private String key;
   private String host;
   private String label;

   /**
    * Construct an empty ServerEntry object.
    */
   public ServerEntry() {}

   /**
    * Construct a ServerEntry object from the specified key, host and label.
    * @param key The entry key
    * @param host The host
    * @param label The label shown for this entry
    */
   public ServerEntry(String key, String host, String label) {
      this.key = key;
      this.host = host;
      this.label = label;
   }

   public final String getKey() {
      return key;
   }

   public final String getHost() {
      return host;
   }

   public final String getLabel() {
      return label;
   }

   public final boolean equals(Object obj) {
      if (obj == null || !(obj instanceof ServerEntry)) {
         return false;
      }
      ServerEntry other = (ServerEntry) obj;
      return key.equals(other.key);
   }

   public final String toString() {
      return label;
   }
}
