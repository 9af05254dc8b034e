/*
 * Fetches a URL with HttpURLConnection and streams the body into a local file, either directly or
 * through the HTTP proxy held by InternalProxy. A status of 400 or above raises an IOException
 * before the file is touched; otherwise the file is created or overwritten. The connection is
 * disconnected on both paths.
 */
package com.touchcomp.basementortools.tools.downloadweb;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads a file by HTTP(S), directly or through a proxy.
 */
public class ToolDownloadWeb {

    /**
     * An HTTP proxy with its optional user and password.
     */
    public static class InternalProxy {

        private final String host;
        private final int port;
        private final String usuario;
        private final String senha;

        public InternalProxy(String host, int port, String usuario, String senha) {
            this.host = host;
            this.port = port;
            this.usuario = usuario;
            this.senha = senha;
        }
    }

    public static void downloadFileToServer(File file, String url) throws IOException {
        downloadFileToServer(file, url, null);
    }

    /**
     * Saves what the address returns in the file, replacing it.
     */
    public static void downloadFileToServer(File file, String url, InternalProxy proxy) throws IOException {
        HttpURLConnection c;
        if (proxy != null) {
            // Only HTTP proxies can be described here, and the cast needs the URL to open an HTTP
            // or HTTPS connection.
            c = (HttpURLConnection) new URL(url).openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.host, proxy.port)));
            if (proxy.usuario != null) {
                // Authenticator.setDefault applies to the whole JVM. These credentials replace any
                // earlier default and stay in place for later connections.
                Authenticator.setDefault(new Authenticator() {
                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() {
                        // A null password becomes an empty char array.
                        return new PasswordAuthentication(proxy.usuario, proxy.senha == null ? new char[0] : proxy.senha.toCharArray());
                    }
                });
            }
        } else {
            c = (HttpURLConnection) new URL(url).openConnection();
        }
        c.setConnectTimeout(30000);
        c.setReadTimeout(60000);
        // getResponseCode sends the request and waits for the status, under the 30-second connect
        // and 60-second read limits set above.
        int code = c.getResponseCode();
        if (code >= 400) {
            // The error body is closed unread before disconnecting, and the message carries the
            // status and the URL.
            InputStream err = c.getErrorStream();
            if (err != null) {
                err.close();
            }
            c.disconnect();
            throw new IOException("O servidor respondeu " + code + " para " + url);
        }
        try (InputStream in = c.getInputStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            c.disconnect();
        }
    }
}
