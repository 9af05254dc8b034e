package com.touchcomp.basementorbinary;

/**
 * Connection settings of the store of binary files, set at start from the local settings.
 */
public class ConfHibernateBinary {

    private static String driver;
    private static String url;
    private static String user;
    private static String pass;
    private static String showSql;

    public static void setConfig(String driver, String url, String user, String pass, String showSql) {
        ConfHibernateBinary.driver = driver;
        ConfHibernateBinary.url = url;
        ConfHibernateBinary.user = user;
        ConfHibernateBinary.pass = pass;
        ConfHibernateBinary.showSql = showSql;
    }
}
