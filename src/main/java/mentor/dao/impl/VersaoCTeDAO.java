/*
 * Binds the DAO to the VersaoCTe entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VersaoCTe;

import mentor.dao.BaseDAO;

public class VersaoCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return VersaoCTe.class;
    }

}
