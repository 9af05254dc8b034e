/*
 * Binds BaseDAO's generic operations to ModalidadeIcms, with no extra queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModalidadeIcms;

import mentor.dao.BaseDAO;

public class ModalidadeIcmsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModalidadeIcms.class;
    }
}
