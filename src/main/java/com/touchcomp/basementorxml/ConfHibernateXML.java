package com.touchcomp.basementorxml;

import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.model.XMLEventoCTe;
import com.touchcomp.basementorxml.model.XMLEventoNFe;
import com.touchcomp.basementorxml.model.XMLManifestoCte;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.model.XMLNfseRPS;
import com.touchcomp.basementorservice.service.UtilStoreSessionFactory;
import org.hibernate.SessionFactory;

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

    private static SessionFactory sessionFactory;

    /**
     * The store's session factory, built on first use from the settings; its tables follow the
     * entities kept there.
     */
    public static synchronized SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            sessionFactory = UtilStoreSessionFactory.build(driver, url, user, pass, showSql,
                    XMLCTe.class, XMLEventoCTe.class, XMLEventoNFe.class, XMLManifestoCte.class, XMLNFeCTe.class,
                    XMLNfePropria.class, XMLNfeTerceiros.class, XMLNfseRPS.class);
        }
        return sessionFactory;
    }
}
