/*
 * Binds the generic BaseDAO operations to the Endereco entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Endereco;

import mentor.dao.BaseDAO;

public class EnderecoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Endereco.class;
    }
}
