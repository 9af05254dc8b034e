/*
 * Builds and runs a JPA criteria query against the session of the main store. The constructor
 * opens the query over the given entity and selects that entity. The filter and ordering methods
 * only collect predicates and orders in two lists. Each run calls montar, which applies every
 * filter collected so far (combined with AND) and the ordering, then executes the query. join and
 * countOf hand back pieces the caller passes back in through inNumber or select.
 */
package com.touchcomp.basementorservice.dao.builders;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.Session;

/** A JPA criteria query over one entity of the main store, built step by step. */
public class AuxCriteriaBuilder<T> {

    private final Session session;
    private final CriteriaBuilder cb;
    /**
     * Untyped result, so that the query can return either entities of the root or rows of custom
     * selections after select.
     */
    private final CriteriaQuery<Object> query;
    private final Root<T> root;
    private final List<Predicate> filtros = new ArrayList<>();
    private final List<Order> ordem = new ArrayList<>();

    /**
     * The session is taken once here, and both run methods use it.
     */
    public AuxCriteriaBuilder(Class<T> classe) {
        this.session = CoreBdUtil.getInstance().getSession();
        this.cb = session.getCriteriaBuilder();
        this.query = cb.createQuery();
        this.root = query.from(classe);
        this.query.select(root);
    }

    /**
     * root.join(String) makes an inner join, and each call adds another join even for the same
     * association.
     */
    public Join join(String associacao) {
        return root.join(associacao);
    }

    public void between(String campo, Date inicio, Date fim) {
        filtros.add(cb.between(root.<Date>get(campo), inicio, fim));
    }

    public void inNumber(String campo, List<Long> valores) {
        filtros.add(root.get(campo).in(valores));
    }

    public void inNumber(Join join, String campo, List<Long> valores) {
        filtros.add(join.get(campo).in(valores));
    }

    public void orderAsc(String[] campos) {
        for (String c : campos) {
            ordem.add(cb.asc(root.get(c)));
        }
    }

    public Expression<Long> countOf(String campo) {
        return cb.count(root.get(campo));
    }

    /**
     * Replaces the default selection of the root; after this, getResult yields rows of these
     * selections, not instances of T.
     */
    public void select(Selection[] selecoes) {
        query.multiselect(selecoes);
    }

    public List<T> getResult() {
        return (List<T>) session.createQuery(montar()).getResultList();
    }

    /**
     * getSingleResult throws when there is no row or more than one, so this suits counts and other
     * aggregates.
     */
    public Object getUniqueGenericResult() {
        return session.createQuery(montar()).getSingleResult();
    }

    private CriteriaQuery<Object> montar() {
        // An empty list gives a where with no restriction; the call replaces any earlier where, so
        // repeated runs do not stack filters.
        query.where(filtros.toArray(new Predicate[0]));
        if (!ordem.isEmpty()) {
            query.orderBy(ordem);
        }
        return query;
    }
}
