/*
 * Ties the inherited BaseDAO operations to the CupomConvenio entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CupomConvenio;

import mentor.dao.BaseDAO;

public class CupomConvenioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CupomConvenio.class;
    }
}
