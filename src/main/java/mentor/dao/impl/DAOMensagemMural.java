/*
 * Binds BaseDAO to the MensagemMural entity through getVOClass, adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MensagemMural;

import mentor.dao.BaseDAO;

public class DAOMensagemMural extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MensagemMural.class;
    }

}
