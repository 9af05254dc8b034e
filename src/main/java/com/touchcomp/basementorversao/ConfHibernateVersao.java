package com.touchcomp.basementorversao;

import com.touchcomp.basementorversao.model.VersaoApp;
import com.touchcomp.basementorservice.service.UtilStoreSessionFactory;
import org.hibernate.SessionFactory;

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

    private static SessionFactory sessionFactory;

    /**
     * The store's session factory, built on first use from the settings; its tables follow the
     * entities kept there.
     */
    public static synchronized SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            sessionFactory = UtilStoreSessionFactory.build(driver, url, user, pass, showSql,
                    VersaoApp.class);
        }
        return sessionFactory;
    }
}
