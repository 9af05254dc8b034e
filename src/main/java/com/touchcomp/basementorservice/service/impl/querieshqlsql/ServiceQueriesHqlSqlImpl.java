/*
 * Runs caller-supplied HQL or native SQL on the shared CoreBdUtil session and returns one map
 * holding the rows, their count and the elapsed time. Both entry points bind parameters and apply
 * the row limit through the same helper.
 */
package com.touchcomp.basementorservice.service.impl.querieshqlsql;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Service;

/** Runs a query typed by the support team and returns its rows as maps with the column names. */
@Service
public class ServiceQueriesHqlSqlImpl {

    public Map<String, Object> runHQLAndGetData(String hql, int maxRegistros, HashMap<String, Object> parametros) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        return run(q, maxRegistros, parametros);
    }

    public Map<String, Object> runSQLAndGetData(String sql, int maxRegistros, HashMap<String, Object> parametros) {
        NativeQuery q = CoreBdUtil.getInstance().getSession().createNativeQuery(sql);
        // Each native row becomes a map keyed by column alias; HQL rows keep whatever shape the
        // query itself gives them.
        q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        return run(q, maxRegistros, parametros);
    }

    /** "dados": the rows, "count": how many, "time": the milliseconds the query took. */
    private Map<String, Object> run(Query q, int maxRegistros, Map<String, Object> parametros) {
        // parametros must not be null, and every entry must name a parameter the query declares.
        for (Map.Entry<String, Object> e : parametros.entrySet()) {
            q.setParameter(e.getKey(), e.getValue());
        }
        // A limit of zero or below returns every row.
        if (maxRegistros > 0) {
            q.setMaxResults(maxRegistros);
        }
        // Only the list call is timed, not query creation or parameter binding.
        long inicio = System.currentTimeMillis();
        List data = q.list();
        Map<String, Object> ret = new HashMap<>();
        ret.put("dados", data);
        ret.put("count", data.size());
        ret.put("time", System.currentTimeMillis() - inicio);
        return ret;
    }
}
