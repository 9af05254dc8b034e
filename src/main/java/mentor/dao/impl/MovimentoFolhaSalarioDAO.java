/*
 * Binds the inherited BaseDAO operations to the MovimentoFolhaSalario entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MovimentoFolhaSalario;

import mentor.dao.BaseDAO;

public class MovimentoFolhaSalarioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MovimentoFolhaSalario.class;
    }
}
