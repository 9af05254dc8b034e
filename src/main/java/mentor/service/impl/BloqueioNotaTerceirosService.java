/*
 * Tells whether a third-party note is blocked by asking the DAO for blocks that match the request.
 */
package mentor.service.impl;

import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class BloqueioNotaTerceirosService extends Service {
	
	private static final TLogger logger = TLogger.get(BloqueioNotaTerceirosService.class);
	
	public static final String VERIFICA_BLOQUEIO = "verificaBloqueio";
	
	public Boolean verificaBloqueio(CoreRequestContext request){
		
		List bloqueios = DAOFactory.getInstance().getBloqueioNotaFiscalTerceirosDAO().verificaBloqueio(request);
		
		// Returns true only when the DAO list is non-null and has at least one element; a null or
		// empty list gives false.
		if(bloqueios != null && (bloqueios == null || !bloqueios.isEmpty())){
			return true;
		} else {
			return false;
		}
		
	}

}
