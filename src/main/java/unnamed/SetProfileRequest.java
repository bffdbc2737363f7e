/*
 * Builds a SetProfile request that sends the given bytes under the "OTHERS" data key and addresses
 * it by client id.
 */
package unnamed;

public class SetProfileRequest extends BaseRequest {
  private static final String BASE_URL = new StringBuffer().append(AppConstants.URL_PATH).append("SetProfile.").append("obc").toString();
  private String clientId;

  public SetProfileRequest(AppContext context, String clientId, String key, byte[] data) {
    super(clientId, key, context);
    this.clientId = clientId;
    addData("OTHERS", data);
  }

  /**
   * Only the client id and the OS name are URL-encoded; the version and the IP from getIp are
   * appended as they are.
   */
  public final String buildUrl() {
    return new StringBuffer().append(BASE_URL).append("?u=").append(PlatformUtil.urlEncode(clientId)).append(
        "&ver=").append(AppConstants.VERSION).append("&os=").append(PlatformUtil.urlEncode(AppConstants.OS_NAME)).append(
        "&ip=").append(getIp()).toString();
  }
}
