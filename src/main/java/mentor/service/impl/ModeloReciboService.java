/*
 * Returns the receipt control number from the receipt model DAO and ignores the request.
 */
package mentor.service.impl;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ModeloReciboService extends Service {

    public static final String GET_NUMERO_CONTROLE_RECIBO = "getNumeroControleRecibo";

    /**
     * The request is not read, so any context gives the same DAO call.
     */
    public Object getNumeroControleRecibo(CoreRequestContext request) {
        return DAOFactory.getInstance().getModeloReciboDAO().getNumeroControleRecibo();
    }

}
