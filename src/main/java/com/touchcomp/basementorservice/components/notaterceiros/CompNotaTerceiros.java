/*
 * Reads a product's purchase costs for one company from the items of third-party notes. Each
 * public method runs one HQL query through the shared query helper, always with the same product
 * and company parameters. The average divides summed cost by summed quantity, while the last and
 * lowest costs use the per-item unit cost expression. Every method returns 0.0 when the query
 * yields no value.
 */
package com.touchcomp.basementorservice.components.notaterceiros;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.query.Query;
import org.springframework.stereotype.Component;

/** Costs of the product from the company's entry notes. */
@Component
public class CompNotaTerceiros {

    /**
     * Per-item unit cost; an item with zero total quantity is divided by 1, so its whole cost
     * counts as the unit cost instead of failing the division.
     */
    private static final String CUSTO_UNITARIO = "i.valorCusto / case when i.quantidadeTotal = 0 then 1 else i.quantidadeTotal end";

    /** Cost weighted by quantity over every entry. */
    public static Double getCustoMedioProd(Produto produto, Empresa empresa) {
        Number v = (Number) query("select sum(i.valorCusto) / case when sum(i.quantidadeTotal) = 0 then 1 else sum(i.quantidadeTotal) end"
                + " from ItemNotaTerceiros i inner join i.notaFiscalTerceiros n where i.produto = :produto and n.empresa = :empresa",
                produto, empresa).uniqueResult();
        // A SQL sum over no rows is null, so a product without entries reports 0.0 rather than
        // null.
        return v == null ? 0.0 : v.doubleValue();
    }

    /** Unit cost of the last entry. */
    public static Double getUltimoCustoProd(Produto produto, Empresa empresa) {
        // Newest entry date wins, and the note identifier breaks ties between notes entered the
        // same day; only the first row is read.
        Number v = (Number) query("select " + CUSTO_UNITARIO + " from ItemNotaTerceiros i inner join i.notaFiscalTerceiros n"
                + " where i.produto = :produto and n.empresa = :empresa order by n.dataEntrada desc, n.identificador desc",
                produto, empresa).setMaxResults(1).uniqueResult();
        return v == null ? 0.0 : v.doubleValue();
    }

    /** Lowest unit cost among the entries. */
    public static Double getMenorCustoProd(Produto produto, Empresa empresa) {
        Number v = (Number) query("select min(" + CUSTO_UNITARIO + ") from ItemNotaTerceiros i inner join i.notaFiscalTerceiros n"
                + " where i.produto = :produto and n.empresa = :empresa", produto, empresa).uniqueResult();
        return v == null ? 0.0 : v.doubleValue();
    }

    /**
     * Uses the current CoreBdUtil session and binds both parameters by name, so each query text
     * must declare both :produto and :empresa.
     */
    private static Query query(String hql, Produto produto, Empresa empresa) {
        return CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("produto", produto).setParameter("empresa", empresa);
    }
}
