package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LocalizacaoProdExp;

import java.util.List;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO das localizacoes dos produtos na expedicao.
 */
public class LocalizacaoProdExpDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LocalizacaoProdExp.class;
    }

    /**
     * As localizacoes da expedicao em que o produto ja esta.
     */
    public List buscarProdutoLocalizacao(Long idProduto) {
        Query q = getSession().createQuery("select distinct i.localizacaoProdExp from ItemLocalizacaoProdExp i where i.produto.identificador = :idProduto");
        q.setLong("idProduto", idProduto);
        return q.list();
    }
}
