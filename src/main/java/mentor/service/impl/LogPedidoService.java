/*
 * Saves the LogPedido passed in the request attribute "log" through Service.simpleSave, using the
 * LogPedido DAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.LogPedido;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class LogPedidoService extends Service{
    
    public static String SAVE_LOG = "saveLogPedido";
    
    public void saveLogPedido(CoreRequestContext request) throws ExceptionService {
    
        LogPedido log = (LogPedido) request.getAttribute("log");
        
        // A missing log is skipped silently, with no save and no exception.
        if(log != null){
            Service.simpleSave(DAOFactory.getInstance().getLogPedidoDAO(), log);
        }        
    }

}
