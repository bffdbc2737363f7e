/*
 * Stand-in for com.sun.net.ssl.X509TrustManager, the trust manager interface of the old
 * JSSE that today's JDK no longer has. Its default check methods call isClientTrusted and
 * isServerTrusted, so an implementation can be handed straight to SSLContext.init.
 */
package com.sun.net.ssl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public interface X509TrustManager extends javax.net.ssl.X509TrustManager {
   public boolean isClientTrusted(X509Certificate[] chain);

   public boolean isServerTrusted(X509Certificate[] chain);

   public X509Certificate[] getAcceptedIssuers();

   default void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      if (!isClientTrusted(chain)) {
         throw new CertificateException("Client certificate is not trusted");
      }
   }

   default void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      if (!isServerTrusted(chain)) {
         throw new CertificateException("Server certificate is not trusted: "
               + (chain == null || chain.length == 0 ? "no certificate" : chain[0].getIssuerX500Principal().getName()));
      }
   }
}
