/*
 * Stand-in for com.ahsay.afc.net.SSLSocket, the vendor's TLS socket factory. Opens TLS
 * sockets with the JVM's default SSLContext, directly or through an HTTP proxy's CONNECT tunnel.
 */
package com.ahsay.afc.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SSLSocket {
   public static SSLSocket getInstance() throws ClassNotFoundException, InstantiationException, IllegalAccessException {
      return new SSLSocket();
   }

   public Socket getSSLSocket(String host, int port) throws IOException {
      javax.net.ssl.SSLSocket socket = (javax.net.ssl.SSLSocket) factory().createSocket(host, port);
      socket.startHandshake();
      return socket;
   }

   public Socket getSSLSocketThruProxy(String host, int port, String proxyHost, int proxyPort, String user, String password)
         throws IOException {
      Socket tunnel = new Socket(proxyHost, proxyPort);
      try {
         StringBuilder request = new StringBuilder();
         request.append("CONNECT ").append(host).append(':').append(port).append(" HTTP/1.0\r\n");
         request.append("Host: ").append(host).append(':').append(port).append("\r\n");
         if (user != null && !user.isEmpty()) {
            String credentials = user + ":" + (password == null ? "" : password);
            request.append("Proxy-Authorization: Basic ")
                  .append(Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8))).append("\r\n");
         }
         request.append("\r\n");
         OutputStream out = tunnel.getOutputStream();
         out.write(request.toString().getBytes(StandardCharsets.ISO_8859_1));
         out.flush();

         String status = readHead(tunnel.getInputStream());
         String[] parts = status.split(" ");
         if (parts.length < 2 || !"200".equals(parts[1])) {
            throw new IOException("the proxy refused the tunnel: " + status);
         }
         javax.net.ssl.SSLSocket socket = (javax.net.ssl.SSLSocket) factory().createSocket(tunnel, host, port, true);
         socket.startHandshake();
         return socket;
      }
      catch (IOException e) {
         tunnel.close();
         throw e;
      }
   }

   /** Reads the proxy's answer up to the blank line; returns its status line. */
   private static String readHead(InputStream in) throws IOException {
      StringBuilder head = new StringBuilder();
      int c;
      while ((c = in.read()) != -1) {
         head.append((char) c);
         if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) {
            break;
         }
      }
      if (c == -1) {
         throw new IOException("Proxy closed the connection: " + head.toString().trim());
      }
      return head.substring(0, head.indexOf("\r\n"));
   }

   private static SSLSocketFactory factory() throws IOException {
      try {
         return SSLContext.getDefault().getSocketFactory();
      }
      catch (NoSuchAlgorithmException e) {
         throw new IOException(e.getMessage());
      }
   }
}
