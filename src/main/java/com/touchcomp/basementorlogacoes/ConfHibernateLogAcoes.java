package com.touchcomp.basementorlogacoes;

import com.touchcomp.basementorlogacoes.model.DetalheLog;
import com.touchcomp.basementorservice.service.UtilStoreSessionFactory;
import org.hibernate.SessionFactory;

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

    private static SessionFactory sessionFactory;

    /**
     * The store's session factory, built on first use from the settings; its tables follow the
     * entities kept there.
     */
    public static synchronized SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            sessionFactory = UtilStoreSessionFactory.build(driver, url, user, pass, showSql,
                    DetalheLog.class);
        }
        return sessionFactory;
    }
}
