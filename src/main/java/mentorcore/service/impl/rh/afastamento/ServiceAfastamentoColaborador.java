package mentorcore.service.impl.rh.afastamento;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemPrevisaoFerias;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Leaves of the collaborators (AfastamentoColaborador) in the payroll: the leave a return in the
 * month closes, the days of leave in the payroll period and the acquisition periods of holidays a
 * long leave cuts. Maternity leaves are those whose SEFIP code starts with "Q".
 */
public class ServiceAfastamentoColaborador extends CoreService {

    private static final long DIA = 24L * 60 * 60 * 1000;
    /**
     * A leave of more than six months in the acquisition period loses the holidays of it.
     */
    private static final int DIAS_LIMITE_PERIODO_AQUISITIVO = 180;

    /**
     * The leave (not maternity) of the collaborator of the movement ("movFolha") whose return falls
     * in the movement's period.
     */
    public AfastamentoColaborador findAfasmentoComRetorno(CoreRequestContext request) throws ExceptionService {
        return findComRetorno((MovimentoFolha) request.getAttribute("movFolha"), false);
    }

    /**
     * The maternity leave of the collaborator of the movement ("movFolha") whose return falls in
     * the movement's period.
     */
    public AfastamentoColaborador findAfasmentoMaternidadeComRetorno(CoreRequestContext request) throws ExceptionService {
        return findComRetorno((MovimentoFolha) request.getAttribute("movFolha"), true);
    }

    /**
     * Fills the movement ("MOVIMENTO_FOLHA") with the first two leaves (not maternity) inside the
     * period "DATA_INICIO" to "DATA_FINAL" and their days in it.
     */
    public MovimentoFolha findDiasAfastados(CoreRequestContext request) throws ExceptionService {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("MOVIMENTO_FOLHA");
        Date inicio = (Date) request.getAttribute("DATA_INICIO");
        Date fim = (Date) request.getAttribute("DATA_FINAL");
        List<AfastamentoColaborador> afastamentos = findNoPeriodo(mov.getColaborador(), inicio, fim, false);
        double dias = 0.0;
        mov.setDataInicialAfastamento(null);
        mov.setDataFinalAfastamento(null);
        mov.setDataInicialSegundoAfastamento(null);
        mov.setDataFinalSegundoAfastamento(null);
        for (int i = 0; i < afastamentos.size() && i < 2; i++) {
            AfastamentoColaborador a = afastamentos.get(i);
            Date ini = maior(a.getDataAfastamento(), inicio);
            Date f = fimNoPeriodo(a, fim);
            if (i == 0) {
                mov.setDataInicialAfastamento(ini);
                mov.setDataFinalAfastamento(f);
            } else {
                mov.setDataInicialSegundoAfastamento(ini);
                mov.setDataFinalSegundoAfastamento(f);
            }
            dias += dias(ini, f);
        }
        mov.setDiasAfastamentos(dias);
        return mov;
    }

    /**
     * Fills the movement ("MOVIMENTO_FOLHA") with the maternity leave inside the period
     * "DATA_INICIO" to "DATA_FINAL" and its days in it.
     */
    public MovimentoFolha findDiasAfastamentosMaternidade(CoreRequestContext request) throws ExceptionService {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("MOVIMENTO_FOLHA");
        Date inicio = (Date) request.getAttribute("DATA_INICIO");
        Date fim = (Date) request.getAttribute("DATA_FINAL");
        List<AfastamentoColaborador> afastamentos = findNoPeriodo(mov.getColaborador(), inicio, fim, true);
        mov.setDataInicialMaternidade(null);
        mov.setDataFinalMaternidade(null);
        mov.setDiasAfastamentoMaternidade(0.0);
        if (!afastamentos.isEmpty()) {
            AfastamentoColaborador a = afastamentos.get(0);
            Date ini = maior(a.getDataAfastamento(), inicio);
            Date f = fimNoPeriodo(a, fim);
            mov.setDataInicialMaternidade(ini);
            mov.setDataFinalMaternidade(f);
            mov.setDiasAfastamentoMaternidade(dias(ini, f));
        }
        return mov;
    }

    /**
     * True when the fractions of the holidays of the item ("itemPrevisaoFerias") count up to
     * "periodo": no leave of more than six months fell in its acquisition period.
     */
    public Boolean verificarAfastamentoMapaFerias(CoreRequestContext request) throws ExceptionService {
        ItemPrevisaoFerias item = (ItemPrevisaoFerias) request.getAttribute("itemPrevisaoFerias");
        Date periodo = (Date) request.getAttribute("periodo");
        Date fim = item.getFimPeriodoAquisitivo();
        if (periodo != null && (fim == null || periodo.before(fim))) {
            fim = periodo;
        }
        return findLongo(item.getColaborador(), item.getInicioPeriodoAquisitivo(), fim) == null;
    }

    /**
     * Moves the acquisition period ("periodoAquisitivo") to start the day after the return of a
     * leave of more than six months that fell in it; the period then lasts one year.
     */
    public PeriodoAqFeriasColab verificarAfastamentoPeriodoAquisitivo(CoreRequestContext request) throws ExceptionService {
        PeriodoAqFeriasColab periodo = (PeriodoAqFeriasColab) request.getAttribute("periodoAquisitivo");
        AfastamentoColaborador a = findLongo(periodo.getColaborador(), periodo.getDataInicial(), periodo.getDataFinal());
        if (a != null) {
            Date inicio = somar(a.getDataRetorno(), Calendar.DAY_OF_YEAR, 1);
            periodo.setDataInicial(inicio);
            periodo.setDataFinal(somar(somar(inicio, Calendar.YEAR, 1), Calendar.DAY_OF_YEAR, -1));
        }
        return periodo;
    }

    private AfastamentoColaborador findComRetorno(MovimentoFolha mov, boolean maternidade) {
        return (AfastamentoColaborador) CoreBdUtil.getInstance().getSession()
                .createQuery("select a from AfastamentoColaborador a left join a.afastamentoSefip s where a.colaborador = :colaborador"
                        + " and a.dataRetorno between :inicio and :fim and " + condicaoMaternidade(maternidade)
                        + " order by a.dataRetorno desc")
                .setParameter("colaborador", mov.getColaborador())
                .setParameter("inicio", mov.getAberturaPeriodo().getDataInicio())
                .setParameter("fim", mov.getAberturaPeriodo().getDataFinal())
                .setMaxResults(1)
                .uniqueResult();
    }

    private List<AfastamentoColaborador> findNoPeriodo(Colaborador colaborador, Date inicio, Date fim, boolean maternidade) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select a from AfastamentoColaborador a left join a.afastamentoSefip s"
                        + " where a.colaborador = :colaborador and a.dataAfastamento <= :fim"
                        + " and (a.dataRetorno is null or a.dataRetorno >= :inicio) and " + condicaoMaternidade(maternidade)
                        + " order by a.dataAfastamento")
                .setParameter("colaborador", colaborador)
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .list();
    }

    /**
     * The last leave of more than six months of the collaborator, returned, that fell between the
     * dates.
     */
    private AfastamentoColaborador findLongo(Colaborador colaborador, Date inicio, Date fim) {
        List<AfastamentoColaborador> afastamentos = CoreBdUtil.getInstance().getSession()
                .createQuery("from AfastamentoColaborador a where a.colaborador = :colaborador and a.dataRetorno is not null"
                        + " and a.dataAfastamento <= :fim and a.dataRetorno >= :inicio order by a.dataRetorno desc")
                .setParameter("colaborador", colaborador)
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .list();
        for (AfastamentoColaborador a : afastamentos) {
            if (dias(a.getDataAfastamento(), a.getDataRetorno()) > DIAS_LIMITE_PERIODO_AQUISITIVO) {
                return a;
            }
        }
        return null;
    }

    private static String condicaoMaternidade(boolean maternidade) {
        return maternidade ? "s.codigo like 'Q%'"
                : "(a.afastamentoSefip is null or s.codigo not like 'Q%')";
    }

    /**
     * The last day of the leave in the period: the day before the return, or the period's end.
     */
    private static Date fimNoPeriodo(AfastamentoColaborador a, Date fim) {
        if (a.getDataRetorno() == null) {
            return fim;
        }
        Date ultimo = somar(a.getDataRetorno(), Calendar.DAY_OF_YEAR, -1);
        return ultimo.before(fim) ? ultimo : fim;
    }

    private static Date maior(Date a, Date b) {
        return a.after(b) ? a : b;
    }

    private static double dias(Date inicio, Date fim) {
        return Math.max(0, Math.round((fim.getTime() - inicio.getTime()) / (double) DIA) + 1);
    }

    private static Date somar(Date data, int campo, int quantidade) {
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(data);
        c.add(campo, quantidade);
        return c.getTime();
    }
}
