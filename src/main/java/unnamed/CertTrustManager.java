/*
 * Decides whether a peer's certificate chain is accepted, using certificates read once from a JKS
 * trust store when the object is built. isServerTrusted walks the chain from its first entry and
 * requires each later entry to have signed the one before it. It accepts at the first entry that
 * either equals a stored certificate or carries the fixed issuer name and verifies against a
 * stored one. A null or empty chain is rejected.
 */
package unnamed;

import com.sun.net.ssl.X509TrustManager;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * CA证书真实性校验
 */
class CertTrustManager implements X509TrustManager
{
	private X509Certificate[] trustedCerts = null;

	public CertTrustManager()
	{
		loadDefaultStore();
	}

	public final boolean isClientTrusted(X509Certificate[] cert)
	{
		return true;
	}

	public final boolean isServerTrusted(X509Certificate[] cert)
	{
		String ca = "EmailAddress=ca@examplecorp.example, CN=Examplecorp CA, OU=Certificate Authority, O=Examplecorp Company Limited, L=Hong Kong, ST=Hong Kong SAR, C=CN";

		for (int i = 0; (cert != null) && (i < cert.length); i++)
		{
			X509Certificate c = cert[i];

			// Entry i must have signed entry i - 1; one broken link rejects the chain even if a
			// later entry would be trusted.
			if ((i > 0) && !isSignedBy(cert[i - 1], c)) {
				return false;
			}

			if (ca.equalsIgnoreCase(c.getIssuerDN().getName()) && isIssuedByTrusted(c)) {
				return true;
			}

			for (int j = 0; (this.trustedCerts != null) && (j < this.trustedCerts.length); j++) {
				X509Certificate trusted = this.trustedCerts[j];
				if (c.equals(trusted)) {
					return true;
				}
			}
		}

		return false;
	}

	private final boolean isIssuedByTrusted(X509Certificate c)
	{
		for (int j = 0; (this.trustedCerts != null) && (j < this.trustedCerts.length); j++) {
			if (isSignedBy(c, this.trustedCerts[j])) {
				return true;
			}
		}
		return false;
	}

	private static boolean isSignedBy(X509Certificate c, X509Certificate issuer)
	{
		// Names are compared first, so a mismatched issuer is rejected without a signature check;
		// any verify failure, including a wrong key, yields false.
		if ((issuer == null) || !c.getIssuerX500Principal().equals(issuer.getSubjectX500Principal())) {
			return false;
		}
		try {
			c.verify(issuer.getPublicKey());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public final X509Certificate[] getAcceptedIssuers()
	{
		return this.trustedCerts;
	}

	private final void loadDefaultStore()
	{
		File trustStoreFile = null;
		String javaHome = System.getProperty("java.home");
		String path = javaHome + File.separator + "lib" + File.separator + "security" + 
			File.separator + "jssecacerts";
		String fallbackPath = javaHome + File.separator + "lib" + File.separator + "security" + 
			File.separator + "cacerts";
		String storePath = System.getProperty("javax.net.ssl.trustStore");

		// The property wins even when its file is missing, and then nothing loads; otherwise
		// jssecacerts is tried before cacerts.
		if (storePath != null)
			trustStoreFile = new File(storePath);
		else if (new File(path).exists())
			trustStoreFile = new File(path);
		else if (new File(fallbackPath).exists()) {
			trustStoreFile = new File(fallbackPath);
		}
		loadStore(trustStoreFile);
	}

	private final void loadStore(File trustStoreFile)
	{
		if (trustStoreFile != null && trustStoreFile.exists())
			try {
				KeyStore keystore = KeyStore.getInstance("JKS", "SUN");
				keystore.load(new FileInputStream(trustStoreFile), null);
				// Sized to the store's entry count; an exception after this point leaves the
				// remaining slots null.
				this.trustedCerts = new X509Certificate[keystore.size()];
				if (keystore.size() == 0) return;
				Enumeration enumeration = keystore.aliases();
				for (int i = 0; enumeration.hasMoreElements(); i++) {
					String alias = (String)enumeration.nextElement();
					this.trustedCerts[i] = ((X509Certificate)keystore.getCertificate(alias));
				}
			} catch (Exception e) {
				System.err.println("Could not load java cacerts file [" + 
					trustStoreFile.toString() + "]");
			}
	}
}
