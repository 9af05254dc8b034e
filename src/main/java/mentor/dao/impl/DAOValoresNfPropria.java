/*
 * Ties the inherited BaseDAO behaviour to the ValoresNfPropria entity through getVOClass, adding
 * no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ValoresNfPropria;

import mentor.dao.BaseDAO;

public class DAOValoresNfPropria extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ValoresNfPropria.class;
    }
}
