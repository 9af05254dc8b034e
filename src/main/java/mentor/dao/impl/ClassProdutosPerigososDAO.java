/*
 * Binds BaseDAO's generic persistence operations to the ClasProdutosPerigosos entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClasProdutosPerigosos;

import mentor.dao.BaseDAO;

public class ClassProdutosPerigososDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClasProdutosPerigosos.class;
    }
}
