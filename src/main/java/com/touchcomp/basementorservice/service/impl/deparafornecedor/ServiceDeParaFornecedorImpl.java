/*
 * Searches supplier conversion records with any mix of seven optional filters, each one active
 * only when its flag equals 1, and returns them ordered by identificador. The method builds the
 * HQL text and a flat name/value parameter array side by side, so every clause it appends adds
 * exactly one named parameter. It runs the query through the generic entity base and then clears
 * the session before returning.
 */
package com.touchcomp.basementorservice.service.impl.deparafornecedor;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.ArrayList;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceDeParaFornecedorImpl extends ServiceGenericEntityImpl<DeParaFornecedor> {

    /**
     * Hands the entity class to the generic base, which the inherited list and getSession calls
     * rely on.
     */
    public ServiceDeParaFornecedorImpl() {
        super(DeParaFornecedor.class);
    }

    /** Supplier conversions matching the filters whose flag is 1. */
    public List<DeParaFornecedor> findBuscaAvancadaDeParaFornecedor(Short filtrarCentroEstoque, CentroEstoque centroEstoque,
            Short filtrarEmpresa, Empresa empresa, Short filtrarFornecedor, Fornecedor fornecedor,
            Short filtrarNatEntrada, NaturezaOperacao natEntrada, Short filtrarNatSaida, NaturezaOperacao natSaida,
            Short filtrarProdEntrada, Produto prodEntrada, Short filtrarProdSaida, Produto prodSaida) {
        // The constant "1 = 1" lets every active filter start with " and ", whether it is the
        // first filter or not.
        StringBuilder hql = new StringBuilder("select distinct d from DeParaFornecedor d where 1 = 1");
        // Holds alternating parameter name and value, for example "centro", centroEstoque,
        // "empresa", empresa, in the order the clauses were appended.
        List<Object> params = new ArrayList<>();
        // A flag of 1 with a null entity still adds the clause and binds null as the parameter.
        if (sim(filtrarCentroEstoque)) {
            // The exists subquery matches a conversion when any one of its stock-centre links
            // points to the given centre, so the conversion is not repeated once per link.
            hql.append(" and exists (select c from DeParaFornecedorCentroEstoque c where c.deParaFornecedor = d and c.centroEstoque = :centro)");
            params.add("centro");
            params.add(centroEstoque);
        }
        if (sim(filtrarEmpresa)) {
            // Matches when the company is one of the conversion's companies.
            hql.append(" and :empresa in elements(d.empresas)");
            params.add("empresa");
            params.add(empresa);
        }
        if (sim(filtrarFornecedor)) {
            hql.append(" and d.fornecedor = :fornecedor");
            params.add("fornecedor");
            params.add(fornecedor);
        }
        if (sim(filtrarNatEntrada)) {
            hql.append(" and d.naturezaOperacao = :natEntrada");
            params.add("natEntrada");
            params.add(natEntrada);
        }
        if (sim(filtrarNatSaida)) {
            hql.append(" and d.naturezaOperacaoSaida = :natSaida");
            params.add("natSaida");
            params.add(natSaida);
        }
        if (sim(filtrarProdEntrada)) {
            // The entry and exit product filters are independent subqueries, so both can be met by
            // different items of the same conversion.
            hql.append(" and exists (select i from DeParaFornecedorItem i where i.deParaFornecedor = d and i.produtoEntrada = :prodEntrada)");
            params.add("prodEntrada");
            params.add(prodEntrada);
        }
        if (sim(filtrarProdSaida)) {
            hql.append(" and exists (select i from DeParaFornecedorItem i where i.deParaFornecedor = d and i.produtoSaida = :prodSaida)");
            params.add("prodSaida");
            params.add(prodSaida);
        }
        hql.append(" order by d.identificador");
        List<DeParaFornecedor> ret = list(hql.toString(), params.toArray());
        // the records leave this thread's session: the screen reads their rows from its own thread
        getSession().clear();
        return ret;
    }

    /**
     * A null flag or any value other than 1, such as 0 or 2, leaves the filter off.
     */
    private static boolean sim(Short flag) {
        return flag != null && flag == 1;
    }
}
