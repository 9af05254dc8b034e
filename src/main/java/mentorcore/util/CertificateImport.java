/*
 * Fetches the certificate chain a TLS server presents during a handshake and stores it in a JKS
 * file in the working directory. Each call loads the whole keystore, or starts an empty one, adds
 * the entries and writes the whole file back. Because the method is static synchronized, two
 * imports in the same JVM cannot interleave their read and rewrite of the file.
 */
package mentorcore.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Keeps the certificates of the servers the program talks to in touchcompkeystore.jks, in the
 * working directory.
 */
public class CertificateImport {

    public static final String KEYSTORE = "touchcompkeystore.jks";
    private static final char[] PASSWORD = "changeit".toCharArray();

    /**
     * Reads the certificate chain the server presents and adds it to the keystore (alias
     * host-0, host-1...), creating the keystore when it does not exist.
     */
    public static synchronized void importCerticateFromServer(String host, int port) throws Exception {
        X509Certificate[][] chain = new X509Certificate[1][];
        SSLContext ctx = SSLContext.getInstance("TLS");
        // This trust manager raises nothing and records the chain handed to checkServerTrusted in
        // chain[0], so the handshake completes for a server not yet in any keystore. The
        // one-element array lets the anonymous class pass the chain back to the method.
        ctx.init(null, new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] certs, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] certs, String authType) {
                chain[0] = certs;
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        try (SSLSocket socket = (SSLSocket) ctx.getSocketFactory().createSocket(host, port)) {
            // The 30-second read timeout makes a stalled handshake fail instead of blocking
            // forever.
            socket.setSoTimeout(30000);
            socket.startHandshake();
        }
        // chain[0] is still null only when checkServerTrusted was never called during the
        // handshake.
        if (chain[0] == null) {
            throw new IllegalStateException("O servidor " + host + " não apresentou certificados.");
        }
        File file = new File(System.getProperty("user.dir"), KEYSTORE);
        KeyStore ks = KeyStore.getInstance("JKS");
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                ks.load(in, PASSWORD);
            }
        } else {
            ks.load(null, PASSWORD);
        }
        // Aliases follow chain order. Importing the same host again overwrites the entries at
        // those positions, and any extra entries from an older, longer chain stay in the file.
        int i = 0;
        for (Certificate c : chain[0]) {
            ks.setCertificateEntry(host + "-" + i++, c);
        }
        // The file is opened for writing only after the handshake and the load have succeeded, so
        // an earlier failure leaves the existing keystore untouched.
        try (OutputStream out = new FileOutputStream(file)) {
            ks.store(out, PASSWORD);
        }
    }
}
