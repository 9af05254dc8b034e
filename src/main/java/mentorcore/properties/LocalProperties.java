/*
 * Loads local.properties once, on the first getInstance, into a Properties map and serves lookups
 * with defaults. Every read goes through get, which trims the value and treats a missing or blank
 * one as absent. Writes go through set, which updates the map and then rewrites the whole file.
 * I/O failures are logged, not thrown, so an unreadable file leaves each getter on its default.
 */
package mentorcore.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.touchcomp.basementorlogger.TLogger;

/**
 * The local settings file, local.properties in the working directory: where the databases are,
 * with which user, the version installed on this machine and the password of the companies'
 * advanced options.
 */
public class LocalProperties {

    private static final TLogger logger = TLogger.get(LocalProperties.class);

    /**
     * These are the keys as written in the file; renaming one makes existing files stop matching
     * it.
     */
    private static final String SERVIDOR = "servidor";
    private static final String PORTA = "porta";
    private static final String BASE_DADOS = "base.dados";
    private static final String BASE_LOG = "base.log";
    private static final String BASE_XML = "base.xml";
    private static final String BASE_BINARIOS = "base.binarios";
    private static final String BASE_VERSOES = "base.versoes";
    private static final String BASE_CEP = "base.cep";
    private static final String USUARIO_BD = "usuario.bd";
    private static final String SENHA_BD = "senha.bd";
    private static final String DRIVER_BD = "driver.bd";
    private static final String EXIBIR_SQL = "exibir.sql";
    private static final String CODIGO_VERSAO = "codigo.versao";
    private static final String SUBCODIGO_VERSAO = "subcodigo.versao";
    private static final String XML_PATH_TO_UPDATE = "xml.path.update";
    private static final String SENHA_OPCOES_AVANCADAS = "senha.opcoes.avancadas";

    private static LocalProperties instance;

    /**
     * The path is resolved against user.dir when the single instance is built, so the working
     * directory at first use decides which file is read and written.
     */
    private final File file = new File(System.getProperty("user.dir"), "local.properties");
    private final Properties props = new Properties();

    private LocalProperties() {
        // A missing file is not an error: props stays empty and each getter returns its default.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException ex) {
                // The error is only logged, so startup goes on with whatever the map holds.
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Synchronized so that two threads racing on first use cannot build two instances.
     */
    public static synchronized LocalProperties getInstance() {
        if (instance == null) {
            instance = new LocalProperties();
        }
        return instance;
    }

    private String get(String key, String defaultValue) {
        String value = props.getProperty(key);
        // Example: "servidor=  db1 " gives "db1", while "servidor=   " or no line at all gives
        // "localhost".
        return value == null || value.trim().isEmpty() ? defaultValue : value.trim();
    }

    private void set(String key, String value) {
        props.setProperty(key, value);
        // Stores the full in-memory map, so any edits made to the file since it was loaded are
        // overwritten.
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        } catch (IOException ex) {
            // A failed write is only logged; the new value still holds in memory for this run.
            logger.error(ex.getClass(), ex);
        }
    }

    public String getServidor() {
        return get(SERVIDOR, "localhost");
    }

    public String getPorta() {
        return get(PORTA, "3050");
    }

    /**
     * There is no default; null means the main database path is not configured.
     */
    public String getBaseDados() {
        return get(BASE_DADOS, null);
    }

    /**
     * null here, as for the other stores below, makes CoreURLDatabaseUtil fall back to the main
     * database URL.
     */
    public String getBaseLog() {
        return get(BASE_LOG, null);
    }

    public String getBaseXML() {
        return get(BASE_XML, null);
    }

    public String getBaseBinarios() {
        return get(BASE_BINARIOS, null);
    }

    public String getBaseVersoes() {
        return get(BASE_VERSOES, null);
    }

    public String getBaseCep() {
        return get(BASE_CEP, null);
    }

    /**
     * The default comes from the caller; ConfHibernate passes the Firebird user, password and
     * driver it expects.
     */
    public String getDBUser(String defaultValue) {
        return get(USUARIO_BD, defaultValue);
    }

    public String getDBPass(String defaultValue) {
        return get(SENHA_BD, defaultValue);
    }

    public String getDBDriver(String defaultValue) {
        return get(DRIVER_BD, defaultValue);
    }

    /**
     * Kept as text because ConfHibernate passes it straight to hibernate.show_sql.
     */
    public String getExibirSQL() {
        return get(EXIBIR_SQL, "false");
    }

    public String getCodigoVersao() {
        return get(CODIGO_VERSAO, null);
    }

    public String getSubCodigoVersao() {
        return get(SUBCODIGO_VERSAO, null);
    }

    public String getSenhaOpcoesAvancadas() {
        return get(SENHA_OPCOES_AVANCADAS, null);
    }

    /**
     * Persists immediately, rewriting local.properties.
     */
    public void setXMLPathToUpdate(String path) {
        set(XML_PATH_TO_UPDATE, path);
    }
}
