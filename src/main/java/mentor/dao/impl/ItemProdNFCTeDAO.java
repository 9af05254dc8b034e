package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemProdNFCTe;
import com.touchcomp.basementor.model.vo.Pessoa;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO dos produtos das notas fiscais de CT-e, pelo codigo que o remetente lhes da.
 */
public class ItemProdNFCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemProdNFCTe.class;
    }

    public Object findItemProdNFCTe(Pessoa pessoa, String codProduto) {
        Query q = getSession().createQuery("from ItemProdNFCTe i where i.pessoa = :pessoa and i.codProduto = :codProduto");
        q.setEntity("pessoa", pessoa);
        q.setString("codProduto", codProduto);
        q.setMaxResults(1);
        return q.uniqueResult();
    }
}
