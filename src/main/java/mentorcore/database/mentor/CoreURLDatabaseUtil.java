package mentorcore.database.mentor;

import mentorcore.properties.LocalProperties;

/**
 * JDBC URLs of the program's databases, built from the server, port and file path of each in the
 * local settings. A store without a path of its own uses the main database.
 */
public class CoreURLDatabaseUtil {

    public static String getURL() {
        return build(LocalProperties.getInstance().getBaseDados());
    }

    public static String getURLLog() {
        return buildOrMain(LocalProperties.getInstance().getBaseLog());
    }

    public static String getURLNFe() {
        return buildOrMain(LocalProperties.getInstance().getBaseXML());
    }

    public static String getURLBinaryDataStore() {
        return buildOrMain(LocalProperties.getInstance().getBaseBinarios());
    }

    public static String getURLVersoes() {
        return buildOrMain(LocalProperties.getInstance().getBaseVersoes());
    }

    public static String getURLCep() {
        return buildOrMain(LocalProperties.getInstance().getBaseCep());
    }

    private static String buildOrMain(String path) {
        return path == null ? getURL() : build(path);
    }

    private static String build(String path) {
        LocalProperties p = LocalProperties.getInstance();
        return "jdbc:firebirdsql://" + p.getServidor() + ":" + p.getPorta() + "/" + path + "?charSet=UTF-8";
    }
}
