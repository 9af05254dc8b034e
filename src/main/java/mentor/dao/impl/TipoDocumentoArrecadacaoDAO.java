/*
 * Binds BaseDAO to TipoDocumentoArrecadacao through getVOClass and defines nothing else.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoDocumentoArrecadacao;

import mentor.dao.BaseDAO;

public class TipoDocumentoArrecadacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoDocumentoArrecadacao.class;
    }
}
