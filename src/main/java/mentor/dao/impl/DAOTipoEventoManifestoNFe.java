/*
 * Ties the BaseDAO base to the TipoEventoManifestoNFe entity; only getVOClass is defined here.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoEventoManifestoNFe;

import mentor.dao.BaseDAO;

public class DAOTipoEventoManifestoNFe extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoEventoManifestoNFe.class;
    }
}
