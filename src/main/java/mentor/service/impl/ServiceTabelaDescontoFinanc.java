package mentor.service.impl;

import com.touchcomp.basementor.model.vo.TabelaDescFinancProduto;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Financial discount tables and their products.
 */
public class ServiceTabelaDescontoFinanc extends Service {

    /**
     * Saves the product line (tabela) of a table: a new line, or the one of that id, or the line
     * the table already has for the product; returns it as saved.
     */
    public TabelaDescFinancProduto salvarTabPrecoProd(CoreRequestContext request) {
        TabelaDescFinancProduto linha = (TabelaDescFinancProduto) request.getAttribute("tabela");
        if (linha.getIdentificador() == null) {
            TabelaDescFinancProduto existente = (TabelaDescFinancProduto) CoreBdUtil.getInstance().getSession()
                    .createQuery("from TabelaDescFinancProduto t where t.tabelaDescFinanceiro = :tabela and t.produto = :produto")
                    .setParameter("tabela", linha.getTabelaDescFinanceiro())
                    .setParameter("produto", linha.getProduto())
                    .setMaxResults(1)
                    .uniqueResult();
            if (existente != null) {
                linha.setIdentificador(existente.getIdentificador());
            }
        }
        return (TabelaDescFinancProduto) CoreBdUtil.getInstance().getSession().merge(linha);
    }
}
