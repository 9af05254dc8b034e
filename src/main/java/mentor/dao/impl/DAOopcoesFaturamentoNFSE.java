/*
 * Ties the inherited BaseDAO behaviour to OpcoesFaturamentoNFSe through getVOClass, adding no
 * queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;

import mentor.dao.BaseDAO;

public class DAOopcoesFaturamentoNFSE extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OpcoesFaturamentoNFSe.class;
    }
}
