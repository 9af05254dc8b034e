/*
 * Binds BaseDAO's generic persistence to ModalidadeIcmsSt, adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;

import mentor.dao.BaseDAO;

public class ModalidadeIcmsStDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModalidadeIcmsSt.class;
    }
}
