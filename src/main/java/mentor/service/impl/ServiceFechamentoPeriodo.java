package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.rh.LancamentoMovimentoFolha;

/**
 * Closing of the payrolls of a period opening.
 */
public class ServiceFechamentoPeriodo extends Service {

    private static final short FINALIZADO = 1;

    /**
     * How many payrolls of the opening (abertura) are still open (not finished).
     */
    public Long buscarFolhasAbertas(CoreRequestContext request) {
        return ((Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(m) from MovimentoFolha m where m.aberturaPeriodo = :abertura"
                        + " and (m.finalizado is null or m.finalizado <> :finalizado)")
                .setParameter("abertura", request.getAttribute("abertura"))
                .setParameter("finalizado", FINALIZADO)
                .uniqueResult()).longValue();
    }

    /**
     * The net pay of all the payrolls of the opening (abertura).
     */
    public Double buscarValorLiquidoAbertura(CoreRequestContext request) {
        Number total = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(m.vrSalarioLiquido) from MovimentoFolha m where m.aberturaPeriodo = :abertura")
                .setParameter("abertura", request.getAttribute("abertura"))
                .uniqueResult();
        return total == null ? 0.0 : total.doubleValue();
    }

    /**
     * Finishes every payroll of the opening (abertura); answers how many were finished.
     */
    public Integer fecharFolhasPorPeriodo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("update MovimentoFolha m set m.finalizado = :finalizado where m.aberturaPeriodo = :abertura")
                .setParameter("finalizado", FINALIZADO)
                .setParameter("abertura", request.getAttribute("abertura"))
                .executeUpdate();
    }

    /**
     * The payrolls of the collaborators (COLABORADORES) that have none in the payroll opening
     * (ABERTURA, the period opened; or the opening of the payroll of the period PERIODO, its final
     * date), made as the individual creation makes one (LancamentoMovimentoFolha.novoMovimento).
     * Answers the payrolls made.
     */
    public List<MovimentoFolha> criarFolhaColaboradorIndividual(CoreRequestContext request) throws ExceptionService {
        Date periodo = (Date) request.getAttribute("PERIODO");
        AberturaPeriodo abertura = request.getAttribute("ABERTURA") != null ? (AberturaPeriodo) request.getAttribute("ABERTURA")
                : (AberturaPeriodo) CoreBdUtil.getInstance().getSession()
                .createQuery("from AberturaPeriodo a where a.dataFinal = :periodo and a.tipoCalculo.tipoFolha = :tipoFolha"
                        + " order by a.identificador")
                .setParameter("periodo", periodo)
                .setParameter("tipoFolha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .setMaxResults(1)
                .uniqueResult();
        if (abertura == null) {
            throw new ExceptionService("Não existe abertura de período da folha de pagamento para o período.");
        }
        List<MovimentoFolha> criadas = new ArrayList<>();
        for (Colaborador colaborador : (List<Colaborador>) request.getAttribute("COLABORADORES")) {
            if (LancamentoMovimentoFolha.findMovimento(Collections.singletonList(abertura), colaborador) != null) {
                continue;
            }
            MovimentoFolha mov = LancamentoMovimentoFolha.novoMovimento(abertura, colaborador);
            mov.setEmpresaColaborador(colaborador.getEmpresa());
            CoreBdUtil.getInstance().getSession().save(mov);
            criadas.add(mov);
        }
        return criadas;
    }
}
