/*
 * Builds the GetProfile query URL from the user name, client version, OS name and client IP, on
 * top of the credentials and context held by BaseRequest.
 */
package unnamed;

public class ProfileRequest extends BaseRequest {
   private String userName;
   private final static String profileUrlBase = AppConstants.URL_PATH+"GetProfile."+"obc";

   public ProfileRequest(AppContext context, String identity, String password) {
      super(identity, password, context);
      // The same identity string passed to the base class also serves as the u query value.
      userName = identity;
   }

   /**
    * The user name and OS name go through PlatformUtil.urlEncode. The version and the getIp()
    * result are appended as they are.
    */
   public final String buildUrl() {
      StringBuffer sb = new StringBuffer(profileUrlBase);
      sb.append("?u=");
      sb.append(PlatformUtil.urlEncode(userName));
      sb.append("&ver=");
      sb.append(AppConstants.VERSION);
      sb.append("&os=");
      sb.append(PlatformUtil.urlEncode(AppConstants.OS_NAME));
      sb.append("&ip=");
      sb.append(getIp());

      return sb.toString();
   }
}
