package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DocumentoTipoDocumento;

import mentor.dao.BaseDAO;

public class DocumentoTipoDocumentoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DocumentoTipoDocumento.class;
    }
}
