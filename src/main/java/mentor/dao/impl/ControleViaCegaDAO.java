/*
 * Ties the inherited BaseDAO operations to the ControleViaCega entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ControleViaCega;

import mentor.dao.BaseDAO;

public class ControleViaCegaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ControleViaCega.class;
    }
}
