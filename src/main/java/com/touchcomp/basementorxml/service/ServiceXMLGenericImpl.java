package com.touchcomp.basementorxml.service;

import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorxml.ConfHibernateXML;
import org.hibernate.Session;

/** Base of the services of the XML store: the entity service over that store's session. */
public abstract class ServiceXMLGenericImpl<T> extends ServiceGenericEntityImpl<T> {

    private static Session session;

    protected ServiceXMLGenericImpl(Class<T> classe) {
        super(classe);
    }

    @Override
    protected synchronized Session getSession() {
        if (session == null || !session.isOpen()) {
            session = ConfHibernateXML.getSessionFactory().openSession();
        }
        return session;
    }
}
