/*
 * Sends a POST through an HTTP proxy over a raw socket. It writes an HTTP/1.0 request line with
 * the absolute target address, fixed headers and, when a username is set, a Basic
 * Proxy-Authorization header, then streams the RequestBody. The socket and its streams are handed
 * to an HttpResponse, whose headers are read before it is returned, so the caller reads the rest
 * of the response from it.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import sun.net.www.protocol.http.HttpURLConnection;

/**
 * HTTP POST请求客户端
 */
public class HttpPostTransport extends HttpPostClient
{

	public HttpPostTransport(String proxyHost, String proxyPort, String proxyUsername, String proxyPassword)
	{
		super(proxyHost, proxyPort, proxyUsername, proxyPassword);
	}

	public final InputStream postRequest(String ip, String port, String servlet, RequestBody body)
		throws IOException
	{
		// Integer.parseInt throws NumberFormatException if the stored proxy port is not a number.
		Socket socket = new Socket(this.proxyHost, Integer.parseInt(this.proxyPort));

		socket.setSoTimeout(this.timeout);
		socket.setReceiveBufferSize(2048);
		socket.setSendBufferSize(2048);

		String address = new StringBuffer().append(getScheme()).append(ip).append(":").append(port).append(servlet).toString();

		// Content-length comes from getLength, which must match the bytes that body.writeTo emits.
		int contentLength = body.getLength();
		// A null or blank username leaves out the Proxy-Authorization header entirely.
		boolean noAuthorization = (this.proxyUsername == null) || ("".equals(this.proxyUsername.trim()));

		String proxyAuth = null;
		if (!noAuthorization)
		{
			String username = new StringBuffer().append(this.proxyUsername).append(":").append(this.proxyPassword).toString();

			proxyAuth = new StringBuffer().append("Basic ").append(Base64.encode(username.getBytes())).toString();
		}

		String requestCommand = new StringBuffer().append("POST ").append(address).append(" ").append("HTTP/1.0").append("\r\n").append("User-Agent: ").append(HttpURLConnection.userAgent).append("\r\n").append(noAuthorization ? "" : new StringBuffer().append("Proxy-Authorization: ").append(proxyAuth).append("\r\n").toString()).append("Content-type: application/x-www-form-urlencoded\r\n").append("Content-length: ").append(Integer.toString(contentLength)).append("\r\n").append("Pragma: no-cache\r\n").append("Host: ").append(ip).append(":").append(port).append("\r\n").append("Accept: * /*\r\n").append("Accept-Language: en-us\r\n").append("\r\n").toString();

		OutputStream os = socket.getOutputStream();
		os.write(requestCommand.getBytes());

		body.writeTo(os);
		os.flush();

		InputStream is = socket.getInputStream();

		BufferedInputStream bis = new BufferedInputStream(is, 2048);

		HttpResponse ht = new HttpResponse(socket, bis, os);

		HttpPostClient.readHeaders(ht);

		return ht;
	}
}
