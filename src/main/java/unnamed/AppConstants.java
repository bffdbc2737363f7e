/*
 * Shared constants: a URL path prefix, a version string, and the OS name copied from SystemInfo
 * when the class loads.
 */
package unnamed;

public class AppConstants {
   public final static String URL_PATH = "/obs/";
   public final static String VERSION = "1.0";
   public final static String OS_NAME = SystemInfo.OS_NAME;
}
