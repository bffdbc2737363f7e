/*
 * Encodes bytes as standard Base64 text through java.util.Base64, padded and without line breaks.
 */
package unnamed;

public class Base64 {
   public final static String encode(byte[] data) {
      return java.util.Base64.getEncoder().encodeToString(data);
   }
}
