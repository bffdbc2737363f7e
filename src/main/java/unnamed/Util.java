package unnamed;

public class Util {
   /**
    * Returns the 4 bytes of an int, most significant first.
    */
   public final static byte[] intToBytes(int value) {
      return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
   }
}
