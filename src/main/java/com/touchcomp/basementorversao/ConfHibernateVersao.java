package com.touchcomp.basementorversao;

/**
 * Connection settings of the store of program versions, set at start from the local settings.
 */
public class ConfHibernateVersao {

    private static String driver;
    private static String url;
    private static String user;
    private static String pass;
    private static String showSql;

    public static void setConfig(String driver, String url, String user, String pass, String showSql) {
        ConfHibernateVersao.driver = driver;
        ConfHibernateVersao.url = url;
        ConfHibernateVersao.user = user;
        ConfHibernateVersao.pass = pass;
        ConfHibernateVersao.showSql = showSql;
    }
}
