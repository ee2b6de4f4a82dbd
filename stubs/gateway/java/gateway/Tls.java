/* Stand-in for the driver gateway (the real server can't be had): a self-signed certificate for HTTPS. */
package gateway;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Makes a self-signed certificate for 127.0.0.1/localhost with the JDK's keytool (once per run,
 * in a temp dir) and gives the server context and a client context that trusts only it.
 */
final class Tls {
    private static final char[] PASS = "gateway".toCharArray();
    private static Tls shared;
    final SSLContext server;
    final SSLContext client;
    final Certificate certificate;
    /** PKCS12 trust store (password "gateway") holding only the certificate; deleted on exit. */
    final File trustStore;

    /** The run's certificate: every gateway of the process serves the one the device trusts. */
    static synchronized Tls get() throws Exception {
        if (shared == null) shared = new Tls();
        return shared;
    }

    private Tls() throws Exception {
        File dir = Files.createTempDirectory("gateway-tls").toFile();
        File ks = new File(dir, "gateway.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "gateway", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", new String(PASS), "-keypass", new String(PASS))
                .redirectErrorStream(true).start();
        String out = new String(HttpFront.readAll(p.getInputStream()));
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + out);
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            store.load(in, PASS);
        }
        ks.delete();
        dir.delete();
        certificate = store.getCertificate("gateway");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASS);
        server = SSLContext.getInstance("TLS");
        server.init(kmf.getKeyManagers(), null, null);
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        trust.setCertificateEntry("gateway", certificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        trustStore = File.createTempFile("gateway-trust", ".p12");
        trustStore.deleteOnExit();
        KeyStore pk = KeyStore.getInstance("PKCS12");
        pk.load(null, null);
        pk.setCertificateEntry("gateway", certificate);
        try (java.io.OutputStream os = new java.io.FileOutputStream(trustStore)) {
            pk.store(os, PASS);
        }
    }
}
