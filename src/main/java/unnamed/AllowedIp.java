/*
 * Immutable record of an id and a start and end IP address, stored as strings exactly as given,
 * with no parsing or range check.
 */
package unnamed;

public class AllowedIp {
   private String id;
   private String startIp;
   private String endIp;

   public AllowedIp(String id, String startIp, String endIp) {
      this.id = id;
      this.startIp = startIp;
      this.endIp = endIp;
   }

   public final String getId() {
      return id;
   }

   public final String getStartIp() {
      return startIp;
   }

   public final String getEndIp() {
      return endIp;
   }
}
