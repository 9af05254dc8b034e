/*
 * Lists a product's alternative units of measure, found by the product's identifier and ordered by
 * their own identifier.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;

import java.util.List;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO das unidades de medida alternativas dos produtos.
 */
public class ItemUnidadeMedidaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemUnidadeMedida.class;
    }

    public List findItemUnidadeMedidaPorProduto(int idProduto) {
        Query q = getSession().createQuery("from ItemUnidadeMedida i where i.produto.identificador = :idProduto order by i.identificador");
        // The int parameter is widened to long here.
        q.setLong("idProduto", idProduto);
        return q.list();
    }
}
