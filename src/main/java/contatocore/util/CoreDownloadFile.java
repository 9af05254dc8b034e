/*
 * Downloads whatever a URL returns into a local file, replacing any file already there. The
 * download goes directly or through an HTTP proxy described by InternalProxy, and the two-argument
 * overload passes a null proxy, which takes the direct path. For HTTP connections the status code
 * is read before the body. A reply of 400 or higher therefore becomes an IOException instead of
 * being saved as the file.
 */
package contatocore.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads a file from a web address, directly or through an HTTP proxy that asks for a user and
 * password.
 */
public class CoreDownloadFile {

    /**
     * HTTP proxy with authentication.
     */
    public static class InternalProxy {

        private final String host;

        /**
         * A null port means 8080 when the proxy address is built.
         */
        private final Integer port;

        /**
         * When this is null, no authenticator is set and the proxy is used without credentials.
         */
        private final String user;

        private final String password;

        public InternalProxy(String host, Integer port, String user, String password) {
            this.host = host;
            this.port = port;
            this.user = user;
            this.password = password;
        }
    }

    private CoreDownloadFile() {
    }

    public static void downloadFileToServer(File file, String url) throws IOException {
        downloadFileToServer(file, url, null);
    }

    /**
     * Saves what the address gives into file (replacing it), through the proxy when one is given.
     */
    public static void downloadFileToServer(File file, String url, InternalProxy proxy) throws IOException {
        URLConnection conn;
        // A proxy object whose host is null is handled exactly like no proxy at all.
        if (proxy != null && proxy.host != null) {
            Proxy p = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.host, proxy.port != null ? proxy.port : 8080));
            conn = new URL(url).openConnection(p);
            if (conn instanceof HttpURLConnection && proxy.user != null) {
                final String user = proxy.user;
                final char[] password = proxy.password != null ? proxy.password.toCharArray() : new char[0];
                ((HttpURLConnection) conn).setAuthenticator(new Authenticator() {
                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() {
                        // Answers only proxy challenges. A credential request from the target
                        // server gets null, so this authenticator never hands the proxy user and
                        // password to that server.
                        return getRequestorType() == RequestorType.PROXY ? new PasswordAuthentication(user, password) : null;
                    }
                });
            }
        } else {
            conn = new URL(url).openConnection();
        }
        // Connecting may wait up to 30 seconds, and each read up to 60 seconds, before a timeout
        // exception is thrown.
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(60000);
        if (conn instanceof HttpURLConnection) {
            int code = ((HttpURLConnection) conn).getResponseCode();
            if (code >= 400) {
                throw new IOException("Erro " + code + " ao baixar " + url);
            }
        }
        try (InputStream in = conn.getInputStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
