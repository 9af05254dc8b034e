/*
 * Ties the inherited BaseDAO operations to the CteCarga entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CteCarga;

import mentor.dao.BaseDAO;

public class CteCargaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CteCarga.class;
    }
}
