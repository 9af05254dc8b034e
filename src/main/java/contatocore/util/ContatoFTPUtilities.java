/*
 * Uploads or downloads one file by speaking the FTP protocol directly over sockets. Each public
 * call opens a control connection, logs in, opens a passive data connection, sends STOR or RETR,
 * streams the file and then checks the server's final reply. Whether the call succeeds or fails,
 * the connection is closed in a finally block. The socket, reader and writer fields are shared by
 * all the private helpers and replaced on each open, so one instance handles one transfer at a
 * time. A subclass turns on TLS through isSecure().
 */
package contatocore.util;

import contatocore.exceptions.ContatoFTPException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sends files to and fetches files from an FTP server (passive mode, binary). The host may carry
 * a port ("host:21").
 */
public class ContatoFTPUtilities {

    /**
     * The timeout is in milliseconds and is used both to connect and to read, on the control and
     * the data sockets.
     */
    private static final int TIMEOUT = 30000;

    /**
     * After AUTH TLS this field is replaced by the TLS socket that wraps the plain one.
     */
    private Socket control;

    /**
     * The reader is rebuilt by streams() each time the control socket changes.
     */
    private BufferedReader reader;

    private Writer writer;

    /**
     * Sends the local file to the remote folder under the remote name.
     */
    public void useFTP(String host, String remoteDir, String localPath, String remoteName, String user, String password) throws ContatoFTPException {
        // The inner finally closes the connection even when a step fails; the outer catch turns
        // any IOException into ContatoFTPException.
        try {
            try {
                open(host, user, password);
                if (remoteDir != null && !remoteDir.isEmpty()) {
                    command("CWD " + remoteDir, 250);
                }
                // In passive mode the data connection is made to the port the server announced
                // before STOR is sent.
                Socket data = openData();
                try {
                    // Both 150 and 125 mean the server is starting the transfer.
                    command("STOR " + remoteName, 150, 125);
                    try (OutputStream out = data.getOutputStream()) {
                        Files.copy(Paths.get(localPath), out);
                    }
                } finally {
                    // Closing the data socket marks the end of the uploaded file; only after that
                    // does the server send its final reply.
                    data.close();
                }
                // The transfer counts as finished only when the server answers 226 or 250.
                reply(226, 250);
            } finally {
                close();
            }
        } catch (IOException ex) {
            throw new ContatoFTPException("Erro ao enviar o arquivo " + remoteName + " para " + host + ": " + ex.getMessage(), ex);
        }
    }

    /**
     * Fetches the remote file (full path) into the local file.
     */
    public void downloadFileFTP(String host, String localPath, String remotePath, String user, String password) throws ContatoFTPException {
        try {
            try {
                open(host, user, password);
                Socket data = openData();
                try {
                    command("RETR " + remotePath, 150, 125);
                    try (InputStream in = data.getInputStream()) {
                        // An existing local file is overwritten.
                        Files.copy(in, Paths.get(localPath), StandardCopyOption.REPLACE_EXISTING);
                    }
                } finally {
                    data.close();
                }
                reply(226, 250);
            } finally {
                close();
            }
        } catch (IOException ex) {
            throw new ContatoFTPException("Erro ao baixar o arquivo " + remotePath + " de " + host + ": " + ex.getMessage(), ex);
        }
    }

    /**
     * True to protect the connection with TLS (explicit FTPS).
     */
    protected boolean isSecure() {
        // The base class uses plain FTP; the subclass overrides this to return true.
        return false;
    }

    /**
     * The port follows the last colon, for example "host:2121" gives name "host" and port 2121.
     * Because colon must be above 0, a colon in the first position is not read as a port, and port
     * 21 is used.
     */
    private void open(String host, String user, String password) throws IOException {
        String name = host;
        int port = 21;
        int colon = host.lastIndexOf(':');
        if (colon > 0) {
            name = host.substring(0, colon);
            port = Integer.parseInt(host.substring(colon + 1));
        }
        control = new Socket();
        control.connect(new InetSocketAddress(name, port), TIMEOUT);
        control.setSoTimeout(TIMEOUT);
        streams();
        // The server's 220 greeting has to be read before any command is sent.
        reply(220);
        if (isSecure()) {
            // After 234 the existing socket is wrapped with autoClose set to true, and HTTPS
            // endpoint identification checks the certificate against the host name.
            command("AUTH TLS", 234);
            control = ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(control, name, port, true);
            SSLParameters params = ((SSLSocket) control).getSSLParameters();
            params.setEndpointIdentificationAlgorithm("HTTPS");
            ((SSLSocket) control).setSSLParameters(params);
            ((SSLSocket) control).startHandshake();
            // The reader and writer are rebuilt over the TLS socket; the old ones would keep using
            // the plain stream underneath.
            streams();
        }
        // A reply of 230 means the user is logged in without a password, while 331 asks for one.
        int code = command("USER " + user, 230, 331);
        if (code == 331) {
            command("PASS " + password, 230);
        }
        if (isSecure()) {
            // PBSZ 0 followed by PROT P asks the server to protect the data connections as well.
            command("PBSZ 0", 200);
            command("PROT P", 200);
        }
        command("TYPE I", 200);
    }

    private void streams() throws IOException {
        // Commands are written in UTF-8, so file names with accents are sent as UTF-8 bytes.
        reader = new BufferedReader(new InputStreamReader(control.getInputStream(), StandardCharsets.UTF_8));
        writer = new OutputStreamWriter(control.getOutputStream(), StandardCharsets.UTF_8);
    }

    private Socket openData() throws IOException {
        // PASV is written by hand rather than through command() because the address inside the
        // reply text is needed, not only the code.
        writer.write("PASV\r\n");
        writer.flush();
        String line = readReply();
        if (!line.startsWith("227")) {
            throw new IOException(line);
        }
        // The first six comma-separated numbers are taken. For example, h1,h2,h3,h4,195,80 gives
        // the address h1.h2.h3.h4 and port 195*256+80 = 50000.
        Matcher m = Pattern.compile("(\\d+),(\\d+),(\\d+),(\\d+),(\\d+),(\\d+)").matcher(line);
        if (!m.find()) {
            throw new IOException(line);
        }
        String address = m.group(1) + "." + m.group(2) + "." + m.group(3) + "." + m.group(4);
        int port = Integer.parseInt(m.group(5)) * 256 + Integer.parseInt(m.group(6));
        Socket data = new Socket();
        data.connect(new InetSocketAddress(address, port), TIMEOUT);
        data.setSoTimeout(TIMEOUT);
        // When secure, the data socket is wrapped in TLS in client mode, matching PROT P.
        if (isSecure()) {
            SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(data, address, port, true);
            ssl.setUseClientMode(true);
            return ssl;
        }
        return data;
    }

    /**
     * The reply code is returned so that callers such as open() can choose their next step.
     */
    private int command(String cmd, int... expected) throws IOException {
        writer.write(cmd + "\r\n");
        writer.flush();
        return reply(expected);
    }

    /**
     * The first three characters are read as the code; any code not in expected throws an
     * IOException carrying the server's line.
     */
    private int reply(int... expected) throws IOException {
        String line = readReply();
        int code = Integer.parseInt(line.substring(0, 3));
        for (int e : expected) {
            if (code == e) {
                return code;
            }
        }
        throw new IOException(line);
    }

    /**
     * A reply whose first line has '-' after the code spans several lines. Reading goes on until a
     * line begins with the code and a space, and that line is returned. For example, "230-Welcome"
     * followed by "230 Logged in" returns "230 Logged in".
     */
    private String readReply() throws IOException {
        String line = reader.readLine();
        if (line == null || line.length() < 3) {
            throw new IOException("Conexão encerrada pelo servidor.");
        }
        if (line.length() > 3 && line.charAt(3) == '-') {
            String end = line.substring(0, 3) + " ";
            String next;
            do {
                next = reader.readLine();
                if (next == null) {
                    throw new IOException("Conexão encerrada pelo servidor.");
                }
            } while (!next.startsWith(end));
            return next;
        }
        return line;
    }

    /**
     * QUIT is sent as a best effort; errors here are ignored so that closing never replaces the
     * exception that ended the transfer.
     */
    private void close() {
        try {
            if (writer != null) {
                writer.write("QUIT\r\n");
                writer.flush();
            }
        } catch (IOException ex) {
            // the connection is closed below anyway
        }
        try {
            control.close();
        } catch (IOException ex) {
            // nothing left to release
        }
    }
}
