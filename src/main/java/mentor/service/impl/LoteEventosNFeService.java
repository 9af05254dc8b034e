/*
 * Hands the LoteEventosNFe from the request attribute "lote" to the DAO's
 * atualizarLoteEventosNFe200Enviado and returns the lot the DAO gives back. The constant holds the
 * method name.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.LoteEventosNFe;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class LoteEventosNFeService extends Service{
    
    public final static String ATUALIZAR_LOTE_EVENTOS_NFE200 = "atualizarLoteEventosNFe200";

    public LoteEventosNFe atualizarLoteEventosNFe200(CoreRequestContext request) throws ExceptionService, ExceptionDatabase{
        LoteEventosNFe lote = (LoteEventosNFe) request.getAttribute("lote");
        return DAOFactory.getInstance().getLoteEventosNFeDAO().atualizarLoteEventosNFe200Enviado(lote);
    }

}
