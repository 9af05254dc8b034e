package mentorcore.service.impl.rh.homolognet;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Records of the work card (CTPS) of a collaborator kept before the payroll: earlier vacations
 * and leaves.
 */
public class ServiceAtualizacaoCTPS extends CoreService {

    /**
     * The vacations of the collaborator ("colaborador") registered as earlier records, by period.
     */
    public List<ColaboradorDadosFerias> buscarAtualizacaoFeriasAnteriores(CoreRequestContext request) throws ExceptionService {
        Colaborador colaborador = request.getAttribute("colaborador");
        return CoreBdUtil.getInstance().getSession().createQuery("from ColaboradorDadosFerias f where f.colaborador = :colaborador"
                + " order by f.dataInicioPeriodo")
                .setParameter("colaborador", colaborador)
                .list();
    }

    /**
     * The leaves of the collaborator ("colaborador"), by start date.
     */
    public List<AfastamentoColaborador> findAfastamentoColaborador(CoreRequestContext request) throws ExceptionService {
        Colaborador colaborador = request.getAttribute("colaborador");
        return CoreBdUtil.getInstance().getSession().createQuery("from AfastamentoColaborador a where a.colaborador = :colaborador"
                + " order by a.dataAfastamento")
                .setParameter("colaborador", colaborador)
                .list();
    }
}
