package com.touchcomp.basementorservice.service;

import java.io.Serializable;
import java.util.List;
import java.util.function.Function;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.query.Query;

/**
 * Base of the entity services: reads and writes one entity class through the Hibernate session of
 * the main store. Writes join the running transaction or open (and commit) their own.
 */
public abstract class ServiceGenericEntityImpl<T> {

    private final Class<T> classe;

    protected ServiceGenericEntityImpl(Class<T> classe) {
        this.classe = classe;
    }

    protected Session getSession() {
        return CoreBdUtil.getInstance().getSession();
    }

    protected String getEntityName() {
        return classe.getSimpleName();
    }

    public T get(Long id) {
        if (id == null) {
            return null;
        }
        return getSession().get(classe, (Serializable) id);
    }

    public List<T> findAll() {
        return list("from " + getEntityName() + " e order by e.identificador");
    }

    public T saveOrUpdate(T vo) {
        return inTransaction(s -> {
            s.saveOrUpdate(vo);
            return vo;
        });
    }

    public void saveOrUpdate(List<T> list) {
        inTransaction(s -> {
            for (T vo : list) {
                s.saveOrUpdate(vo);
            }
            return null;
        });
    }

    public void delete(T vo) {
        inTransaction(s -> {
            s.delete(vo);
            return null;
        });
    }

    public void deleteCollection(List<T> list) {
        inTransaction(s -> {
            for (T vo : list) {
                s.delete(s.contains(vo) ? vo : s.merge(vo));
            }
            return null;
        });
    }

    /** Runs the work in the current transaction, or in one of its own that it commits. */
    protected <R> R inTransaction(Function<Session, R> work) {
        Session s = getSession();
        Transaction t = s.getTransaction();
        boolean own = !t.isActive();
        if (own) {
            t.begin();
        }
        try {
            R r = work.apply(s);
            s.flush();
            if (own) {
                t.commit();
            }
            return r;
        } catch (RuntimeException e) {
            if (own && t.isActive()) {
                t.rollback();
            }
            throw e;
        }
    }

    /** HQL query with named parameters given as name, value, name, value... */
    protected Query query(String hql, Object... params) {
        Query q = getSession().createQuery(hql);
        for (int i = 0; i + 1 < params.length; i += 2) {
            Object v = params[i + 1];
            if (v instanceof java.util.Collection) {
                q.setParameterList((String) params[i], (java.util.Collection) v);
            } else {
                q.setParameter((String) params[i], v);
            }
        }
        return q;
    }

    protected <R> List<R> list(String hql, Object... params) {
        return query(hql, params).list();
    }

    /** First result of the query, or null. */
    protected <R> R first(String hql, Object... params) {
        List<R> l = query(hql, params).setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }
}
