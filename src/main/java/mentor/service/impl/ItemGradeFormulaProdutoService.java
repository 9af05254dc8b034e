/*
 * Turns the GradeCor objects the DAO finds for a product into new ItemGradeFormulaProduto items,
 * one per color.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ItemGradeFormulaProdutoService extends Service {

    public static final String FIND_ITEM_GRADE_FORMULA_PRODUTO_BY_PRODUTO = "findItemGradeFormulaProdutoByProduto";

    /**
     * Passes the whole request to the DAO. A null result gives an empty list, so callers never
     * receive null. For example, three GradeCor results yield three items, each holding only its
     * color.
     */
    public Object findItemGradeFormulaProdutoByProduto(CoreRequestContext request) {
        List list = DAOFactory.getInstance().getItemGradeFormulaProdutoDAO().findItemGradeFormulaProdutoByProduto(request);
        List aux = new ArrayList();
        if (list != null) {
            for (Object o : list) {
                ItemGradeFormulaProduto gfp = new ItemGradeFormulaProduto();
                gfp.setGradeCor((GradeCor) o);
                aux.add(gfp);
            }
        }
        return aux;
    }
}
