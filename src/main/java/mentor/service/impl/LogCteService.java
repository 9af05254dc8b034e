/*
 * Fetches the LogCte that the DAO's buscarUltimoLogCte returns for the Cte held in the request
 * attribute "cte". The constant holds the method name.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LogCte;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class LogCteService extends Service{
	
	public static String BUSCAR_ULTIMO_LOG_CTE = "buscarUltimoLogCte";
	
	public LogCte buscarUltimoLogCte(CoreRequestContext request) throws ExceptionService{
		
		Cte cte = (Cte)request.getAttribute("cte");		
		return DAOFactory.getInstance().getLogCteDAO().buscarUltimoLogCte(cte);
		
	}
	

}
