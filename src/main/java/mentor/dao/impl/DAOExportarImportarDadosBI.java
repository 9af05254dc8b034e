/*
 * Points BaseDAO's generic persistence operations at the ModeloExportacaoImportacao entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;

import mentor.dao.BaseDAO;

public class DAOExportarImportarDadosBI extends BaseDAO {



    @Override
    public Class getVOClass() {
        return ModeloExportacaoImportacao.class;
    }

}
