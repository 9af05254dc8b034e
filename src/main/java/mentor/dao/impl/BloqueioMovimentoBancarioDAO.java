/*
 * Single member reports BloqueioMovimentoBancario as the entity class this DAO handles.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioMovimentoBancario;

import mentor.dao.BaseDAO;

public class BloqueioMovimentoBancarioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioMovimentoBancario.class;
    }

}
