/*
 * Binds the shared BaseDAO persistence methods to the AdicoesImportacao entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AdicoesImportacao;

import mentor.dao.BaseDAO;

public class AdicoesImportacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AdicoesImportacao.class;
    }
}
