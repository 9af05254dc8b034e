package contatocore.exceptions;

/**
 * A file that could not be sent to or fetched from an FTP server.
 */
public class ContatoFTPException extends Exception {

    public ContatoFTPException(String message, Throwable cause) {
        super(message, cause);
    }
}
