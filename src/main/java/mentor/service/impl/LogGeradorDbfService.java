/*
 * Returns the LogGeradorDbf found by the DAO's pesquisarUltimoLog, which receives the whole
 * request. The result is cast, so any other object type fails with ClassCastException.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.LogGeradorDbf;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class LogGeradorDbfService extends Service {
    
    public static String PESQUISAR_ULTIMO_LOG = "pesquisarUltimoLog";
    
    public LogGeradorDbf pesquisarUltimoLog(CoreRequestContext request) throws ExceptionDatabase {
        return (LogGeradorDbf) DAOFactory.getInstance().getLogGeradorDbfDAO().pesquisarUltimoLog(request);
    }

}
