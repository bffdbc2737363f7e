/*
 * urlEncode form-encodes a string as UTF-8, so "a b&c" becomes "a+b%26c"; if the charset is
 * refused, it returns the input unchanged.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PlatformUtil {
   public final static String urlEncode(String value) {
      try {
         return URLEncoder.encode(value, "UTF8");
      }
      catch (UnsupportedEncodingException e) {
         return value;
      }
   }
}
