/*
 * Binds BaseDAO to the ItemCadastroRubricasRecisao entity through getVOClass and defines no
 * queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemCadastroRubricasRecisao;

import mentor.dao.BaseDAO;

public class DAOItemRubricasRecisao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemCadastroRubricasRecisao.class;
    }

}
