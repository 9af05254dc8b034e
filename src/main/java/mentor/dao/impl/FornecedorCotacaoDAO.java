/*
 * Answers two questions about the ItemFornecedorCotacao rows of a cotacao: which products appear
 * in fewer than three items, and what preferential justification was recorded for one product.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FornecedorCotacao;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class FornecedorCotacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FornecedorCotacao.class;
    }

    public List findItemFornecedorCotacao(Long idCotacao) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Groups the cotacao's items by product and keeps products counted fewer than three times,
        // e.g. a product in two items comes back with contadorProduto 2. Products with no items do
        // not appear at all. With no transformer set, each element is an Object array holding the
        // product id and the count.
        String query = "select i.produto.identificador as produto, "
                + " count(i.produto.identificador) as contadorProduto "
                + "from ItemFornecedorCotacao i "
                + " where i.fornecedorCotacao.cotacao.identificador =:idCotacao "
                + " group by i.produto.identificador "
                + " having count(i.produto.identificador)<3";

        Query q = s.createQuery(query);
        q.setLong("idCotacao", idCotacao);

        return q.list();
    }

    public String findJustificaticaPreferencialItem(Long idProduto, Long idCotacao) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select distinct i.justficativaPreferencial "
                + "from ItemFornecedorCotacao i "
                + " where i.fornecedorCotacao.cotacao.identificador =:idCotacao "
                + "and i.produto.identificador =:idProduto "
                + "and i.aquisicaoPreferencial = 1 ";

        Query q = s.createQuery(query);
        q.setLong("idCotacao", idCotacao);
        q.setLong("idProduto", idProduto);

        // distinct collapses identical texts, so several preferred items with the same
        // justification still give one value; differing texts make uniqueResult throw, and no
        // preferred item gives null.
        return (String) q.uniqueResult();
    }
}
