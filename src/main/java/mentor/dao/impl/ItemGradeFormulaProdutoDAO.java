/*
 * Fetches the color grades of a product and names ItemGradeFormulaProduto as the entity for
 * inherited BaseDAO calls. The product is read from the request context, not passed as a typed
 * parameter.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class ItemGradeFormulaProdutoDAO extends BaseDAO {

    private static TLogger logger = TLogger.get(ItemGradeFormulaProdutoDAO.class);

    public List findItemGradeFormulaProdutoByProduto(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Returns the gradesCores elements of every ProdutoGrade belonging to the product,
        // gathered into one list.
        Query q = s.createQuery("select p.gradesCores from ProdutoGrade p where p.produto=:prod");
        // The caller must store the Produto under the "produto" attribute; setEntity then binds it
        // through its identifier.
        Produto p = (Produto) request.getAttribute("produto");
        q.setEntity("prod", p);
        return q.list();
    }

    @Override
    public Class getVOClass() {
        return ItemGradeFormulaProduto.class;
    }

}
