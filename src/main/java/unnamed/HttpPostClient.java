/*
 * Sends a form-encoded HTTP/1.0 POST over a raw socket and returns the still-open connection as an
 * HttpResponse. By then the status line has been checked and the headers consumed, so the caller
 * reads from the start of the body. Subclasses change the transport by overriding openSocket and
 * getScheme, while postRequest keeps building and writing the request. The static block sets
 * JVM-wide connect and read timeouts and DNS cache lifetimes once, when the class is first loaded.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import sun.net.www.protocol.http.HttpURLConnection;

public class HttpPostClient {
   static {
      // These are process-wide settings, so they also reach other connections in the same JVM that
      // honour these properties, not just this client.
      System.setProperty("sun.net.client.defaultConnectTimeout", "180000"); // -- 3 mins
      System.setProperty("sun.net.client.defaultReadTimeout", "1800000"); // -- 30 mins

      java.security.Security.setProperty("sun.net.inetaddr.ttl", "10800"); // default cache time is 3 hours
      java.security.Security.setProperty("networkaddress.cache.ttl", "10800"); // default cache time is 3 hours

      java.security.Security.setProperty("sun.net.inetaddr.negative.ttl", "0"); // negative cache time is disabled
      java.security.Security.setProperty("networkaddress.cache.negative.ttl", "0"); // negative cache time is disabled
   }

   protected String proxyHost;
   protected String proxyPort;
   protected String proxyUsername;
   protected String proxyPassword;
   protected String userAgent;
   /**
    * Milliseconds; the constructors without a timeout use 900000, which is 15 minutes. It is
    * applied as the socket read timeout, so each blocking read may wait this long.
    */
   protected int timeout;

   public HttpPostClient() {
      //default timeout is set to 15 mins
      this(900000);
   }

   public HttpPostClient(int a_msTimeOut) {
      // No proxy here: the proxy host is an empty string and the port "0", rather than null.
      this("","0",a_msTimeOut);
   }

   public HttpPostClient(String proxyHost,String proxyPort) {
      this(proxyHost,proxyPort,900000);
   }

   public HttpPostClient(String proxyHost,String proxyPort,int a_msTimeOut) {
      this(proxyHost,proxyPort,"","",a_msTimeOut);
   }

   public HttpPostClient(String proxyHost,String proxyPort,String proxyUsername,String proxyPassword) {
      this(proxyHost,proxyPort,proxyUsername,proxyPassword,900000);
   }

   public HttpPostClient(String proxyHost,String proxyPort,String proxyUsername,String proxyPassword,int a_msTimeOut) {
      this.proxyHost = proxyHost;
      this.proxyPort = proxyPort;
      this.proxyUsername = proxyUsername;
      this.proxyPassword = proxyPassword;
      this.timeout = a_msTimeOut;


         try {
            // The user agent is taken from the JDK's internal HttpURLConnection. If reading it
            // throws an Exception, it is built as "Java vendor=... version=..." from SystemInfo
            // instead.
            userAgent = HttpURLConnection.userAgent;
         }
         catch (Exception e) {
            userAgent = new StringBuffer("Java vendor=").append(SystemInfo.JAVA_VENDOR).append(" version=").append(SystemInfo.JAVA_VERSION).toString();
         }
   }


   public InputStream postRequest(
         String host,
         String port,
         String resource,
         RequestBody body) throws IOException {
      // The socket is closed here only when an IOException escapes the block. On success it stays
      // open inside the returned response.
      Socket socket = openSocket(host,port);
      try {
         socket.setSoTimeout(timeout);
         socket.setSoLinger(true,timeout);
         socket.setReceiveBufferSize(2048);
         socket.setSendBufferSize(2048);

         String url = new StringBuffer(getScheme()).append(host).append(":").append(port).append(resource).toString();
         // Content-length comes from body.getLength, so it has to match exactly the bytes
         // body.writeTo writes below.
         int length = body.getLength();

         StringBuffer httpHeader = new StringBuffer();
         httpHeader.append("POST ");
         httpHeader.append(url);
         httpHeader.append(" ");
         httpHeader.append("HTTP/1.0");
         httpHeader.append("\r\n");
         httpHeader.append("Content-type: application/x-www-form-urlencoded\r\n");
         httpHeader.append("Content-length: ");
         httpHeader.append(Integer.toString(length));
         httpHeader.append("\r\n");
         httpHeader.append("Accept: * /*\r\n");
         httpHeader.append("Accept-Language: en-us\r\n");
         httpHeader.append("User-Agent: ");
         httpHeader.append(userAgent);
         httpHeader.append("\r\n");
         httpHeader.append("Host: ");
         httpHeader.append(host);
         httpHeader.append(":");
         httpHeader.append(port);
         httpHeader.append("\r\n");
         httpHeader.append("\r\n");

         String request = httpHeader.toString();
         OutputStream oStream = socket.getOutputStream();
         // Header bytes use the platform default charset, via String.getBytes().
         oStream.write(request.getBytes());
         body.writeTo(oStream);
         oStream.flush();

         InputStream istream = socket.getInputStream();
         BufferedInputStream bis = new BufferedInputStream(istream,2048);
         HttpResponse response = new HttpResponse (socket,bis,oStream);

         // The response is itself the InputStream that readHeaders consumes. Its returned header
         // lines are not used here.
         readHeaders(response);
         return response;
      }
      catch (IOException e) {
         socket.close();
         throw e;
      }
   }

   /**
    * This method returns the protocol prefix that will go in front of hostname.
    * By default it returns "http://".
    *
    */
   protected String getScheme() {
      return "http://";
   }

   /**
    * This method is in charge of opening the socket. A subclass can override
    * this method to return some other type of socket (ie: SSLSocket) without
    * needing to duplicate the code in the postRequest method above.
    */
   protected Socket openSocket(String host,String port) throws IOException {
      // A non-numeric port makes Integer.parseInt throw NumberFormatException before any
      // connection is attempted.
      return new Socket(host,Integer.parseInt(port));
   }

   /**
    * Reads the stream one byte at a time, casting each byte to a char, until the blank line that
    * ends the headers. It returns null if the stream ends first. The text is split on CRLF, and
    * the first line must contain " 200" or a ConnectionException carrying that line is thrown.
    */
   protected final static String[] readHeaders(InputStream connection) throws IOException {
      StringBuffer headerBuffer = new StringBuffer(256);
      char c;
      char lastTwo = 0,lastThree = 0,lastFour = 0;
      int ci;

      try {
         while (true) {
            ci = connection.read();
            if (ci == -1) {
               return null;
            }
            c = (char)ci;
            headerBuffer.append(c);

            // Check if we have hit the 2 "\r\n"'s
            if (lastFour == '\r' && lastThree == '\n' && lastTwo == '\r' && c == '\n') {
               break;
            }
            lastFour = lastThree;
            lastThree = lastTwo;
            lastTwo = c;
         }

         String[] headers = StringUtil.split(headerBuffer.toString(),"\r\n");
         // The match is a plain substring test on the status line. "HTTP/1.0 200 OK" passes, while
         // "HTTP/1.1 404 Not Found" throws.
         if (headers.length > 0 && headers[0].indexOf(" 200") == -1) {
            throw new ConnectionException("the answer was " + headers[0]);
         }
         return headers;
      }
      finally {
         headerBuffer = null;
      }
   }
}
