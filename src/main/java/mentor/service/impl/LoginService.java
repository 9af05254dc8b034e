/*
 * Saves logins and checks whether a login name is already registered. Both go through the login
 * DAO, with input from the "login" request attribute.
 */
package mentor.service.impl;

import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class LoginService extends Service {
    
    public final static String VERIFICAR_LOGIN_CADASTRADO = "verificarLoginCadastrado";
    private TLogger logger = TLogger.get(LoginService.class);
    
    public final static String INSERT_LOGIN = "insertLogin";
    public final static String ATTB_USUARIO = "USUARIO";
    public final static String ATTB_RECURSOS = "RECURSOS";

    /**
     * Returns Boolean true after saveOrUpdate succeeds. A database failure is logged and turned
     * into a null result, so callers must test for null rather than catch an exception.
     */
    public Object insertLogin(CoreRequestContext request) {
        Object login = request.getAttribute("login");
        
        try {
            DAOFactory.getInstance().getLoginDAO().saveOrUpdate(login);
        } catch (ExceptionDatabase e) {
            logger.error(e.getMessage(), e);
            return null;
        }
        
        return new Boolean(true);
    }
    
    public boolean verificarLoginCadastrado(CoreRequestContext r){
    	String login = (String) r.getAttribute("login");
    	Boolean b = DAOFactory.getInstance().getLoginDAO().verificarLoginCadastrado(login);
    	// The Boolean from the DAO is unboxed on return, so a null would throw
    	// NullPointerException.
    	return b;
    }

}
