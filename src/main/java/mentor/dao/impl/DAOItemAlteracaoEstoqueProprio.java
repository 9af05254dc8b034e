/*
 * Binds BaseDAO to the GradeAlteracaoEstoqueProprio entity through getVOClass and defines no
 * queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeAlteracaoEstoqueProprio;

import mentor.dao.BaseDAO;

public class DAOItemAlteracaoEstoqueProprio extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeAlteracaoEstoqueProprio.class;
    }

}
