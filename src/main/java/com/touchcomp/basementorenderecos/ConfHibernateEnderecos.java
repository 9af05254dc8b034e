package com.touchcomp.basementorenderecos;

import com.touchcomp.basementorenderecos.model.LogradouroCep;
import com.touchcomp.basementorservice.service.UtilStoreSessionFactory;
import org.hibernate.SessionFactory;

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

    private static SessionFactory sessionFactory;

    /**
     * The store's session factory, built on first use from the settings; its tables follow the
     * entities kept there.
     */
    public static synchronized SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            sessionFactory = UtilStoreSessionFactory.build(driver, url, user, pass, showSql,
                    LogradouroCep.class);
        }
        return sessionFactory;
    }
}
