/*
 * Resolves a barcode string to its product, taking only active products into account.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CodigoBarras;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class CodigoBarrasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CodigoBarras.class;
    }

    public Object findProduto(String codigoBarras) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The ativo = 1 filter skips inactive products even when their barcode is registered.
        String hql = " select c.produto from CodigoBarras c where c.codigoBarras = :codigo and c.produto.ativo = :ativo";
        Query q = s.createQuery(hql);
        q.setString("codigo", codigoBarras);
        q.setShort("ativo", (short) 1);
        List lista = q.list();
        // When several barcode records match, the first product found is returned; when none
        // match, the result is null.
        if ((lista != null) && !lista.isEmpty()) {
            return lista.get(0);
        }
        return null;
    }
}
