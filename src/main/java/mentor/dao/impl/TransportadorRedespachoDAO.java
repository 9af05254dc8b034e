/*
 * Binds the DAO to the TransportadorRedespacho entity class by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TransportadorRedespacho;

import mentor.dao.BaseDAO;

public class TransportadorRedespachoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TransportadorRedespacho.class;
    }

}
