/*
 * Serves 13th-salary payroll lookups: each method takes a request context, pulls any inputs it
 * needs from named request attributes, and returns what the 13th-salary DAO obtained from
 * DAOFactory yields, with no state kept between calls.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceAno13Salario extends Service {

    /**
     * Each value spells the name of the method it fronts; FIND_VALOR_BASE_PAG_13 names
     * findValorPagAdd13, so constant and method names do not always match.
     */
    public static final String FIND_EVENTO_DESC_ADD_DEC_SALARIO = "findEventoDescAdd13";
    public static final String FIND_EVENTO_ADD_DEC_SALARIO = "findEventoAddDecSalario";
    public static final String FIND_EVENTO_PAG_DEC_SALARIO = "findEventoPagamentoDecSalario";

    public static final String FIND_MEDIA_SALARIO_DEC = "findMediaSalarioDec";

    public static final String FIND_VALOR_BASE_ADD_13 = "findValorBaseAdd13";
    public static final String FIND_VALOR_BASE_PAG_13 = "findValorPagAdd13";

    public TipoCalculoEvento findEventoDescAdd13(CoreRequestContext request){
        return DAOFactory.getInstance().getAno13oSalarioDAO().getEventoDescAdd13Salario();
    }

    public List findEventoAddDecSalario(CoreRequestContext request){
        return DAOFactory.getInstance().getAno13oSalarioDAO().getEventosFixosAdd13Salario();
    }

    public List findEventoPagamentoDecSalario(CoreRequestContext request){
        return DAOFactory.getInstance().getAno13oSalarioDAO().getEventosFixosPagamento13Salario();
    }

    /**
     * Needs the attributes "colaborador" (a Colaborador) and "ano" (an Integer); a value of
     * another type fails in the cast with ClassCastException before the DAO runs.
     */
    public List findMediaSalarioDec(CoreRequestContext request) throws ExceptionService{
        final Colaborador c = (Colaborador) request.getAttribute("colaborador");
        final Integer ano = (Integer) request.getAttribute("ano");
        return DAOFactory.getInstance().getAno13oSalarioDAO().getValorMediaSalarioDecimo(c, ano);
    }

    public Double findValorBaseAdd13(CoreRequestContext request){
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movimentoFolha");
        return DAOFactory.getInstance().getAno13oSalarioDAO().findValorBaseAdd13(mov);
    }

    /**
     * Reads the same "movimentoFolha" attribute as findValorBaseAdd13, but asks the DAO for the
     * payment base instead of the addition base.
     */
    public Double findValorPagAdd13(CoreRequestContext request){
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movimentoFolha");
        return DAOFactory.getInstance().getAno13oSalarioDAO().findValorBasePag13(mov);
    }

}
