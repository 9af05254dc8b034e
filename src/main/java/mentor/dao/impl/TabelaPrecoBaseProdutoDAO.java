/*
 * Reads a product's sale price from the price tables flagged tabelaPrincipal = 1. It returns the
 * price carried by the row with the highest identificador, or 0.0 when there is none.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class TabelaPrecoBaseProdutoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TabelaPrecoBaseProduto.class;
    }

    public Double preencheValorVendaProduto(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Long idProduto = (Long) request.getAttribute("idProduto");
        // Grouping by valorVenda collapses rows with equal price into one. Each group keeps its
        // highest identificador as the sort key, so the last group holds the newest row.
        Query q = s.createQuery("select max(t.identificador), t.valorVenda as VLPRODUTO from TabelaPrecoBaseProduto t where t.produto.identificador = :idProduto and t.tabelaPrecoBase.tabelaPrincipal = 1 group by t.valorVenda order by max(t.identificador)");
        q.setParameter("idProduto", idProduto);
        // Each row becomes a map keyed by alias, so the price is read back under VLPRODUTO.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List result = new ArrayList();
        // Stays 0.0 when the product has no price in a principal table.
        Double valorVendaProduto = 0.0;
        result = q.list();
        // With several distinct prices the last row read wins; rows are ordered by identificador, so the newest price is kept.
        for (Object o : result) {
            HashMap h = (HashMap) o;
            valorVendaProduto = (Double) h.get("VLPRODUTO");
        }

        return valorVendaProduto;
    }
}
