/*
 * String helpers that split on a delimiter and escape XML text.
 */
package unnamed;

import java.util.Vector;

public class StringUtil {
   /**
    * Splits a string at each delimiter, leaving out empty parts.
    */
   public final static String[] split(String value, String delimiter) {
      Vector parts = new Vector();
      int start = 0;
      // For "a,,b" split on ",": "a" is added, the empty part between the commas fails end >
      // start, and then "b" is added, giving two parts. An empty value gives an empty array.
      while (start <= value.length()) {
         int end = value.indexOf(delimiter, start);
         if (end == -1) {
            end = value.length();
         }
         if (end > start) {
            parts.addElement(value.substring(start, end));
         }
         start = end + delimiter.length();
      }
      String[] result = new String[parts.size()];
      parts.copyInto(result);
      return result;
   }

   public final static String escapeXml(String value) {
      StringBuffer sb = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++) {
         char c = value.charAt(i);
         // Replaces the five XML special characters with entities, so a<b becomes a&lt;b; all
         // other characters pass through.
         switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&apos;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }
}
