/*
 * Holds the connection settings of the binary-file store in static fields and builds, once, the
 * Hibernate session factory that maps the seven entities kept there. setConfig must run before the
 * first getSessionFactory call. The factory is built from whatever the fields hold at that moment
 * and is never rebuilt, so later setConfig calls do not reach it.
 */
package com.touchcomp.basementorbinary;

import com.touchcomp.basementorbinary.model.ArqCheckListAssinaturas;
import com.touchcomp.basementorbinary.model.ArqFotoColaborador;
import com.touchcomp.basementorbinary.model.ArqFotosItemCheckList;
import com.touchcomp.basementorbinary.model.ArqImagemBI;
import com.touchcomp.basementorbinary.model.InfAdicionaisImagemPes;
import com.touchcomp.basementorbinary.model.InfAdicionaisImagemProd;
import com.touchcomp.basementorbinary.model.InfAdicionaisProduto;
import com.touchcomp.basementorservice.service.UtilStoreSessionFactory;
import org.hibernate.SessionFactory;

/**
 * Connection settings of the store of binary files, set at start from the local settings.
 */
public class ConfHibernateBinary {

    private static String driver;
    private static String url;
    private static String user;
    private static String pass;
    private static String showSql;

    /**
     * Only overwrites the fields. Nothing here checks for null or touches a factory already built.
     */
    public static void setConfig(String driver, String url, String user, String pass, String showSql) {
        ConfHibernateBinary.driver = driver;
        ConfHibernateBinary.url = url;
        ConfHibernateBinary.user = user;
        ConfHibernateBinary.pass = pass;
        ConfHibernateBinary.showSql = showSql;
    }

    /**
     * Shared by every caller in the JVM, and null until the first getSessionFactory call.
     */
    private static SessionFactory sessionFactory;

    /**
     * The store's session factory, built on first use from the settings; its tables follow the
     * entities kept there.
     */
    public static synchronized SessionFactory getSessionFactory() {
        // The class-level synchronized lets only one of two threads arriving together build the
        // factory.
        if (sessionFactory == null) {
            sessionFactory = UtilStoreSessionFactory.build(driver, url, user, pass, showSql,
                    ArqCheckListAssinaturas.class, ArqFotoColaborador.class, ArqFotosItemCheckList.class, ArqImagemBI.class,
                    InfAdicionaisImagemPes.class, InfAdicionaisImagemProd.class, InfAdicionaisProduto.class);
        }
        return sessionFactory;
    }
}
