/*
 * Binds the generic BaseDAO operations to the EntResponsavelPCSped entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EntResponsavelPCSped;

import mentor.dao.BaseDAO;

public class EntResponsavelPCSpedDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EntResponsavelPCSped.class;
    }
}
