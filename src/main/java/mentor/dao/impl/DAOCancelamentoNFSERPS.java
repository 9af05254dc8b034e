/*
 * Binds BaseDAO to the CancelamentoNFSERPS entity by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CancelamentoNFSERPS;

import mentor.dao.BaseDAO;

public class DAOCancelamentoNFSERPS extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CancelamentoNFSERPS.class;
    }

}
