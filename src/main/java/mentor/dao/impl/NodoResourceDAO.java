/*
 * Binds the inherited BaseDAO operations to NodoResource through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NodoResource;

import mentor.dao.BaseDAO;

public class NodoResourceDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NodoResource.class;
    }
}
