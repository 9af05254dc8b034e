/*
 * Binds the CoreBaseDAO generic data access to the Ocorrencia entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Ocorrencia;

import mentorcore.dao.CoreBaseDAO;

public class DAOOcorrencia extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Ocorrencia.class;
    }
}
