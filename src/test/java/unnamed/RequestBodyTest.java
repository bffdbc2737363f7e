/*
 * Checks RequestBody's wire format for one text field and one file, added in that order, and that
 * writeTo's returned count and getLength both equal the bytes written.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class RequestBodyTest {
   @Test
   public void bodyIsMarkedChunks() throws Exception {
      RequestBody body = new RequestBody();
      body.addField("PASSWORD", "pw");
      body.addFile("OTHERS", new byte[] {1, 2, 3});
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      int written = body.writeTo(out);
      // Each chunk is the marker 80, a 4-byte length, the name, a 4-byte length, the data, then 80
      // again. So PASSWORD/pw takes 1+4+8+4+2+1 = 20 bytes, and the four chunks total 63.
      byte[] expected = {
         80, 0, 0, 0, 1, 'B', 0, 0, 0, 1, 'Y', 80,
         80, 0, 0, 0, 8, 'P', 'A', 'S', 'S', 'W', 'O', 'R', 'D', 0, 0, 0, 2, 'p', 'w', 80,
         80, 0, 0, 0, 6, 'O', 'T', 'H', 'E', 'R', 'S', 0, 0, 0, 3, 1, 2, 3, 80,
         80, 0, 0, 0, 1, 'E', 0, 0, 0, 1, 'Y', 80};
      assertArrayEquals(expected, out.toByteArray());
      assertEquals(expected.length, written);
      assertEquals(expected.length, body.getLength());
   }
}
