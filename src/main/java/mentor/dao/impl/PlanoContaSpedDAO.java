/*
 * Binds this DAO to the PlanoContaSped entity by overriding BaseDAO's getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PlanoContaSped;

import mentor.dao.BaseDAO;

public class PlanoContaSpedDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PlanoContaSped.class;
    }
}
