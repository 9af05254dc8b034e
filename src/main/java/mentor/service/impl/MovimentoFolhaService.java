package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import java.util.Date;
import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Payroll movements (one per collaborator and period opening) and the records the payroll files
 * take from them.
 */
public class MovimentoFolhaService extends Service {

    /**
     * The latest leave of the collaborator (COLABORADOR) begun by the payroll date (DATA_FOLHA).
     */
    public AfastamentoColaborador findAfastamentoColaborador(CoreRequestContext request) {
        return (AfastamentoColaborador) CoreBdUtil.getInstance().getSession()
                .createQuery("from AfastamentoColaborador a where a.colaborador = :colaborador and a.dataAfastamento <= :data"
                        + " order by a.dataAfastamento desc")
                .setParameter("colaborador", request.getAttribute("COLABORADOR"))
                .setParameter("data", request.getAttribute("DATA_FOLHA"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The movement of the collaborator in the period opening (abertura).
     */
    public MovimentoFolha findMovimentofolhaAbertura(CoreRequestContext request) {
        return (MovimentoFolha) CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.colaborador = :colaborador and m.aberturaPeriodo = :abertura")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("abertura", request.getAttribute("abertura"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The latest period opening with movements of the company (empresa).
     */
    public AberturaPeriodo findUltimaDataFolha(CoreRequestContext request) {
        return (AberturaPeriodo) CoreBdUtil.getInstance().getSession()
                .createQuery("select a from MovimentoFolha m inner join m.aberturaPeriodo a where m.empresa = :empresa"
                        + " order by a.dataInicio desc, a.indice desc")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The movements of the collaborator of the movement (movimentoFolha) in the openings of the
     * same month (periodo) up to its index (indice): those the month's INSS is worked out on.
     */
    public List findMovimentosPorPeriodoIndice(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movimentoFolha");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.colaborador = :colaborador and m.aberturaPeriodo.dataInicio = :periodo"
                        + " and m.aberturaPeriodo.indice <= :indice order by m.aberturaPeriodo.indice")
                .setParameter("colaborador", mov.getColaborador())
                .setParameter("periodo", (Date) request.getAttribute("periodo"))
                .setParameter("indice", request.getAttribute("indice"))
                .list();
    }

    /**
     * The movements of the company (empresa, its id) in the openings of the month (PERIODO) of the
     * payroll kind (TIPO_FOLHA), by collaborator.
     */
    public List buscarColaboradoresSefip(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.empresa.identificador = :empresa and m.aberturaPeriodo.dataInicio = :periodo"
                        + " and m.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha order by m.colaborador.numeroRegistro")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("periodo", (Date) request.getAttribute("PERIODO"))
                .setParameter("tipoFolha", request.getAttribute("TIPO_FOLHA"))
                .list();
    }

    /**
     * The collaborators (their lines) allocated to the service taker (aloc).
     */
    public List buscarColaboradoresSefipTomador(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemAlocadorTomadorServico i where i.alocadorTomador = :aloc order by i.identificador")
                .setParameter("aloc", request.getAttribute("aloc"))
                .list();
    }
}
