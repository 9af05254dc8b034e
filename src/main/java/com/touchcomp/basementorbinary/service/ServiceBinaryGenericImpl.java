/*
 * Generic entity service bound to the binary store. It changes only where sessions come from: each
 * thread gets its own Hibernate session, opened from ConfHibernateBinary's factory and reused
 * until it is closed.
 */
package com.touchcomp.basementorbinary.service;

import com.touchcomp.basementorbinary.ConfHibernateBinary;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.hibernate.Session;

/** Base of the services of the binary store: the entity service over that store's session. */
public abstract class ServiceBinaryGenericImpl<T> extends ServiceGenericEntityImpl<T> {

    private static final ThreadLocal<Session> threadSession = new ThreadLocal<Session>();

    protected ServiceBinaryGenericImpl(Class<T> classe) {
        super(classe);
    }

    @Override
    protected synchronized Session getSession() {
        // A session closed elsewhere is replaced by a fresh one on the next call rather than
        // returned.
        Session current = threadSession.get();
        if (current == null || !current.isOpen()) {
            current = ConfHibernateBinary.getSessionFactory().openSession();
            threadSession.set(current);
        }
        return current;
    }
}
