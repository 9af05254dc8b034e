/*
 * Builds one FeriasColaborador per employee for a vacation run. For each employee it looks up the
 * open acquisition period, decides whether to continue that period or open the next one, and sets
 * maiorSalario. It then counts thirteenth-salary twelfths up to the end of the run's year and
 * subtracts those lost to leave. A second pass, after every record exists, sums absences booked in
 * payroll: the day query overwrites diasFaltosos and the hour query then adds to it, so that order
 * must be kept. Twelfths for employment and for leave use the same month walk, with a 15-day rule
 * for partial months.
 */
package mentor.service.impl.calculoferias;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.ferias.CalculoFeriasUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.ferias.UtilityCalculoPeriodoAqLicencaRemunerada;
import mentorcore.tools.DateUtil;

class CalculoFeriasColaborador {

    /**
     * Returns the records in the same order as the input list, one per employee; every element
     * must be a Colaborador or the cast fails.
     */
    public List<FeriasColaborador> preencherFeriasPorColaborador(List colaboradores, Date periodoFerias) throws ExceptionService {
        List<FeriasColaborador> addFerias = new ArrayList<>();
        HashMap resultado;
        FeriasColaborador ferias = new FeriasColaborador();
        for (Object object : colaboradores) {
            Colaborador c = (Colaborador) object;
            // The branches below expect "resul" to be a PeriodoAqFeriasColab, a
            // ColaboradorDadosFerias or a Colaborador, and expect "diasGozados" to hold days
            // already taken.
            resultado = (HashMap) ServiceFactory.getPeriodoAqFeriasColabService().execute(CoreRequestContext.newInstance().setAttribute("colaborador", c), "findPeriodoAquisitivoAbertoColaborador");
            Object obj = resultado.get("resul");
            Integer diasGozados = (Integer) (resultado.get("diasGozados"));
            // Days taken drop to 0 once the entitlement is used up, which later makes
            // setarPeriodoAquisitivo move on to the next period.
            diasGozados = getDiasGozados(diasGozados, c);
            if (obj instanceof PeriodoAqFeriasColab) {
                PeriodoAqFeriasColab periodo = (PeriodoAqFeriasColab) obj;
                // Verifica se é o único período.
                Integer diasPeriodo = DateUtil.diferenceDayBetweenDates(periodo.getDataInicial(), periodo.getDataFinal());
                // An open period shorter than 363 days (fechado not 1) is kept with its own dates;
                // otherwise a period is rebuilt from this one's start or end date, depending on
                // the days taken.
                if (diasPeriodo < 363 && !(periodo.getFechado().equals((short) 1))) {
                    ferias = createFeriasRestanteColetiva(periodo, diasGozados.doubleValue(), periodoFerias);
                } else {
                    ferias = createFeriasColaborador(periodo.getColaborador(), (long) 0, diasGozados.doubleValue(), periodo.getDataFinal(), periodoFerias, periodo.getDataInicial());
                }
            } else if (obj instanceof ColaboradorDadosFerias) {
                // Período para quando verificar um colaborador que ainda não iniciou nada no sistema, tendo outro sistema de gerenciamento anterior;
                ColaboradorDadosFerias colaboradorDados = (ColaboradorDadosFerias) obj;
                ferias = createFeriasColaborador(colaboradorDados.getColaborador(), colaboradorDados.getNumeroFaltas().longValue(), diasGozados.doubleValue(), colaboradorDados.getDataFimPeriodo(), periodoFerias, colaboradorDados.getDataInicioPeriodo());
            } else if (obj instanceof Colaborador) {
                // Período para quando não houver nada, o colaborador novo contratado;
                ferias = createFeriasColaborador(c, (long) 0, 0.0, getDataAdmissao(c.getDataAdmissao()), periodoFerias, c.getDataAdmissao());
            }
            ferias.setCentroCusto(c.getCentroCusto());
            // Needs the period, with its colaborador, to be set first, because the twelfths are
            // computed from its admission date.
            getAvosDec(ferias, periodoFerias);
            addFerias.add(ferias);
        }

        // Runs only after every record is built; within each record the day count must come first,
        // because it resets diasFaltosos and the hour count adds to that value.
        for (FeriasColaborador feriasColaborador : addFerias) {
            buscarNumeroFaltasDia(feriasColaborador);
            buscarNumeroFaltasHoras(feriasColaborador);
        }

        return addFerias;
    }

    /**
     * Compares days taken with the entitlement for the weekly schedule (jornadaSemanal); for
     * example, 30 taken against 30 allowed returns 0, while 10 taken returns 10.
     */
    private Integer getDiasGozados(Integer diasGozados, Colaborador c) throws ExceptionService {
        Integer diasDireitoFerias = (Integer) ServiceFactory.getItemDiasGozoFeriasService().execute(CoreRequestContext.newInstance().setAttribute("diasJornada", c.getJornadaSemanal()), "findDiasDireitoFerias");
        if (diasGozados >= diasDireitoFerias) {
            return 0;
        } else {
            return diasGozados;
        }
    }

    /**
     * Copies the colaborador and dates into a new PeriodoAqFeriasColab, starting with 0 absences,
     * and skips the leave and paid-licence checks that setarPeriodoAquisitivo runs.
     */
    private FeriasColaborador createFeriasRestanteColetiva(PeriodoAqFeriasColab periodo, Double diasGozados, Date periodoFerias) throws ExceptionService {
        FeriasColaborador ferias = new FeriasColaborador();
        ferias.setDiasFaltosos((long) 0);
        ferias.setDiasJaGozadosFerias(diasGozados);
        PeriodoAqFeriasColab periodoNovo = new PeriodoAqFeriasColab(periodo.getColaborador(), periodo.getDataInicial(), periodo.getDataFinal());
        ferias.setPeriodoAqFeriasColab(periodoNovo);
        ferias.setMaiorSalario(ColaboradorUtilities.atualizarMaiorSalarioFerias(ferias, periodo.getColaborador(), periodoFerias));
        return ferias;
    }

    /**
     * numeroFaltas is only an initial value; buscarNumeroFaltasDia replaces it whenever the
     * company has a tpFaltas event.
     */
    private FeriasColaborador createFeriasColaborador(Colaborador c, Long numeroFaltas, Double diasGozados, Date dataFinalPeriodo, Date periodo, Date dataInicialPeriodo) throws ExceptionService {
        FeriasColaborador fr = new FeriasColaborador();
        fr.setDiasFaltosos(numeroFaltas);
        setarPeriodoAquisitivo(c, fr, dataFinalPeriodo, diasGozados, dataInicialPeriodo);
        fr.setMaiorSalario(ColaboradorUtilities.atualizarMaiorSalarioFerias(fr, c, periodo));
        return fr;
    }

    private void setarPeriodoAquisitivo(Colaborador c, FeriasColaborador vo, Date dataFinalPeriodo, Double diasGozados, Date dataInicialPeriodo) throws ExceptionService {
        PeriodoAqFeriasColab periodoAq = new PeriodoAqFeriasColab();
        // With no days taken, the previous period counts as finished and the next one starts the
        // day after its end; otherwise the given start is kept and the end is placed one year
        // later.
        if (diasGozados == 0) {
            periodoAq = CalculoFeriasUtilities.createPeriodoAquisitivo(DateUtil.nextDays(dataFinalPeriodo, 1), setarDataFinalPeriodoGozado(dataFinalPeriodo), c);
        } else {
            periodoAq = CalculoFeriasUtilities.createPeriodoAquisitivo(dataInicialPeriodo, setarDataFinal(dataInicialPeriodo), c);
        }
        // Both checks run on the new period before it is attached to the record.
        verificarExistenciaAfastamentoPeriodoAquisitivo(periodoAq);
        verificarExistenciaLicencaRemunerada(periodoAq);
        vo.setDiasJaGozadosFerias(diasGozados);
        vo.setPeriodoAqFeriasColab(periodoAq);
    }

    /**
     * Adds one calendar year to the previous end. If that end is the 9th, the next period runs
     * from the 10th to the 9th of the same month a year later.
     */
    private Date setarDataFinalPeriodoGozado(Date extrairData) {
        GregorianCalendar calendario = new GregorianCalendar();
        calendario.setTime(extrairData);
        calendario.add(Calendar.YEAR, 1);
        return calendario.getTime();
    }

    private Date setarDataInicialPeriodoGozado(Date dataInicialPeriodo) {
        GregorianCalendar calendario = new GregorianCalendar();
        calendario.setTime(dataInicialPeriodo);
        calendario.add(Calendar.YEAR, 1);
        return calendario.getTime();
    }

    /**
     * A start on the 10th gives an end on the 9th of the same month in the next year, a full year
     * counting both ends.
     */
    private Date setarDataFinal(Date dataInicioPeriodo) {
        GregorianCalendar calendario = new GregorianCalendar();
        calendario.setTime(dataInicioPeriodo);
        calendario.add(Calendar.YEAR, 1);
        calendario.add(Calendar.DAY_OF_YEAR, -1);
        return calendario.getTime();
    }

    /**
     * Subtracting one day here is undone by the plus-one-day step in setarPeriodoAquisitivo, so
     * the period begins on the admission date.
     */
    private Date getDataAdmissao(Date dataAdmissao) {
        GregorianCalendar calendario = new GregorianCalendar();
        calendario.setTime(dataAdmissao);
        calendario.add(Calendar.DAY_OF_MONTH, -1);
        return calendario.getTime();
    }

    /**
     * Does nothing when the company has no tpFaltas event, leaving diasFaltosos as it was set at
     * creation.
     */
    private void buscarNumeroFaltasDia(FeriasColaborador feriasColaborador) {
        if (StaticObjects.getEmpresaRh().getTpFaltas() != null) {
            Colaborador c = feriasColaborador.getPeriodoAqFeriasColab().getColaborador();
            Date periodoInicial = feriasColaborador.getPeriodoAqFeriasColab().getDataInicial();
            Date periodoFina = feriasColaborador.getPeriodoAqFeriasColab().getDataFinal();
            TipoCalculoEvento evtFaltas = StaticObjects.getEmpresaRh().getTpFaltas();
            // Sums item.referencia of the absence event over payroll periods inside the
            // acquisition period. A payroll period that crosses the end date counts only under the
            // day-of-month limits on :diaPeriodoFinal and on the days left in the start month. One
            // that crosses the start date counts when its final day minus the start day is at
            // least 15.
            String query = " select "
                    + "        sum(item.referencia) as REFERENCIA "
                    + "         from "
                    + "        ItemMovimentoFolha item "
                    + "        where "
                    + "        item.movimentoFolha.colaborador = :colaborador "
                    + "        and        ((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio       "
                    + " and        item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) "
                    + "        or       (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataFim        "
                    + " and         item.movimentoFolha.aberturaPeriodo.dataFinal > :dataFim        "
                    + " and         (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoFinal <= 15 )"
                    + "        and         (:dataFimInicioPeriodo - :diaPeriodoInicial+1) < 15 ) "
                    + "        or         (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataInicio "
                    + "        and         item.movimentoFolha.aberturaPeriodo.dataFinal > :dataInicio "
                    + "         and         (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoInicial >= 15 ))) "
                    + "       and         item.eventoColaborador.tipoCalculoEvento = :evtFaltas ";
            // dataFimInicioPeriodo holds the number of days in the start month, so
            // (dataFimInicioPeriodo - diaPeriodoInicial + 1) is the number of days the period
            // covers in that month.
            Double referenciaFaltas = (Double) CoreBdUtil.getInstance().getSession().createQuery(query)
                    .setEntity("colaborador", c)
                    .setDate("dataInicio", periodoInicial)
                    .setDate("dataFim", periodoFina)
                    .setInteger("diaPeriodoFinal", DateUtil.dayFromDate(periodoFina))
                    .setInteger("diaPeriodoInicial", DateUtil.dayFromDate(periodoInicial))
                    .setInteger("dataFimInicioPeriodo", DateUtil.getCalendar(periodoInicial).getActualMaximum(Calendar.DAY_OF_MONTH))
                    .setEntity("evtFaltas", evtFaltas)
                    .uniqueResult();
            // sum() yields null when no row matches, which is treated the same as zero.
            if (referenciaFaltas != null && referenciaFaltas > 0) {
                feriasColaborador.setDiasFaltosos(referenciaFaltas.longValue());
            } else {
                feriasColaborador.setDiasFaltosos(0L);
            }
        }
    }

    private void verificarExistenciaAfastamentoPeriodoAquisitivo(PeriodoAqFeriasColab periodoAquisitivo) throws ExceptionService {
        CoreServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance().setAttribute("periodoAquisitivo", periodoAquisitivo), "verificarAfastamentoPeriodoAquisitivo");
    }

    /**
     * Does nothing when the company has no tpFaltaHoras event.
     */
    private void buscarNumeroFaltasHoras(FeriasColaborador feriasColaborador) {
        if (StaticObjects.getEmpresaRh().getTpFaltaHoras() != null) {
            Colaborador c = feriasColaborador.getPeriodoAqFeriasColab().getColaborador();
            Date periodoInicial = feriasColaborador.getPeriodoAqFeriasColab().getDataInicial();
            Date periodoFina = feriasColaborador.getPeriodoAqFeriasColab().getDataFinal();
            TipoCalculoEvento evtFaltas = StaticObjects.getEmpresaRh().getTpFaltaHoras();
            String query = " select "
                    + "        sum(item.referencia) as REFERENCIA "
                    + "         from "
                    + "        ItemMovimentoFolha item "
                    + "        where "
                    + "        item.movimentoFolha.colaborador = :colaborador "
                    + "        and        ((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio       "
                    + " and        item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) "
                    + "        or       (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataFim        "
                    + " and         item.movimentoFolha.aberturaPeriodo.dataFinal > :dataFim        "
                    + " and         (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoFinal <= 15 )"
                    + "        and         (:dataFimInicioPeriodo - :diaPeriodoInicial+1) < 15 ) "
                    + "        or         (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataInicio "
                    + "        and         item.movimentoFolha.aberturaPeriodo.dataFinal > :dataInicio "
                    + "         and         (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoInicial >= 15 ))) "
                    + "       and         item.eventoColaborador.tipoCalculoEvento = :evtFaltas ";
            Double referenciaFaltasHoras = (Double) CoreBdUtil.getInstance().getSession().createQuery(query)
                    .setEntity("colaborador", c)
                    .setDate("dataInicio", periodoInicial)
                    .setDate("dataFim", periodoFina)
                    .setInteger("diaPeriodoFinal", DateUtil.dayFromDate(periodoFina))
                    .setInteger("diaPeriodoInicial", DateUtil.dayFromDate(periodoInicial))
                    .setInteger("dataFimInicioPeriodo", DateUtil.getCalendar(periodoInicial).getActualMaximum(Calendar.DAY_OF_MONTH))
                    .setEntity("evtFaltas", evtFaltas)
                    .uniqueResult();
            if (referenciaFaltasHoras != null && referenciaFaltasHoras > 0) {
                // Converts hours to whole days using the employee's daily hours; for example, 16
                // hours at 8 hours a day adds 2 days to the count already set by the day query.
                Double referencia = ContatoFormatUtil.arrredondarNumero(referenciaFaltasHoras / c.getHorasTrabDia(), 0);
                referencia = feriasColaborador.getDiasFaltosos() + referencia;
                feriasColaborador.setDiasFaltosos(referencia.longValue());
            }
        }
    }

    private void verificarExistenciaLicencaRemunerada(PeriodoAqFeriasColab periodoAq) throws ExceptionService {
        (new UtilityCalculoPeriodoAqLicencaRemunerada()).verificarExistenciaLicencaRemunerada(periodoAq);
    }

    /**
     * Counts twelfths from admission to the last day of the year of periodoFerias. If admission
     * falls after that year, neither branch sets avosDec.
     */
    private void getAvosDec(FeriasColaborador ferias, Date periodoFerias) throws ExceptionService {
        GregorianCalendar dataAdmissao = new GregorianCalendar();
        GregorianCalendar dataDemissao = new GregorianCalendar();
        dataAdmissao.setTime(ferias.getPeriodoAqFeriasColab().getColaborador().getDataAdmissao());
        dataDemissao.setTime(DateUtil.intToDate(ToolDate.yearFromDate(periodoFerias), 12, 31));
        Colaborador colaborador = ferias.getPeriodoAqFeriasColab().getColaborador();
        boolean continuar = true;
        Integer avos = 0;
        // Admitted in the same year: the admission month is scored by getPrimeiroAvosDec, each
        // later month before the final one adds 1, and the final month is scored by
        // getUltimoAvosDec. For admission on 10 March: 31-10+1=22, which is at least 15, so 1;
        // April to November add 8; December adds 1; the total is 10.
        if (dataAdmissao.get(Calendar.YEAR) == dataDemissao.get(Calendar.YEAR)) {
            avos = getPrimeiroAvosDec(colaborador.getDataAdmissao(), dataDemissao.getTime());
            dataAdmissao.add(Calendar.MONTH, 1);
            dataAdmissao.getTime();
            while (true) {
                // The walk keeps the admission day of month, so it stops on the first step that
                // reaches the end date's month or passes the end date.
                if (dataAdmissao.before(dataDemissao) && dataAdmissao.get(Calendar.MONTH) != dataDemissao.get(Calendar.MONTH)) {
                    avos = avos + 1;
                    continuar = true;
                } else {
                    avos = getUltimoAvosDec(dataAdmissao.getTime(), dataDemissao.getTime(), colaborador, ferias) + avos;
                    continuar = false;
                }
                dataAdmissao.add(Calendar.MONTH, 1);
                if (!continuar) {
                    break;
                }
            }
            ferias.setAvosDec(avos.doubleValue());
        } else if (dataAdmissao.get(Calendar.YEAR) < dataDemissao.get(Calendar.YEAR)) {
            avos = dataDemissao.get(Calendar.MONTH) + 1;
            if (dataDemissao.get(Calendar.DAY_OF_MONTH) < 15) {
                avos--;
            } else {
                Date newData = periodoFerias;
                newData = DateUtil.nextMonth(newData, 1);
                newData = DateUtil.getDateFirstMonthDay(newData);
            }
            ferias.setAvosDec(avos.doubleValue());
        }
        // Runs after avosDec is set, because it subtracts leave twelfths from that value.
        verificarAfastamentoAnualDecimoTerceiro(ferias, periodoFerias);
    }

    /**
     * Adds 1 when the end day is 15 or later. It returns 0 when the end month equals the admission
     * month, so admission in the last month is not counted twice after getPrimeiroAvosDec.
     */
    private static Integer getUltimoAvosDec(Date dataP, Date dataDemissao, Colaborador c, FeriasColaborador f) {
        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        dataFinalFerias.setTime(dataP);
        GregorianCalendar dataFinalDemissao = new GregorianCalendar();
        dataFinalDemissao.setTime(dataDemissao);
        GregorianCalendar dtAdmissao = new GregorianCalendar();
        dtAdmissao.setTime(c.getDataAdmissao());
        if (dataFinalDemissao.get(Calendar.MONTH) == dtAdmissao.get(Calendar.MONTH)) {
            return 0;
        }
        Integer aux = dataFinalDemissao.get(Calendar.DAY_OF_MONTH);
        if (aux >= 15) {
            Date newData = dataP;
            newData = DateUtil.nextMonth(newData, 1);
            newData = DateUtil.getDateFirstMonthDay(newData);
            return 1;
        }
        return 0;
    }

    /**
     * When admission and end fall in the same month, the days between them are counted
     * inclusively; otherwise the days from admission to the end of the admission month are
     * counted. Either way, 15 or more days earns a twelfth.
     */
    private static Integer getPrimeiroAvosDec(Date dataAdmissao, Date dataDemissao) {
        GregorianCalendar dataAdm = new GregorianCalendar();
        dataAdm.setTime(dataAdmissao);
        GregorianCalendar dataDem = new GregorianCalendar();
        dataDem.setTime(dataDemissao);
        if (dataAdm.get(Calendar.MONTH) == dataDem.get(Calendar.MONTH)) {
            Integer aux = dataDem.get(Calendar.DAY_OF_MONTH) - dataAdm.get(Calendar.DAY_OF_MONTH) + 1;
            if (aux >= 15) {
                return 1;
            }
        } else {
            // getLastDayOnMonth takes a one-based month, so the zero-based Calendar month is
            // shifted by one.
            Integer aux = DateUtil.getLastDayOnMonth(dataAdm.get(Calendar.YEAR), dataAdm.get(Calendar.MONTH) + 1) - dataAdm.get(Calendar.DAY_OF_MONTH) + 1;
            if (aux >= 15) {
                return 1;
            } else {
                return 0;
            }
        }

        return 0;
    }

    /**
     * Finalidade do metodo é saber se o colaborador teve algum afastamento
     * durante o período de pagamento do décimo terceiro. Conforme é afastado o
     * funcionario vai perdendo avos para o décimo terceiro.
     */
    private static void verificarAfastamentoAnualDecimoTerceiro(FeriasColaborador ferias, Date periodo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        Integer ano = DateUtil.yearFromDate(periodo);
        request.setAttribute("ano", ano);
        request.setAttribute("colaborador", ferias.getPeriodoAqFeriasColab().getColaborador());
        List afastamentos = new ArrayList();
        // The list is expected to hold AfastamentoColaborador items for this employee and year.
        afastamentos = (List) CoreServiceFactory.getServicePagamentoDecTerceiroSalario().execute(request, "findAfastamentoPagamentoDec");
        // With no leave, the twelfths from getAvosDec stand unchanged.
        if (afastamentos.isEmpty()) {
            return;
        }
        Integer avos = ferias.getAvosDec().intValue();
        Date primeiroJaneiro = DateUtil.intToDate(ano, 1, 1);
        Integer avosAfastamentos = 0;
        for (Object obj : afastamentos) {
            AfastamentoColaborador afastamento = (AfastamentoColaborador) obj;
            // Leave starting on or before 1 January counts only when it has ended by periodo,
            // measured from its start to its return.
            if (afastamento.getDataAfastamento().before(primeiroJaneiro) || afastamento.getDataAfastamento().equals(primeiroJaneiro)) {
                if ((afastamento.getDataRetorno() != null) && (afastamento.getDataRetorno().before(periodo) || afastamento.getDataRetorno().equals(periodo))) {
                    avosAfastamentos = getAvosAfastamentos(afastamento.getDataAfastamento(), afastamento.getDataRetorno()) + avosAfastamentos;
                }
            } else {
                // Leave starting after 1 January that is still open, or ends on or after periodo,
                // is measured up to periodo.
                if (afastamento.getDataAfastamento().after(primeiroJaneiro) && ((afastamento.getDataRetorno() == null) || afastamento.getDataRetorno().after(periodo) || afastamento.getDataRetorno().equals(periodo))) {
                    avosAfastamentos = getAvosAfastamentos(afastamento.getDataAfastamento(), periodo) + avosAfastamentos;
                } else {
                    // Leave starting after 1 January that ends before periodo is measured up to
                    // its return.
                    if ((afastamento.getDataAfastamento().after(primeiroJaneiro)) && (afastamento.getDataRetorno() != null) && afastamento.getDataRetorno().before(periodo)) {
                        avosAfastamentos = getAvosAfastamentos(afastamento.getDataAfastamento(), afastamento.getDataRetorno()) + avosAfastamentos;
                    }
                }
            }
        }
        // Clamped at zero, so longer leave cannot make the twelfths negative.
        ferias.setAvosDec(((avos.doubleValue() - avosAfastamentos.doubleValue()) < 0.0 ? 0 : (avos.doubleValue() - avosAfastamentos.doubleValue())));
    }

    /**
     * Counts leave twelfths with the same month walk as getAvosDec. For leave from 20 February to
     * 10 May: first month 0 (19 days worked, at least 15), March and April add 2, May adds 0
     * (31-9=22 days worked); the total is 2.
     */
    private static Integer getAvosAfastamentos(Date dataInicial, Date dataFim) {
        boolean continuar = false;
        Integer avos = 0;
        GregorianCalendar dataInicio = new GregorianCalendar();
        dataInicio.setTime(dataInicial);
        GregorianCalendar dataFinal = new GregorianCalendar();
        dataFinal.setTime(dataFim);
        if (dataInicio.get(Calendar.YEAR) == dataFinal.get(Calendar.YEAR)) {
            avos = getPrimeiroAvosDecAfastamento(dataInicial, dataFinal.getTime());
            dataInicio.add(Calendar.MONTH, 1);
            dataInicio.getTime();
            while (true) {
                if (dataInicio.before(dataFinal) && dataInicio.get(Calendar.MONTH) != dataFinal.get(Calendar.MONTH)) {
                    avos = avos + 1;
                    continuar = true;
                } else {
                    avos = getUltimoAvosDecAfastamento(dataInicio.getTime(), dataFinal.getTime(), dataInicial) + avos;
                    continuar = false;
                }
                dataInicio.add(Calendar.MONTH, 1);
                if (!continuar) {
                    break;
                }
            }
        } else if (dataInicio.get(Calendar.YEAR) < dataFinal.get(Calendar.YEAR)) {
            avos = dataFinal.get(Calendar.MONTH) + 1;
            if (dataFinal.get(Calendar.DAY_OF_MONTH) < 15) {
                avos--;
            }
        } else {
            return 0;
        }
        return avos;
    }

    private static Integer getPrimeiroAvosDecAfastamento(Date dataAdmissao, Date dataDemissao) {
        GregorianCalendar dataAdm = new GregorianCalendar();
        dataAdm.setTime(dataAdmissao);
        GregorianCalendar dataDem = new GregorianCalendar();
        dataDem.setTime(dataDemissao);
        if (dataAdm.get(Calendar.MONTH) == dataDem.get(Calendar.MONTH)) {
            Integer aux = dataDem.get(Calendar.DAY_OF_MONTH) - dataAdm.get(Calendar.DAY_OF_MONTH) + 1;
            if (aux >= 15) {
                return 1;
            }
        } else {
            // When start and end months differ, a leave twelfth is lost only if fewer than 15 days
            // were worked before the leave began.
            Integer DIAS_TRABALHAOS = dataAdm.get(Calendar.DAY_OF_MONTH) - 1;
            if (DIAS_TRABALHAOS < 15 && dataAdm.get(Calendar.DAY_OF_MONTH) != 16) {
                return 1;
            } else {
                return 0;
            }
        }
        return 0;
    }

    private static Integer getUltimoAvosDecAfastamento(Date dataP, Date dataDemissao, Date dataAdmissao) {
        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        dataFinalFerias.setTime(dataP);
        GregorianCalendar dataFinalDemissao = new GregorianCalendar();
        dataFinalDemissao.setTime(dataDemissao);
        GregorianCalendar dtAdmissao = new GregorianCalendar();
        dtAdmissao.setTime(dataAdmissao);
        if (dataFinalDemissao.get(Calendar.MONTH) == dtAdmissao.get(Calendar.MONTH)) {
            return 0;
        }
        Integer DIAS_AFASTADOS = dataFinalDemissao.get(Calendar.DAY_OF_MONTH) - 1;
        // Days worked after return are the month's length minus the days before the return day;
        // fewer than 15 loses the twelfth, unless the return is on the 16th.
        Integer DIAS_TRABALHAOS = dataFinalDemissao.getActualMaximum(Calendar.DAY_OF_MONTH) - DIAS_AFASTADOS;
        if (DIAS_TRABALHAOS < 15 && dataFinalDemissao.get(Calendar.DAY_OF_MONTH) != 16) {
            return 1;
        } else {
            return 0;
        }
    }

}
