package contatocore.util;

/**
 * ContatoFTPUtilities over a connection protected with TLS (explicit FTPS).
 */
public class ContatoFTPSUtilities extends ContatoFTPUtilities {

    @Override
    protected boolean isSecure() {
        return true;
    }
}
