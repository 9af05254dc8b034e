/*
 * Binds a BaseDAO subclass to the SalarioFamilia entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SalarioFamilia;

import mentor.dao.BaseDAO;

public class SalarioFamiliaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SalarioFamilia.class;
    }
}
