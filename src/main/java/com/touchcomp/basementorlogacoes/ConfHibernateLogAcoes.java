package com.touchcomp.basementorlogacoes;

/**
 * Connection settings of the store of the users' action log, set at start from the local settings.
 */
public class ConfHibernateLogAcoes {

    private static String driver;
    private static String url;
    private static String user;
    private static String pass;
    private static String showSql;

    public static void setConfig(String driver, String url, String user, String pass, String showSql) {
        ConfHibernateLogAcoes.driver = driver;
        ConfHibernateLogAcoes.url = url;
        ConfHibernateLogAcoes.user = user;
        ConfHibernateLogAcoes.pass = pass;
        ConfHibernateLogAcoes.showSql = showSql;
    }
}
