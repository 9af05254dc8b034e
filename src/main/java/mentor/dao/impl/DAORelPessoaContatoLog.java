/*
 * Ties the BaseDAO base to the RelPessoaContatoLog entity; only getVOClass is defined here.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;

import mentor.dao.BaseDAO;

public class DAORelPessoaContatoLog extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RelPessoaContatoLog.class;
    }
}
