package mentorcore.service.impl.rh;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.StatusFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import mentor.dao.DAOFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.rh.calculofolha.CalculoFolhaPagamentoUtilities;

import org.hibernate.Session;

/**
 * Postings of events into the payroll sheets (MovimentoFolha) of the periods opened, used by the
 * services that carry time-clock, bank-of-hours and closing values into the payroll.
 */
public final class LancamentoMovimentoFolha {

    private LancamentoMovimentoFolha() {
    }

    /**
     * A new payroll of the collaborator in the opening, not finished, with his company, function,
     * cost centre and kind of salary (not saved). Its status is the normal one (code 1); its days
     * are counted as ApuracaoFolhaCompPosteriorFrame counts them with no vacation or leave: 30 days
     * of month, or those from the admission on when admitted within the period (at most 30), the
     * Sundays of those days as days off, their holidays and working days, and as days worked the month's
     * less days off and holidays; it holds no 13th salary or vacation figures, and an item for
     * each of the collaborator's events of the period (EventoDAO.findEventoColaboradoresFolha) of
     * the opening's kind, with the event's value when it has one.
     */
    public static MovimentoFolha novoMovimento(AberturaPeriodo abertura, Colaborador colaborador) throws ExceptionService {
        MovimentoFolha mov = new MovimentoFolha();
        mov.setAberturaPeriodo(abertura);
        mov.setColaborador(colaborador);
        mov.setEmpresa(colaborador.getEmpresa());
        mov.setCentroCusto(colaborador.getCentroCusto());
        mov.setFuncao(colaborador.getFuncao());
        mov.setTipoSalario(colaborador.getTipoSalario());
        mov.setDataCadastro(new Date());
        mov.setFinalizado((short) 0);
        mov.setStatusFolha((StatusFolha) session().createQuery("from StatusFolha s where s.codigo = :normal")
                .setParameter("normal", (short) 1).setMaxResults(1).uniqueResult());
        HashMap dias = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(abertura.getDataInicio(), abertura.getDataFinal(),
                null, colaborador.toString());
        double diasMes = 30.0;
        if (colaborador.getDataAdmissao() != null && colaborador.getDataAdmissao().after(abertura.getDataInicio())) {
            HashMap admitido = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(colaborador.getDataAdmissao(), abertura.getDataFinal(),
                    null, colaborador.toString());
            diasMes = Math.min(30.0, (Double) admitido.get("DIAS_UTEIS") + (Double) admitido.get("DIAS_FOLGA") + (Double) admitido.get("DIAS_FERIADOS"));
            dias = admitido;
        }
        mov.setDiasMes(diasMes);
        mov.setDiasFolgas((Double) dias.get("DIAS_FOLGA"));
        mov.setDiasFeriados((Double) dias.get("DIAS_FERIADOS"));
        mov.setDiasUteis((Double) dias.get("DIAS_UTEIS"));
        mov.setDiasTrabalhados(diasMes - mov.getDiasFolgas() - mov.getDiasFeriados());
        mov.setDiasFaltosos(0.0);
        mov.setDiasFerias(0.0);
        mov.setDiasAfastamentos(0.0);
        mov.setDiasAfastamentoMaternidade(0.0);
        mov.setDiasAtestado(0.0);
        mov.setDiasDescontoDSR(0.0);
        mov.setBcInssFerias(0.0);
        mov.setVrInssFerias(0.0);
        mov.setVrIrrfFerias(0.0);
        mov.setBcFgtsFerias(0.0);
        mov.setVrFgtsFerias(0.0);
        mov.setBcInss13Sal(0.0);
        mov.setVrInss13Sal(0.0);
        mov.setVrIrrf13Sal(0.0);
        mov.setBcFgts13Sal(0.0);
        mov.setVrFgts13Sal(0.0);
        CoreRequestContext eventos = CoreRequestContext.newInstance().setAttribute("colaborador", colaborador)
                .setAttribute("dataInicial", abertura.getDataInicio()).setAttribute("dataFinal", abertura.getDataFinal());
        for (Object o : DAOFactory.getInstance().getEventoDAO().findEventoColaboradoresFolha(eventos)) {
            EventoColaborador e = (EventoColaborador) o;
            if (e.getTipoCalculoEvento().getTipoCalculo().equals(abertura.getTipoCalculo())) {
                ItemMovimentoFolha item = new ItemMovimentoFolha();
                item.setMovimentoFolha(mov);
                item.setEventoColaborador(e);
                item.setInformarReferencia((short) 0);
                item.setInformarValor((short) (e.getValor() != null && e.getValor() != 0.0 ? 1 : 0));
                item.setReferencia(0.0);
                item.setValor(e.getValor() != null ? e.getValor() : 0.0);
                mov.getItensMovimentoFolha().add(item);
            }
        }
        return mov;
    }

    /**
     * The payroll sheet of the collaborator in the first of the periods that has one, or null.
     */
    public static MovimentoFolha findMovimento(Collection<AberturaPeriodo> aberturas, Colaborador colaborador) {
        for (AberturaPeriodo a : aberturas) {
            MovimentoFolha mov = (MovimentoFolha) session().createQuery("from MovimentoFolha m where m.aberturaPeriodo = :abertura"
                    + " and m.colaborador = :colaborador")
                    .setParameter("abertura", a)
                    .setParameter("colaborador", colaborador)
                    .setMaxResults(1)
                    .uniqueResult();
            if (mov != null) {
                return mov;
            }
        }
        return null;
    }

    /**
     * The calculation type of the event in the kind of payroll of the sheet's period; when the
     * event has none of that kind, its first one.
     */
    public static TipoCalculoEvento findTipoCalculoEvento(MovimentoFolha mov, Evento evento) {
        TipoCalculoEvento tipo = null;
        if (mov.getAberturaPeriodo() != null && mov.getAberturaPeriodo().getTipoCalculo() != null) {
            tipo = (TipoCalculoEvento) session().createQuery("from TipoCalculoEvento t where t.evento = :evento and t.tipoCalculo = :tipo")
                    .setParameter("evento", evento)
                    .setParameter("tipo", mov.getAberturaPeriodo().getTipoCalculo())
                    .setMaxResults(1)
                    .uniqueResult();
        }
        if (tipo == null) {
            tipo = (TipoCalculoEvento) session().createQuery("from TipoCalculoEvento t where t.evento = :evento order by t.identificador")
                    .setParameter("evento", evento)
                    .setMaxResults(1)
                    .uniqueResult();
        }
        return tipo;
    }

    /**
     * Sets the reference and/or value of the event on the sheet: on its item of that event, or on a
     * new item with the collaborator's event (created when missing). A null reference or value
     * is left as it was.
     */
    public static ItemMovimentoFolha lancar(MovimentoFolha mov, TipoCalculoEvento tipo, Double referencia, Double valor) {
        ItemMovimentoFolha item = null;
        for (ItemMovimentoFolha i : mov.getItensMovimentoFolha()) {
            if (i.getEventoColaborador() != null && tipo.equals(i.getEventoColaborador().getTipoCalculoEvento())) {
                item = i;
            }
        }
        if (item == null) {
            item = new ItemMovimentoFolha();
            item.setMovimentoFolha(mov);
            item.setEventoColaborador(eventoColaborador(mov.getColaborador(), tipo));
            item.setInformarReferencia((short) 0);
            item.setInformarValor((short) 0);
            item.setReferencia(0.0);
            item.setValor(0.0);
            mov.getItensMovimentoFolha().add(item);
        }
        if (referencia != null) {
            item.setReferencia(referencia);
            item.setInformarReferencia((short) 1);
        }
        if (valor != null) {
            item.setValor(valor);
            item.setInformarValor((short) 1);
        }
        session().saveOrUpdate(mov);
        return item;
    }

    private static EventoColaborador eventoColaborador(Colaborador colaborador, TipoCalculoEvento tipo) {
        EventoColaborador e = (EventoColaborador) session().createQuery("from EventoColaborador e where e.colaborador = :colaborador"
                + " and e.tipoCalculoEvento = :tipo order by e.identificador desc")
                .setParameter("colaborador", colaborador)
                .setParameter("tipo", tipo)
                .setMaxResults(1)
                .uniqueResult();
        if (e == null) {
            e = new EventoColaborador();
            e.setColaborador(colaborador);
            e.setTipoCalculoEvento(tipo);
            e.setAtivo((short) 1);
            e.setEventoFixo((short) 0);
            session().save(e);
        }
        return e;
    }

    private static Session session() {
        return CoreBdUtil.getInstance().getSession();
    }
}
