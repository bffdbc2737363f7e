/*
 * Reads the Java runtime, operating system, debug switches and a local host name and address once,
 * in a static initializer, and exposes them as static fields. The version and OS flags are final
 * and come from prefix or substring tests on system properties, while the debug and host fields
 * are not final and can be reassigned after class loading.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class SystemInfo {
  public static final String JAVA_VERSION;
  public static final String JAVA_VENDOR;
  public static final boolean IS_JAVA_1_1;
  public static final boolean IS_JAVA_1_2;
  public static final boolean IS_JAVA_1_3;
  public static final boolean IS_JAVA_1_4;
  public static final boolean IS_JAVA_1_5;
  public static final String OS_NAME;
  public static final String OS_VERSION;
  public static final boolean IS_WINDOWS;
  public static final String OS_FULL_NAME;
  public static final boolean IS_WINDOWS_95;
  public static final boolean IS_WINDOWS_98;
  public static final boolean IS_WINDOWS_ME;
  public static final boolean IS_WINDOWS_9X;
  public static final boolean IS_WINDOWS_NT;
  public static final boolean IS_WINDOWS_2000;
  public static final boolean IS_WINDOWS_XP;
  public static final boolean IS_WINDOWS_2003;
  public static final boolean IS_WINDOWS_NOT_9X;
  public static final boolean IS_MAC;
  public static final boolean IS_LINUX;
  public static final boolean IS_NETWARE;
  public static boolean DEBUG;
  public static boolean AFC_DEBUG;
  public static String HOST_NAME;
  public static String HOST_ADDRESS;

  static {
    JAVA_VERSION = System.getProperty("java.version");
    JAVA_VENDOR = System.getProperty("java.vendor");
    // A version string beginning "1.4" sets only IS_JAVA_1_4; one matching none of these prefixes
    // leaves all five false.
    IS_JAVA_1_1 = JAVA_VERSION.startsWith("1.1");
    IS_JAVA_1_2 = JAVA_VERSION.startsWith("1.2");
    IS_JAVA_1_3 = JAVA_VERSION.startsWith("1.3");
    IS_JAVA_1_4 = JAVA_VERSION.startsWith("1.4");
    IS_JAVA_1_5 = JAVA_VERSION.startsWith("1.5");
    OS_NAME = System.getProperty("os.name");
    OS_VERSION = System.getProperty("os.version");
    IS_WINDOWS = OS_NAME.startsWith("Windows");
    // A Windows name is used alone, while other systems get a space and the os.version value
    // appended.
    OS_FULL_NAME = IS_WINDOWS ? OS_NAME : new StringBuffer().append(OS_NAME).append(" ").append(OS_VERSION).toString();
    IS_WINDOWS_95 = IS_WINDOWS && OS_NAME.indexOf("95") != -1;
    IS_WINDOWS_98 = IS_WINDOWS && OS_NAME.indexOf("98") != -1;
    // These are substring tests on the OS name, so a Windows name containing none of the markers
    // leaves every specific flag false while IS_WINDOWS stays true.
    IS_WINDOWS_ME = IS_WINDOWS && OS_NAME.indexOf("Me") != -1;
    IS_WINDOWS_9X = IS_WINDOWS_95 || IS_WINDOWS_98 || IS_WINDOWS_ME;
    IS_WINDOWS_NT = IS_WINDOWS && OS_NAME.indexOf("NT") != -1;
    IS_WINDOWS_2000 = IS_WINDOWS && OS_NAME.indexOf("2000") != -1;
    IS_WINDOWS_XP = IS_WINDOWS && OS_NAME.indexOf("XP") != -1;
    IS_WINDOWS_2003 = IS_WINDOWS && OS_NAME.indexOf("2003") != -1;
    IS_WINDOWS_NOT_9X = IS_WINDOWS && !IS_WINDOWS_9X;
    IS_MAC = System.getProperty("os.name").startsWith("Mac");
    IS_LINUX = System.getProperty("os.name").startsWith("Linux");
    IS_NETWARE = System.getProperty("os.name").startsWith("NetWare");
    DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ahsay.debug"));
    // True when DEBUG is on and the second property is unset; otherwise it follows that property
    // alone, which must equal "true" ignoring case.
    AFC_DEBUG =
        DEBUG && System.getProperty("com.ahsay.afc.debug") == null ? true : "true".equalsIgnoreCase(System
            .getProperty("com.ahsay.afc.debug"));
    HOST_NAME = "localhost";
    HOST_ADDRESS = "127.0.0.1";

    // Use the first address of the local host that is not the loopback address
    try {
      InetAddress addresses[] = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
      for (int i = 0; addresses != null && i < addresses.length; ++i) {
        HOST_NAME = addresses[i].getHostName();
        HOST_ADDRESS = addresses[i].getHostAddress();
        if (!"127.0.0.1".equals(HOST_ADDRESS)) {
          break;
        }
      }
    } catch (UnknownHostException e) {
    }

  }
}
