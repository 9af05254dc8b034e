/*
 * Keeps one Hibernate session per thread on the XML store, opened lazily from ConfHibernateXML's
 * factory and replaced once closed.
 */
package com.touchcomp.basementorxml.service;

import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorxml.ConfHibernateXML;
import org.hibernate.Session;

/** Base of the services of the XML store: the entity service over that store's session. */
public abstract class ServiceXMLGenericImpl<T> extends ServiceGenericEntityImpl<T> {

    /**
     * Static, so every subclass used on one thread shares that thread's session.
     */
    private static final ThreadLocal<Session> session = new ThreadLocal<>();

    protected ServiceXMLGenericImpl(Class<T> classe) {
        super(classe);
    }

    @Override
    protected synchronized Session getSession() {
        Session current = session.get();
        // The first open builds the factory, so ConfHibernateXML.setConfig must have run before.
        if (current == null || !current.isOpen()) {
            current = ConfHibernateXML.getSessionFactory().openSession();
            session.set(current);
        }
        return current;
    }
}
