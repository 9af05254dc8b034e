package com.touchcomp.basementorenderecos;

/**
 * Connection settings of the store of postal codes and addresses, set at start from the local settings.
 */
public class ConfHibernateEnderecos {

    private static String driver;
    private static String url;
    private static String user;
    private static String pass;
    private static String showSql;

    public static void setConfig(String driver, String url, String user, String pass, String showSql) {
        ConfHibernateEnderecos.driver = driver;
        ConfHibernateEnderecos.url = url;
        ConfHibernateEnderecos.user = user;
        ConfHibernateEnderecos.pass = pass;
        ConfHibernateEnderecos.showSql = showSql;
    }
}
