/*
 * Ties the BaseDAO base to the ProdutoPredominanteCte entity; only getVOClass is defined here.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;

import mentor.dao.BaseDAO;

public class DAOProdutoPredominante extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ProdutoPredominanteCte.class;
    }
}
