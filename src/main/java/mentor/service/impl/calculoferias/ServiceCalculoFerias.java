/*
 * Request entry point that takes the "colaboradores" list and the "periodo" date from the context
 * and hands them to a new CalculoFeriasColaborador.
 */
package mentor.service.impl.calculoferias;

import com.touchcomp.basementor.model.vo.FeriasColaborador;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceCalculoFerias extends Service {

    /**
     * Holds the same text as the method name below.
     */
    public static final String PREENCHER_FERIAS_COLABORADOR = "preencherFeriasColaborador";
    
    public List<FeriasColaborador> preencherFeriasColaborador(CoreRequestContext request) throws ExceptionService {
        List colaboradores = (List) request.getAttribute("colaboradores");
        Date periodo = (Date) request.getAttribute("periodo");
        return new CalculoFeriasColaborador().preencherFeriasPorColaborador(colaboradores, periodo);
    }

}
