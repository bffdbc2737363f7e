/*
 * Stand-in for the online-backup server: answers GetProfile.obc and SetProfile.obc on
 * 127.0.0.1 over HTTP and HTTPS, with one <login>.xml profile per user in a folder.
 *
 *    java -cp target/security.jar backupserver.BackupServer USERS_FOLDER HTTP_PORT HTTPS_PORT
 *
 * The HTTPS key pair (server.jks in USERS_FOLDER) is made with the JDK's keytool when missing;
 * its subject and issuer are the Examplecorp CA. Its certificate is also written to trust.jks in
 * USERS_FOLDER, the trust store that the configurator is given as javax.net.ssl.trustStore.
 */
package backupserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class BackupServer {
   public static final String CA_NAME = "EMAILADDRESS=ca@examplecorp.example, CN=Examplecorp CA, OU=Certificate Authority,"
         + " O=Examplecorp Company Limited, L=Hong Kong, ST=Hong Kong SAR, C=CN";
   private static final String STORE_PASSWORD = "changeit";

   private final File users;
   private final ServerSocket http;
   private final ServerSocket https;

   public static void main(String[] args) throws Exception {
      if (args.length != 3) {
         System.out.println("Usage: java -cp security.jar backupserver.BackupServer USERS_FOLDER HTTP_PORT HTTPS_PORT");
         return;
      }
      BackupServer server = new BackupServer(new File(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
      System.out.println("Backup server stand-in on 127.0.0.1: HTTP port " + server.getHttpPort()
            + ", HTTPS port " + server.getHttpsPort() + ", users in " + server.users.getAbsolutePath());
   }

   /** Starts both listeners; a port of 0 takes a free one. */
   public BackupServer(File users, int httpPort, int httpsPort) throws Exception {
      this.users = users;
      InetAddress loopback = InetAddress.getByName("127.0.0.1");
      http = new ServerSocket(httpPort, 50, loopback);
      https = sslContext(new File(users, "server.jks")).getServerSocketFactory().createServerSocket(httpsPort, 50, loopback);
      listen(http);
      listen(https);
   }

   public int getHttpPort() {
      return http.getLocalPort();
   }

   public int getHttpsPort() {
      return https.getLocalPort();
   }

   public void stop() throws IOException {
      http.close();
      https.close();
   }

   private static SSLContext sslContext(File keystore) throws Exception {
      if (!keystore.exists()) {
         String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
         Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA",
               "-keysize", "2048", "-validity", "3650", "-dname", CA_NAME, "-keystore", keystore.getAbsolutePath(),
               "-storetype", "PKCS12", "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
               .redirectErrorStream(true).start();
         String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
         if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
         }
      }
      KeyStore store = KeyStore.getInstance("PKCS12");
      try (InputStream in = new FileInputStream(keystore)) {
         store.load(in, STORE_PASSWORD.toCharArray());
      }
      File trust = new File(keystore.getParentFile(), "trust.jks");
      if (!trust.exists()) {
         KeyStore trusted = KeyStore.getInstance("JKS");
         trusted.load(null, null);
         trusted.setCertificateEntry("examplecorp-ca", store.getCertificate("server"));
         try (OutputStream out = new FileOutputStream(trust)) {
            trusted.store(out, STORE_PASSWORD.toCharArray());
         }
      }
      KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      keys.init(store, STORE_PASSWORD.toCharArray());
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(keys.getKeyManagers(), null, null);
      return context;
   }

   private void listen(final ServerSocket server) {
      new Thread() {
         public void run() {
            while (!server.isClosed()) {
               try {
                  final Socket socket = server.accept();
                  new Thread() {
                     public void run() {
                        serve(socket);
                     }
                  }.start();
               }
               catch (IOException e) {
                  // closed by stop()
               }
            }
         }
      }.start();
   }

   private void serve(Socket socket) {
      try (Socket s = socket) {
         s.setSoTimeout(30000);
         DataInputStream in = new DataInputStream(s.getInputStream());
         String requestLine = readLine(in);
         int length = 0;
         String header;
         while ((header = readLine(in)) != null && !header.isEmpty()) {
            int colon = header.indexOf(':');
            if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Content-length")) {
               length = Integer.parseInt(header.substring(colon + 1).trim());
            }
         }
         byte[] body = new byte[length];
         in.readFully(body);
         answer(s.getOutputStream(), handle(requestLine, body));
      }
      catch (Exception e) {
         System.out.println("Backup server stand-in: " + e);
      }
   }

   /** Answers a request; returns the XML to send. */
   String handle(String requestLine, byte[] body) throws Exception {
      String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
      if (parts.length < 2) {
         return error("Bad request");
      }
      String target = parts[1];
      int scheme = target.indexOf("://");
      if (scheme != -1) {
         target = target.substring(target.indexOf('/', scheme + 3));
      }
      String path = target;
      Map query = new HashMap();
      int question = target.indexOf('?');
      if (question != -1) {
         path = target.substring(0, question);
         for (String pair : target.substring(question + 1).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
               query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
         }
      }
      Map fields = readChunks(body);
      String login = (String) query.get("u");
      File profile = new File(users, login + ".xml");
      if (login == null || login.contains("/") || login.contains("\\") || !profile.isFile()) {
         return error("Unknown user");
      }
      byte[] stored = Files.readAllBytes(profile.toPath());
      byte[] password = (byte[]) fields.get("PASSWORD");
      if (password == null || !user(stored).getAttribute("PASSWORD").equals(new String(password, StandardCharsets.UTF_8))) {
         return error("Wrong password");
      }
      if (path.endsWith("/GetProfile.obc")) {
         return new String(stored, StandardCharsets.UTF_8);
      }
      if (path.endsWith("/SetProfile.obc")) {
         byte[] others = (byte[]) fields.get("OTHERS");
         if (others == null || !login.equals(user(others).getAttribute("LOGIN_NAME"))) {
            return error("The profile is not this user's");
         }
         Files.write(profile.toPath(), others);
         return new String(others, StandardCharsets.UTF_8);
      }
      return error("Unknown request " + path);
   }

   /** Reads a request body: a begin chunk, name/data chunks, an end chunk. */
   private static Map readChunks(byte[] body) throws IOException {
      Map fields = new HashMap();
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
      while (in.available() > 0) {
         if (in.read() != 80) {
            throw new IOException("Bad chunk marker");
         }
         byte[] name = new byte[in.readInt()];
         in.readFully(name);
         byte[] data = new byte[in.readInt()];
         in.readFully(data);
         if (in.read() != 80) {
            throw new IOException("Bad chunk end");
         }
         fields.put(new String(name, StandardCharsets.UTF_8), data);
      }
      return fields;
   }

   private static Element user(byte[] xml) throws Exception {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      return (Element) factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getElementsByTagName("USER").item(0);
   }

   private static String error(String reason) {
      return "<Err>" + reason + "</Err>";
   }

   private static void answer(OutputStream out, String xml) throws IOException {
      byte[] body = xml.getBytes(StandardCharsets.UTF_8);
      ByteArrayOutputStream response = new ByteArrayOutputStream();
      response.write(("HTTP/1.0 200 OK\r\nContent-Type: text/xml; charset=UTF-8\r\nContent-Length: " + body.length
            + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
      response.write(body);
      out.write(response.toByteArray());
      out.flush();
   }

   private static String readLine(InputStream in) throws IOException {
      StringBuilder line = new StringBuilder();
      int c;
      while ((c = in.read()) != -1 && c != '\n') {
         if (c != '\r') {
            line.append((char) c);
         }
      }
      return c == -1 && line.length() == 0 ? null : line.toString();
   }
}
