/*
 * Keeps one shared instance that turns a parameter map into JVM-wide javax.net.ssl system
 * properties. For the PKCS12 format it first opens the file with the given password to prove that
 * both work, then sets the key store type, path and password. A trust store path is applied
 * separately whenever one is given. The configure flag becomes true once setSecurity returns
 * without throwing, so callers can check isConfigure before connecting.
 */
package guiagnre.certificate;

import guiagnre.exception.ExceptionGuiaGnre;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.Map;

/**
 * Certificate set-up of the GNRE connections: checks the A1 certificate (PKCS12 file and
 * password) and points the JVM's SSL client key store at it; tokens and the Windows store are
 * taken as given.
 */
public class GnreConfSecurity {

    private static GnreConfSecurity instance;
    /**
     * Nothing ever resets this to false, so it stays true after the first successful call.
     */
    private boolean configure;

    /**
     * Synchronized so that two threads on their first call cannot each create an instance.
     */
    public static synchronized GnreConfSecurity getInstance() {
        if (instance == null) {
            instance = new GnreConfSecurity();
        }
        return instance;
    }

    public boolean isConfigure() {
        return configure;
    }

    public void setSecurity(Map parametros) throws ExceptionGuiaGnre {
        String formato = (String) parametros.get("formatoCertificado");
        String senha = (String) parametros.get("senhaCertificado");
        if ("PKCS12".equals(formato)) {
            String arquivo = (String) parametros.get("pathFileCFX");
            if (arquivo == null) {
                throw new ExceptionGuiaGnre("Arquivo do certificado A1 não informado.");
            }
            try (FileInputStream in = new FileInputStream(arquivo)) {
                // The load only checks the file and password, and the KeyStore is then dropped; a
                // null password is tried as an empty char array.
                KeyStore.getInstance("PKCS12").load(in, senha == null ? new char[0] : senha.toCharArray());
            } catch (Exception ex) {
                // Any failure while opening, such as a missing file or a wrong password, ends here
                // before any system property is set.
                throw new ExceptionGuiaGnre("Não foi possível abrir o certificado A1: " + ex.getMessage());
            }
            System.setProperty("javax.net.ssl.keyStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.keyStore", arquivo);
            System.setProperty("javax.net.ssl.keyStorePassword", senha == null ? "" : senha);
        }
        // Checked for every format, not only PKCS12, so a trust store can be set without an A1
        // file.
        Object keystore = parametros.get("pathFileKeystore");
        if (keystore != null) {
            System.setProperty("javax.net.ssl.trustStore", keystore.toString());
        }
        configure = true;
    }
}
