/*
 * Provides the BaseDAO operations for CadastroRecisao by declaring only its value class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CadastroRecisao;

import mentor.dao.BaseDAO;

public class DAOCadastroRecisao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CadastroRecisao.class;
    }
}
