/*
 * Points BaseDAO at the TransferenciaCentroEstoque entity; getVOClass is the only member declared
 * here.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import mentor.dao.BaseDAO;

public class DAOTransferenciaEstoque extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TransferenciaCentroEstoque.class;
    }

    

}
