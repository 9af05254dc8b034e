/*
 * Passes the request's colaborador to the PeriodoAqFeriasColab DAO's
 * findDataFinalPeriodoAquisitivoAbertoColaborador and returns its HashMap unchanged; the
 * constant's value equals the method's name.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class PeriodoAqFeriasColabService extends Service {

    public static final String FIND_PERIDO_AQUISITIVO_ABERTO_COLABORADOR = "findPeriodoAquisitivoAbertoColaborador";

    public HashMap findPeriodoAquisitivoAbertoColaborador(CoreRequestContext request) throws ExceptionService {        
        // The attribute is cast without a check, so any value other than a Colaborador or null
        // fails with ClassCastException.
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");        
        return DAOFactory.getInstance().getPeriodoAqFeriasColabDAO().findDataFinalPeriodoAquisitivoAbertoColaborador(colaborador);        
    }
}
