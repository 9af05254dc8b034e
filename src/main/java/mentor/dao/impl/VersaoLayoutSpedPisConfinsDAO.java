/*
 * Binds the DAO to the VersaoLayoutSpedPisConfins entity class by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VersaoLayoutSpedPisConfins;

import mentor.dao.BaseDAO;

public class VersaoLayoutSpedPisConfinsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return VersaoLayoutSpedPisConfins.class;
    }

}
