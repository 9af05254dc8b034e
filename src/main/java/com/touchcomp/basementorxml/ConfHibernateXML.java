package com.touchcomp.basementorxml;

/**
 * Connection settings of the store of the tax documents' XML, set at start from the local settings.
 */
public class ConfHibernateXML {

    private static String driver;
    private static String url;
    private static String user;
    private static String pass;
    private static String showSql;

    public static void setConfig(String driver, String url, String user, String pass, String showSql) {
        ConfHibernateXML.driver = driver;
        ConfHibernateXML.url = url;
        ConfHibernateXML.user = user;
        ConfHibernateXML.pass = pass;
        ConfHibernateXML.showSql = showSql;
    }
}
