/*
 * Binds BaseDAO's generic persistence operations to the ClasProdPerigDePara entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClasProdPerigDePara;

import mentor.dao.BaseDAO;

public class ClassProdPerigDeParaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClasProdPerigDePara.class;
    }
}
