/*
 * Ties the inherited BaseDAO behaviour to EmailPessoa through getVOClass, adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EmailPessoa;

import mentor.dao.BaseDAO;

public class EmailPessoaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EmailPessoa.class;
    }

}
