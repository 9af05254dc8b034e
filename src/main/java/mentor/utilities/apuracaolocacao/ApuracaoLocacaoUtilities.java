/*
 * Computes rental billing for a list of rental contracts. Each contract gets asset lines holding
 * one quantity-and-value line per charging event, function lines copied from the contract, and
 * warehouse lines valued from stock movements; then each contract is totalled, and contracts with
 * nothing to charge are dropped. buildApuracaoLocacaoContrato is the entry point: it stores the
 * period, cut-off date, date range and days count in static fields that the private helpers read
 * instead of taking parameters, and it resets dataUltimaApuracao for each contract before building
 * that contract's lines. Asset quantities come from date arithmetic (days, weeks, month fractions)
 * or from meter readings fetched through the collection service. Warehouse values come from
 * stock-balance queries priced by CompValidacaoContatoLocacao.
 */
package mentor.utilities.apuracaolocacao;

import com.touchcomp.basementor.constants.enums.contratolocacao.EnumValidacaoContratoLocacaoVarEspeciais;
import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoArmazem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoArmazemNotas;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBemEvento;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoFuncao;
import com.touchcomp.basementor.model.vo.AvaliadorExpFormulas;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.ContratoLocacaoFuncao;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EventoCobrancaLocacao;
import com.touchcomp.basementor.model.vo.ItemContratoLocacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.contratolocacao.ExceptionValidacaoContratoLocacao;
import com.touchcomp.basementorservice.components.contratolocacao.CompValidacaoContatoLocacao;
import com.touchcomp.basementorservice.service.impl.apuracaolocacao.ServiceApuracaoLocacaoImpl;
import com.touchcomp.basementorservice.service.impl.pessoa.ServicePessoaImpl;
import com.touchcomp.basementorservice.service.impl.saldoestoque.ServiceSaldoEstoqueImpl;
import com.touchcomp.basementorservice.service.impl.tipomovimento.ServiceTipoMovimentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

public class ApuracaoLocacaoUtilities {

    /**
     * Services are looked up once, when the class loads, from the application context; the
     * warehouse valuation helpers near the end of the class use them.
     */
    private final static ServiceApuracaoLocacaoImpl serviceApuracaoLocacaoImpl = Context.get(ServiceApuracaoLocacaoImpl.class);

    private final static ServiceSaldoEstoqueImpl serviceSaldoEstoqueImpl = Context.get(ServiceSaldoEstoqueImpl.class);

    private final static ServiceTipoMovimentoImpl serviceTipoMovimentoImpl = Context.get(ServiceTipoMovimentoImpl.class);

    private final static ServicePessoaImpl servicePessoaImpl = Context.get(ServicePessoaImpl.class);

    /**
     * When non-null, day and month quantities are counted incrementally from the last billing up
     * to dataApuracao, and the meter-reading window is cut to this month; when null, the whole
     * date range is billed.
     */
    private static Date periodo;
    /**
     * Cut-off date of the current run. Day and month counting stop here, and assets starting after
     * it are skipped when date editing is enabled.
     */
    private static Date dataApuracao;
    /**
     * Last billing date of the contract being processed, without time. It is reassigned for every
     * contract inside the main loop, and every check treats null as no earlier billing.
     */
    private static Date dataUltimaApuracao;
    /**
     * Date range used by the warehouse stock queries. getReferencia and getPontoControleReferencia
     * declare locals with the same names that hide these fields.
     */
    private static Date dataInicial;
    private static Date dataFinal;
    /**
     * Passed to the pricing component as the days count when valuing stays.
     */
    private static Integer diasApurado;

    /**
     * ************************************************************************************************** Gerar apuracao
     * contratos contratoLocacao: contrados a serem apurados.
     * <p/>
     * periodo: periodo pelo qual sera gerado a apuracao. dataapuracao: data ate qual os contratos serao apurados.
     * dataInicial: data inicial ate qual os contratos serap apurados. dataFinal: data final ate qual os contratos serao
     * apurados. diasApurado: dias das fichas tecnicas que serap apuradas.
	 *************************************************************************************************** 
     */
    public static List<ApuracaoLocacaoContrato> buildApuracaoLocacaoContrato(List<ContratoLocacao> contratos, Date periodo, Date dataApuracao, Date dataInicial, Date dataFinal, Integer diasApurado) throws
            ExceptionService, ExceptionValidacaoContratoLocacao, ExceptionAvaliadorExpressoes {

        // The helpers read these fields rather than parameters, so they must be set before any
        // contract is built; each call overwrites the values of the previous one.
        ApuracaoLocacaoUtilities.periodo = periodo;
        ApuracaoLocacaoUtilities.dataApuracao = dataApuracao;
        ApuracaoLocacaoUtilities.dataInicial = dataInicial;
        ApuracaoLocacaoUtilities.dataFinal = dataFinal;
        ApuracaoLocacaoUtilities.diasApurado = diasApurado;

        List<ApuracaoLocacaoContrato> apuracaoLocacaoContratoToReturn = new ArrayList<ApuracaoLocacaoContrato>();

        for (ContratoLocacao contratoLocacao : contratos) {
            CoreRequestContext context = new CoreRequestContext();

            context.setAttribute("idContrato", contratoLocacao.getIdentificador());

            // Time is stripped so that the equality tests against date-only values in
            // isAtivoVigente, referenciaMensal and referenciaDiaria can match.
            dataUltimaApuracao = DateUtil.dataSemHora((Date) ServiceFactory.getServiceApuracaoLocacao().execute(context, "getUltimaDataApuracao"));

            ApuracaoLocacaoContrato apuracaoLocacaoContratoToAdd = new ApuracaoLocacaoContrato();

            apuracaoLocacaoContratoToAdd.setContratoLocacao(contratoLocacao);

            // Each builder receives the parent line so the children it creates point back to it.
            // The contract's total is not set here; it is filled in after the loop.
            apuracaoLocacaoContratoToAdd.setApuracaoLocacaoContratoBem(getApuracaoLocacaoContratoBem(apuracaoLocacaoContratoToAdd));

            apuracaoLocacaoContratoToAdd.setApuracaoLocacaoContratoFuncao(getApuracaoLocacaoContratoFuncao(apuracaoLocacaoContratoToAdd));

            apuracaoLocacaoContratoToAdd.setApuracaoLocacaoControleArmazem(getApuracaoLocacaoContratoArmazem(apuracaoLocacaoContratoToAdd));

            apuracaoLocacaoContratoToReturn.add(apuracaoLocacaoContratoToAdd);
        }

        // Totals must be computed before filtering, because clearValoresZeradosContratos decides
        // on valorTotal.
        setValorTotal(apuracaoLocacaoContratoToReturn);

        return clearValoresZeradosContratos(apuracaoLocacaoContratoToReturn);
    }

    /**
     * Only links with statusAtivo equal to 1 that pass isAtivoVigente produce a line.
     * isAtivoVigente may fill missing start and end dates on the link, and getReferencia later
     * reads those dates.
     */
    private static List<ApuracaoLocacaoContratoBem> getApuracaoLocacaoContratoBem(ApuracaoLocacaoContrato apuracaoLocacaoContrato) throws ExceptionService {
        List<ApuracaoLocacaoContratoBem> apuracaoLocacaoContratoBemToReturn = new ArrayList<ApuracaoLocacaoContratoBem>();

        for (ItemContratoLocacao i : apuracaoLocacaoContrato.getContratoLocacao().getItensContratoLocacao()) {
            for (ContratoLocacaoBem contratoLocacaoBem : i.getContratoLocacaoBem()) {
                if ((contratoLocacaoBem.getStatusAtivo() == 1) && isAtivoVigente(contratoLocacaoBem)) {

                    // Each asset starts from its own copy of the contract's last billing date, so
                    // the replacement made per event does not leak into other assets.
                    Date ultimaApuracao = dataUltimaApuracao;

                    ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBemToAdd = new ApuracaoLocacaoContratoBem();

                    apuracaoLocacaoContratoBemToAdd.setApuracaoLocacaoContrato(apuracaoLocacaoContrato);

                    apuracaoLocacaoContratoBemToAdd.setContratoLocacaoBem(contratoLocacaoBem);

                    // The management account is taken from the asset itself, not from the contract
                    // item.
                    apuracaoLocacaoContratoBemToAdd.setContaGerencial(contratoLocacaoBem.getAtivo().getContaGerencial());

                    apuracaoLocacaoContratoBemToAdd.setApuracaoLocacaoContratoBemEvento(getApuracaoLocacaoContratoBemEvento(contratoLocacaoBem, ultimaApuracao));

                    apuracaoLocacaoContratoBemToReturn.add(apuracaoLocacaoContratoBemToAdd);
                }
            }

        }

        return apuracaoLocacaoContratoBemToReturn;
    }

    /**
     * Builds one line per charging event of the asset link, each with quantity, unit value and
     * totals. An event list with no elements yields an empty list.
     */
    private static List<ApuracaoLocacaoContratoBemEvento> getApuracaoLocacaoContratoBemEvento(ContratoLocacaoBem contratoLocacaoBem, Date ultimaApuracao) throws ExceptionService {
        List<ApuracaoLocacaoContratoBemEvento> apuracaoLocacaoContratoBemEventoToReturn = new ArrayList<ApuracaoLocacaoContratoBemEvento>();

        for (EventoCobrancaLocacao eventoCobrancaLocacao : contratoLocacaoBem.getEventoCobrancaLocacao()) {
            ApuracaoLocacaoContratoBemEvento apuracaoLocacaoContratoBemEventoToAdd = new ApuracaoLocacaoContratoBemEvento();

            // When the service finds no earlier billing line for this link, counting starts from
            // the link's own start date instead of the contract's last billing. Once replaced, the
            // date stays replaced for the remaining events of the same link. The service is
            // queried once per event.
            if (verificarContratoLocacaoBemGerado(contratoLocacaoBem)) {
                ultimaApuracao = contratoLocacaoBem.getDataInicial();
            }

            apuracaoLocacaoContratoBemEventoToAdd.setEventoCobrancaLocacao(eventoCobrancaLocacao);

            // The quantity depends on the event's charging type. The gross total is quantity times
            // unit value, and the net total starts equal to the gross.
            apuracaoLocacaoContratoBemEventoToAdd.setReferencia(getReferencia(eventoCobrancaLocacao, ultimaApuracao));

            apuracaoLocacaoContratoBemEventoToAdd.setValor(eventoCobrancaLocacao.getValor());

            apuracaoLocacaoContratoBemEventoToAdd.setValorTotal(getValorTotal(apuracaoLocacaoContratoBemEventoToAdd.getReferencia(), apuracaoLocacaoContratoBemEventoToAdd.getValor()));

            apuracaoLocacaoContratoBemEventoToAdd.setValorTotalLiquido(apuracaoLocacaoContratoBemEventoToAdd.getValorTotal());

            apuracaoLocacaoContratoBemEventoToReturn.add(apuracaoLocacaoContratoBemEventoToAdd);

        }

        return apuracaoLocacaoContratoBemEventoToReturn;
    }

    /**
     * Both arguments unbox, so null in either throws NullPointerException. Example: a quantity of
     * 10 days at 25.0 per unit gives 250.0.
     */
    private static Double getValorTotal(Double referencia, Double valor) {
        return referencia * valor;
    }

    /**
     * Works out the quantity for one event. The counting start is clamped to the contract start,
     * the range can be overridden by the asset link's own dates, and the counting formula is then
     * chosen by tipoCobranca.
     */
    private static Double getReferencia(EventoCobrancaLocacao eventoCobrancaLocacao, Date ultimaApuracao) throws ExceptionService {
        Short tipoCobranca = eventoCobrancaLocacao.getTipoCobrancaLocacao();

        Double referencia = 0d;

        ContratoLocacaoBem contratoBem = eventoCobrancaLocacao.getContratoLocacaoBem();

        Long diaPreferencialApuracao = eventoCobrancaLocacao.getContratoLocacaoBem().getItemContratoLocacao().getContratoLocacao().getDiaPreferencialApuracao();

        Date dataInicial = null;
        Date dataFinal = null;

        // By default the range is the contract's validity period, without time.
        dataInicial = DateUtil.dataSemHora(contratoBem.getItemContratoLocacao().getContratoLocacao().getDataInicialVigencia());
        dataFinal = DateUtil.dataSemHora(contratoBem.getItemContratoLocacao().getContratoLocacao().getDataFinalVigencia());

        // Counting never starts before the contract start. With no earlier billing, or with a
        // billing earlier than the range start, counting begins at the range start.
        if ((ultimaApuracao == null) || (ultimaApuracao.before(dataInicial))) {
            ultimaApuracao = dataInicial;
        }

        // When the locação option editarData is 1 and the link has both dates, the link dates
        // replace the contract dates, keeping any time they carry. Counting then starts at the
        // link start if that is on or after the last billing.
        if (StaticObjects.getOpcoesLocacao().getEditarData().equals((short) 1) && ((contratoBem.getDataInicial() != null) && (contratoBem.getDataFinal() != null))) {
            dataInicial = contratoBem.getDataInicial();
            dataFinal = contratoBem.getDataFinal();

            if ((dataInicial != null) && (dataInicial.equals(ultimaApuracao) || dataInicial.after(ultimaApuracao))) {
                ultimaApuracao = dataInicial;
            }
        }
        eventoCobrancaLocacao.getContratoLocacaoBem().getItemContratoLocacao().getContratoLocacao().getIdentificador();

        // Type 0 counts days, 1 counts days divided by 7, 2 counts month fractions and 3 counts
        // meter-reading growth. Any other value leaves the quantity at 0, and a null type throws
        // on equals.
        if (tipoCobranca.equals((short) 0)) {
            referencia = getReferenciaDia(dataInicial, dataFinal, ultimaApuracao);
        } else if (tipoCobranca.equals((short) 1)) {
            referencia = getSemanasReferencia(dataInicial, dataFinal, diaPreferencialApuracao, ultimaApuracao);
        } else if (tipoCobranca.equals((short) 2)) {
            referencia = getReferenciaMes(dataInicial, dataFinal, diaPreferencialApuracao, ultimaApuracao);
        } else if (tipoCobranca.equals((short) 3)) {
            referencia = getPontoControleReferencia(eventoCobrancaLocacao).doubleValue();
        }

        return referencia;
    }

    /**
     * Weeks are days divided by 7. Example: 14 days gives 2.0, and 10 days gives about 1.43.
     */
    private static Double getSemanasReferencia(Date dataInicial, Date dataFinal, Long diaPreferencialApuracao, Date ultimaApuracao) throws ExceptionService {
        return ((getReferenciaDia(dataInicial, dataFinal, ultimaApuracao)) / 7.0);
    }

    /**
     * The billing quantity is the growth in the accumulated reading over the period. With periodo
     * set, the contract term is cut down to that month. Both the month and the year are compared.
     */
    private static Integer getPontoControleReferencia(EventoCobrancaLocacao eventoCobrancaLocacao) throws ExceptionService {
        // This path always uses the contract's validity dates with their time, never the asset
        // link's dates or the last billing date.
        Date dataInicial = null;
        Date dataFinal = null;

        dataInicial = eventoCobrancaLocacao.getContratoLocacaoBem().getItemContratoLocacao().getContratoLocacao().getDataInicialVigencia();
        dataFinal = eventoCobrancaLocacao.getContratoLocacaoBem().getItemContratoLocacao().getContratoLocacao().getDataFinalVigencia();

        // Case by case: if both dates fall in the period's month, neither moves. If only the end
        // does, the start moves to the first of the month. If only the start does, the end moves
        // to the last day at 23:59:59. If neither does, both move to the month's bounds.
        if (periodo != null) {
            if (isMesmoMesAno(dataFinal, periodo)) {
                if (!isMesmoMesAno(dataInicial, periodo)) {
                    dataInicial = getDatasInternal(periodo, true);
                }
            } else if (isMesmoMesAno(dataInicial, periodo)) {
                dataFinal = getDatasInternal(periodo, false);
            } else {
                dataFinal = getDatasInternal(periodo, false);
                dataInicial = getDatasInternal(periodo, true);
            }
        }

        // The collection service receives the asset, the reading type and the window as named
        // attributes.
        CoreRequestContext request = new CoreRequestContext();

        request.setAttribute("EQUIPAMENTO", eventoCobrancaLocacao.getContratoLocacaoBem().getAtivo());
        request.setAttribute("TIPO_PONTO_CONTROLE", eventoCobrancaLocacao.getTipoPontoControle());
        request.setAttribute("DATA_INICIAL", dataInicial);
        request.setAttribute("DATA_FINAL", dataFinal);

        List<Coleta> coletas = (List<Coleta>) CoreServiceFactory.getServiceColeta().execute(request, "getColetasEntreDatas");

        // A single reading that has a previous one is billed as its growth over that previous
        // reading; for example, 300 after 240 gives 60. Otherwise the result is the last reading
        // minus the first, in the order the service returns them; for example, 100, 160 and 250
        // give 150. A lone reading without a previous one gives 0. All values are truncated to int
        // before subtracting.
        if ((coletas != null) && !coletas.isEmpty()) {
            if ((coletas.size() == 1) && (coletas.get(0).getColetaAnterior() != null)) {
                return (coletas.get(0).getValorAcumulado().intValue() - coletas.get(0).getColetaAnterior().getValorAcumulado().intValue());
            } else {
                return (coletas.get(coletas.size() - 1).getValorAcumulado().intValue() - coletas.get(0).getValorAcumulado().intValue());
            }
        } else {
            return 0;
        }
    }

    /**
     * Compares year and month in the default time zone; the day is ignored.
     */
    private static boolean isMesmoMesAno(Date data, Date referencia) {
        Calendar cData = Calendar.getInstance();
        cData.setTime(data);
        Calendar cReferencia = Calendar.getInstance();
        cReferencia.setTime(referencia);
        return (cData.get(Calendar.YEAR) == cReferencia.get(Calendar.YEAR)) && (cData.get(Calendar.MONTH) == cReferencia.get(Calendar.MONTH));
    }

    /**
     * Returns the first day of periodo's month at 00:00:00, or the last day at 23:59:59.
     * Milliseconds keep periodo's value. Example: in a 28-day month the results are day 1 and day
     * 28.
     */
    private static Date getDatasInternal(Date periodo, Boolean isInicial) {
        Calendar c = Calendar.getInstance();
        c.setTime(periodo);
        int initDay = c.getActualMinimum(Calendar.DATE);
        int finalDay = c.getActualMaximum(Calendar.DATE);
        Date data;

        if (isInicial) {
            c.set(Calendar.DATE, initDay);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            data = c.getTime();
        } else {
            c.set(Calendar.DATE, finalDay);
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            data = c.getTime();
        }

        return data;

    }

    /**
     * The contract total is the sum of every event total, every function total and every warehouse
     * total. A null total in any of them throws on unboxing.
     */
    private static void setValorTotal(List<ApuracaoLocacaoContrato> apuracaoLocacaoContratoToReturn) {
        for (ApuracaoLocacaoContrato apuracaoLocacaoContrato : apuracaoLocacaoContratoToReturn) {
            Double valorTotal = 0d;

            for (ApuracaoLocacaoContratoBem apuracaoLocacaoContratobem : apuracaoLocacaoContrato.getApuracaoLocacaoContratoBem()) {
                for (ApuracaoLocacaoContratoBemEvento apuracaoLocacaoContratoBemEvento : apuracaoLocacaoContratobem.getApuracaoLocacaoContratoBemEvento()) {
                    valorTotal = valorTotal + apuracaoLocacaoContratoBemEvento.getValorTotal();
                }
            }

            for (ApuracaoLocacaoContratoFuncao apuracaoLocacaoContratoFuncao : apuracaoLocacaoContrato.getApuracaoLocacaoContratoFuncao()) {
                valorTotal = valorTotal + apuracaoLocacaoContratoFuncao.getValorTotal();
            }

            for (ApuracaoLocacaoContratoArmazem apuracaoLocacaoContratoArmazem : apuracaoLocacaoContrato.getApuracaoLocacaoControleArmazem()) {
                valorTotal = valorTotal + apuracaoLocacaoContratoArmazem.getValorTotal();
            }

            apuracaoLocacaoContrato.setValorTotal(valorTotal);
        }
    }

    /**
     * A contract is kept when its total is positive, or when it has warehouse lines even if their
     * sum is zero or negative. Order is preserved.
     */
    private static List<ApuracaoLocacaoContrato> clearValoresZeradosContratos(List<ApuracaoLocacaoContrato> apuracaoLocacaoContratoToReturn) {
        List<ApuracaoLocacaoContrato> toReturn = new ArrayList<>();

        for (ApuracaoLocacaoContrato apuracaoLocacaoContrato : apuracaoLocacaoContratoToReturn) {
            if ((apuracaoLocacaoContrato.getValorTotal() > 0) || (!apuracaoLocacaoContrato.getApuracaoLocacaoControleArmazem().isEmpty())) {
                toReturn.add(apuracaoLocacaoContrato);
            }

        }

        return toReturn;
    }

    private static Date clearSegundosEmData(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        data = c.getTime();

        return data;
    }

    /**
     * Delegates to the rental-billing service with the asset's identifier; the returned object is
     * whatever that service operation yields.
     */
    public static Object getApuracaoLocacaoBem(Bem bem) throws ExceptionService {
        Object apuracao =
                ServiceFactory.getServiceApuracaoLocacao().execute(CoreRequestContext.newInstance().setAttribute("identificador", bem.getIdentificador()),
                "getApuracaoLocacaoBem");
        return apuracao;
    }

    /**
     * Same delegation, keyed by the equipment identifier, with the result cast unchecked to a
     * list.
     */
    public static List<ApuracaoLocacao> getApuracaoLocacaoPorAtivo(Equipamento ativo) throws ExceptionService {
        List<ApuracaoLocacao> apuracao =
                (List) ServiceFactory.getServiceApuracaoLocacao().execute(
                CoreRequestContext.newInstance().setAttribute("identificador", ativo.getIdentificador()),
                "getApuracaoLocacaoPorAtivo");
        return apuracao;
    }

    /**
     * A missing or negative preferred day falls back to the day of dataApuracao. The preferred
     * date is placed in dataApuracao's month and year; for example, preferred day 5 with a cut-off
     * on the 20th gives the 5th of that same month. With periodo set, counting is incremental;
     * without it, the whole range is billed.
     */
    private static Double getReferenciaMes(Date dataInicial, Date dataFinal, Long diaPreferencialApuracao, Date ultimaAPuracao) throws ExceptionService {
        if ((diaPreferencialApuracao == null) || (diaPreferencialApuracao < 0)) {
            diaPreferencialApuracao = DateUtil.dayFromDate(dataApuracao).longValue();
        }

        if (periodo != null) {
            Date dataPreferencialApuracao = DateUtil.intToDate(DateUtil.yearFromDate(dataApuracao), DateUtil.monthFromDate(dataApuracao), diaPreferencialApuracao.intValue());
            return referenciaMensal(dataPreferencialApuracao, dataInicial, dataFinal, ultimaAPuracao);
        } else {
            return apuracaoCompleta(dataInicial, dataFinal);
        }
    }

    /**
     * Without periodo the whole range is counted inclusively. For example, the 1st to the 30th
     * gives 30, if the date helper returns 29 for that pair.
     */
    private static Double getReferenciaDia(Date dataInicial, Date dataFinal, Date ultimaApuracao) throws ExceptionService {

        if (periodo != null) {
            return referenciaDiaria(dataInicial, dataFinal, ultimaApuracao);
        }

        return (DateUtil.diferenceDayBetweenDates(dataInicial, dataFinal).doubleValue() + 1.0d);
    }

    /**
     * Within a single month, the result is the fraction of that month that was used. Across
     * months, it is the start-month fraction, plus the months counted between the dates by
     * getMesesEntreDatas with TRUE, plus the end-month fraction. Example: starting on the 16th of
     * a 30-day month gives 0.5, ending on the 15th of a 30-day month gives 0.5, and with one
     * counted month between them the total is 2.0.
     */
    public static Double apuracaoCompleta(Date dataInicial, Date dataFinal) {
        if (DateUtil.comparePeriodFromDates(dataInicial, dataFinal)) {
            return periodoInicial(dataInicial, dataFinal);
        } else {
            Integer mesesEntreDatas = DateUtil.getMesesEntreDatas(dataInicial, dataFinal, Boolean.TRUE);
            Double referenciaInicial = periodoInicial(dataInicial, dataFinal);
            Double referenciaFInal = periodoFinal(dataFinal);

            return (referenciaInicial + mesesEntreDatas + referenciaFInal);
        }
    }

    /**
     * When both dates share a period, the inclusive day count is divided by the days of the start
     * month; for example, the 10th to the 19th of a 30-day month gives 10/30. Otherwise the days
     * from the start to the end of its month are used; for example, the 16th of a 30-day month
     * gives 15/30 = 0.5.
     */
    public static Double periodoInicial(Date dataInicial, Date dataFinal) {
        Integer diaInicial = DateUtil.dayFromDate(dataInicial);
        Integer diasNoMes = DateUtil.getDaysOnMonth(dataInicial);

        Double diasLocados;
        if (DateUtil.comparePeriodFromDates(dataInicial, dataFinal)) {
            diasLocados = (DateUtil.diferenceDayBetweenDates(dataInicial, dataFinal).doubleValue() + 1);
        } else {
            diasLocados = ((diasNoMes.doubleValue() + 1.0d) - diaInicial.doubleValue());
        }

        return (diasLocados / diasNoMes.doubleValue());
    }

    /**
     * Day of the month divided by the days in that month. The 15th of a 30-day month gives 0.5,
     * and the last day gives 1.0.
     */
    public static Double periodoFinal(Date dataFinal) {
        Integer diaFinal = DateUtil.dayFromDate(dataFinal);
        Integer diasNoMes = DateUtil.getDaysOnMonth(dataFinal);

        return (diaFinal.doubleValue() / diasNoMes.doubleValue());
    }

    /**
     * Counts month fractions from the last billing up to whichever comes first, the range end or
     * the cut-off date.
     */
    private static Double referenciaMensal(Date dataPreferencialApuracao, Date dataInicial, Date dataFinal, Date ultimaApuracao) throws ExceptionService {
        Date anteriorDataPreferencial = DateUtil.addMonthToDate(dataPreferencialApuracao, -1);
        DateUtil.diferenceDayBetweenDates(anteriorDataPreferencial, dataPreferencialApuracao);

        // This is a first billing when no billing exists before the range start and counting
        // begins exactly at the range start. In that case the start day is included; otherwise
        // counting starts the day after the last billing, so that day is not charged twice.
        boolean isUnicaApuracao = ((dataUltimaApuracao == null) || dataUltimaApuracao.before(dataInicial)) && ultimaApuracao.equals(dataInicial);

        if (dataFinal.before(dataApuracao) || dataFinal.equals(dataApuracao)) {
            if (isUnicaApuracao) {
                return apuracaoCompleta(ultimaApuracao, dataFinal);
            } else {
                return apuracaoCompleta(DateUtil.nextDays(ultimaApuracao, 1), dataFinal);
            }
        } else {
            if (isUnicaApuracao) {
                return apuracaoCompleta(ultimaApuracao, dataApuracao);
            } else {
                return apuracaoCompleta(DateUtil.nextDays(ultimaApuracao, 1), dataApuracao);
            }
        }
    }

    /**
     * Day counterpart of referenciaMensal: days are counted up to the range end or the cut-off,
     * whichever is earlier, and 1 is added only on a first billing so that the start day is
     * included. Example: last billing on the 10th and cut-off on the 20th gives 10 days; a first
     * billing starting on the 10th gives 11.
     */
    private static Double referenciaDiaria(Date dataInicial, Date dataFinal, Date ultimaApuracao) throws ExceptionService {
        boolean isUnicaApuracao = ((dataUltimaApuracao == null) || dataUltimaApuracao.before(dataInicial)) && ultimaApuracao.equals(dataInicial);

        if (dataApuracao.equals(dataFinal) || dataApuracao.after(dataFinal)) {
            if (isUnicaApuracao) {
                return ((DateUtil.diferenceDayBetweenDates(ultimaApuracao, dataFinal).doubleValue()) + 1.0d);
            } else {
                return (DateUtil.diferenceDayBetweenDates(ultimaApuracao, dataFinal).doubleValue());
            }
        } else {
            if (isUnicaApuracao) {
                return ((DateUtil.diferenceDayBetweenDates(ultimaApuracao, dataApuracao).doubleValue()) + 1.0d);
            } else {
                return (DateUtil.diferenceDayBetweenDates(ultimaApuracao, dataApuracao).doubleValue());
            }
        }
    }

    /**
     * A link without an asset is never billed. Missing link dates are filled from the contract's
     * validity; this changes the link, and getReferencia later reads those dates. With editarData
     * equal to 1, the link is skipped if it starts after the cut-off, or if the last billing is on
     * or after its end date. Otherwise every link with an asset passes.
     */
    private static boolean isAtivoVigente(ContratoLocacaoBem contratoLocacaoBem) {
        if (contratoLocacaoBem.getAtivo() != null) {
            if (contratoLocacaoBem.getDataInicial() == null) {
                contratoLocacaoBem.setDataInicial(contratoLocacaoBem.getItemContratoLocacao().getContratoLocacao().getDataInicialVigencia());
            }

            if (contratoLocacaoBem.getDataFinal() == null) {
                contratoLocacaoBem.setDataFinal(contratoLocacaoBem.getItemContratoLocacao().getContratoLocacao().getDataFinalVigencia());
            }

            if (StaticObjects.getOpcoesLocacao().getEditarData().equals((short) 1)) {
                if (contratoLocacaoBem.getDataInicial().after(dataApuracao)) {
                    return false;
                }

                return ((dataUltimaApuracao == null) || (!dataUltimaApuracao.equals(contratoLocacaoBem.getDataFinal()) && !dataUltimaApuracao.after(contratoLocacaoBem.getDataFinal())));
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true when the service finds no existing billing lines for the link, whether the
     * result is null or empty, and false when at least one exists.
     */
    private static boolean verificarContratoLocacaoBemGerado(ContratoLocacaoBem contratoLocacaoBem) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("contratoLocacaoBem", contratoLocacaoBem);
        List<ApuracaoLocacaoContratoBem> listApuracaoBem =
                (List<ApuracaoLocacaoContratoBem>) ServiceFactory.getServiceApuracaoLocacao().execute(r, "verificarContratoLocacaoBemGerado");

        if ((listApuracaoBem != null) && !listApuracaoBem.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Function lines take the contract function's stored total as it is, with no proration by
     * date. Only functions with statusAtivo equal to 1 are included.
     */
    private static List<ApuracaoLocacaoContratoFuncao> getApuracaoLocacaoContratoFuncao(ApuracaoLocacaoContrato apuracaoLocacaoContrato) {
        List<ApuracaoLocacaoContratoFuncao> apuracaoLocacaoContratoBemToReturn = new ArrayList<ApuracaoLocacaoContratoFuncao>();

        for (ItemContratoLocacao i : apuracaoLocacaoContrato.getContratoLocacao().getItensContratoLocacao()) {
            for (ContratoLocacaoFuncao contratoLocacaoFuncao : i.getContratoLocacaoFuncao()) {
                if (contratoLocacaoFuncao.getStatusAtivo() == 1) {
                    ApuracaoLocacaoContratoFuncao apuracaoLocacaoContratoFuncaoToAdd = new ApuracaoLocacaoContratoFuncao();

                    apuracaoLocacaoContratoFuncaoToAdd.setApuracaoLocacaoContrato(apuracaoLocacaoContrato);

                    apuracaoLocacaoContratoFuncaoToAdd.setContratoLocacaoFuncao(contratoLocacaoFuncao);
                    apuracaoLocacaoContratoFuncaoToAdd.setValorTotal(contratoLocacaoFuncao.getValorTotal());

                    apuracaoLocacaoContratoBemToReturn.add(apuracaoLocacaoContratoFuncaoToAdd);
                }
            }

        }

        return apuracaoLocacaoContratoBemToReturn;
    }

    /**
     * Only contract items whose type code is "4" produce warehouse lines. The key of the first
     * token in the application condition selects entry, exit or stay valuation; other tokens are
     * ignored, and a condition with no tokens throws ArrayIndexOutOfBoundsException.
     */
    private static List<ApuracaoLocacaoContratoArmazem> getApuracaoLocacaoContratoArmazem(ApuracaoLocacaoContrato apuracaoLocacaoContrato) throws
            ExceptionValidacaoContratoLocacao, ExceptionAvaliadorExpressoes {

        List<ApuracaoLocacaoContratoArmazem> apuracaoLocacaoContratoArmazemToReturn = new ArrayList<ApuracaoLocacaoContratoArmazem>();

        for (ItemContratoLocacao itemContratoLocacao : apuracaoLocacaoContrato.getContratoLocacao().getItensContratoLocacao()) {

            // A fresh list per item. The valuation helper fills it with stock rows, and
            // criarApuracaoLocacaoContratoArmazem then turns rows with a balance into note lines.
            List<HashMap> ret = new ArrayList<HashMap>();

            if (ToolMethods.isEquals(itemContratoLocacao.getTipoItemContratoLocacao().getCodigo(), "4")) {
                Object[] foundTokens = null;
                // The condition comes from the item's own formula when one is set; otherwise it
                // comes from the first formula of the item's expression evaluator.
                if (itemContratoLocacao.getAvaliadorExpFormulas() != null) {
                    foundTokens = ToolString.getReplaceTokens(itemContratoLocacao.getAvaliadorExpFormulas().getCondAplicacao()).toArray();
                } else {
                    foundTokens = ToolString.getReplaceTokens(itemContratoLocacao.getAvaliadorExpressoes().getFormulas().get(0).getCondAplicacao()).toArray();
                }
                if (ToolMethods.isEquals(EnumValidacaoContratoLocacaoVarEspeciais.get(((StringToken) foundTokens[0]).getChave()), EnumValidacaoContratoLocacaoVarEspeciais.EXP_VERIFICAR_ENTRADA)) {

                    Double valorTotal = getValorEntrada(itemContratoLocacao, ret);
                    criarApuracaoLocacaoContratoArmazem(apuracaoLocacaoContratoArmazemToReturn, itemContratoLocacao, apuracaoLocacaoContrato, valorTotal, ret);

                } else if (ToolMethods.isEquals(EnumValidacaoContratoLocacaoVarEspeciais.get(((StringToken) foundTokens[0]).getChave()), EnumValidacaoContratoLocacaoVarEspeciais.EXP_VERIFICAR_SAIDA)) {

                    Double valorTotal = getValorSaida(itemContratoLocacao, ret);
                    criarApuracaoLocacaoContratoArmazem(apuracaoLocacaoContratoArmazemToReturn, itemContratoLocacao, apuracaoLocacaoContrato, valorTotal, ret);

                } else if (ToolMethods.isEquals(EnumValidacaoContratoLocacaoVarEspeciais.get(((StringToken) foundTokens[0]).getChave()), EnumValidacaoContratoLocacaoVarEspeciais.EXP_VERIFICAR_ESTADIA)) {

                    Double valorTotal = getValorEstadia(itemContratoLocacao, ret);
                    criarApuracaoLocacaoContratoArmazem(apuracaoLocacaoContratoArmazemToReturn, itemContratoLocacao, apuracaoLocacaoContrato, valorTotal, ret);

                }
            }

        }

        return apuracaoLocacaoContratoArmazemToReturn;
    }

    /**
     * A line is added only when ToolMethods.isWithData accepts the value. Each row whose SALDO
     * passes the same check becomes a note; the third-party note's number, series and date are
     * used when present, and the own note's fields otherwise.
     */
    private static void criarApuracaoLocacaoContratoArmazem(List<ApuracaoLocacaoContratoArmazem> apuracaoLocacaoContratoArmazemToReturn, ItemContratoLocacao itemContratoLocacao, ApuracaoLocacaoContrato apuracaoLocacaoContrato, Double valorTotal, List<HashMap> ret) {
        if (ToolMethods.isWithData(valorTotal)) {
            ApuracaoLocacaoContratoArmazem apuracaoLocacaoContratoArmazemToAdd = new ApuracaoLocacaoContratoArmazem();

            apuracaoLocacaoContratoArmazemToAdd.setApuracaoLocacaoContrato(apuracaoLocacaoContrato);
            apuracaoLocacaoContratoArmazemToAdd.setItemContratoLocacao(itemContratoLocacao);
            apuracaoLocacaoContratoArmazemToAdd.setValorTotal(valorTotal);

            for (HashMap h : ret) {
                if (ToolMethods.isWithData(((Double) h.get("SALDO")))) {
                    ApuracaoLocacaoContratoArmazemNotas apuracaoLocacaoContratoArmazemNotas = new ApuracaoLocacaoContratoArmazemNotas();

                    apuracaoLocacaoContratoArmazemNotas.setNumeroNota(h.get("NUMERO_NOTA_TERCEIROS") != null ? (Integer) h.get("NUMERO_NOTA_TERCEIROS") : (Integer) h.get("NUMERO_NOTA_PROPRIA"));
                    apuracaoLocacaoContratoArmazemNotas.setSerie(h.get("SERIE_NOTA_TERCEIROS") != null ? (String) h.get("SERIE_NOTA_TERCEIROS") : (String) h.get("SERIE_NOTA_PROPRIA"));
                    apuracaoLocacaoContratoArmazemNotas.setData(h.get("DATA_ENT_SAIDA_NOTA_TERCEIROS") != null ? (Date) h.get("DATA_ENT_SAIDA_NOTA_TERCEIROS") : (Date) h.get("DATA_EMISSAO_NOTA_PROPRIA"));
                    apuracaoLocacaoContratoArmazemNotas.setQuantidadeSaldo(((Double) h.get("SALDO")));

                    apuracaoLocacaoContratoArmazemNotas.setApuracaoLocacaoContratoArmazem(apuracaoLocacaoContratoArmazemToAdd);

                    apuracaoLocacaoContratoArmazemToAdd.getApuracaoLocacaoContratoArmazemNotas().add(apuracaoLocacaoContratoArmazemNotas);
                }
            }

            apuracaoLocacaoContratoArmazemToReturn.add(apuracaoLocacaoContratoArmazemToAdd);
        }
    }

    /**
     * Stay valuation uses the movement type flagged as requiring a ticket link, and every active
     * person sharing the CNPJ of the contract's taker. A null item yields 0.
     */
    private static Double getValorEstadia(ItemContratoLocacao itemContratoLocacao, List<HashMap> ret) throws ExceptionValidacaoContratoLocacao, ExceptionAvaliadorExpressoes {
        if (itemContratoLocacao != null) {
            TipoMovimento tipoMovimento = serviceTipoMovimentoImpl.pesquisarTipoMovimentoPorObrigarVincTicket();

            List<Pessoa> listPessoa = servicePessoaImpl.getListCPFCNPJAtiva(itemContratoLocacao.getContratoLocacao().getTomador().getPessoa().getComplemento().getCnpj());

            return pesquisarSaldoEstoqueEstadia(
                    itemContratoLocacao,
                    listPessoa,
                    itemContratoLocacao.getContratoLocacao().getEmpresa().getIdentificador(),
                    itemContratoLocacao.getProduto().getIdentificador(),
                    tipoMovimento.getIdentificador(),
                    ret);
        }

        return 0d;
    }

    /**
     * For each person, the third-party balances as of the day before dataInicial and the notes
     * within the range are appended to ret. The stay length runs from the first entry note,
     * searched from 1 January of the start year, to dataFinal, plus 1; an exclusive difference of
     * 30 gives 31 days.
     */
    private static Double pesquisarSaldoEstoqueEstadia(ItemContratoLocacao itemContratoLocacao, List<Pessoa> listPessoa, Long idEmpresa, Long idProduto, Long idTipoMovimento, List<HashMap> ret)
            throws ExceptionValidacaoContratoLocacao, ExceptionAvaliadorExpressoes {
        for (Pessoa p : listPessoa) {
            ret.addAll(serviceSaldoEstoqueImpl.findSaldosEstoqueTerceiros(p.getIdentificador(), p.getIdentificador(), (short) 2, ToolDate.previousDays(dataInicial, 1), idEmpresa, idProduto, idTipoMovimento));
            ret.addAll(serviceSaldoEstoqueImpl.getNotasByFornecedorTipoEstoque(p.getIdentificador(), (short) 4, dataInicial, dataFinal, idEmpresa, idProduto, idTipoMovimento));
        }

        Date dataPrimeiraNota =
                serviceApuracaoLocacaoImpl.pesquisarPrimeiraNotaEntrada(
                itemContratoLocacao.getContratoLocacao().getTomador().getPessoa(),
                itemContratoLocacao.getContratoLocacao().getEmpresa(),
                itemContratoLocacao.getProduto(),
                ToolDate.intToDate(ToolDate.yearFromDate(dataInicial), 1, 1));

        Integer diferencia = ToolDate.diferenceDayBetweenDatesExclusive(dataPrimeiraNota, dataFinal).intValue() + 1;

        return pesquisarNotasSaidaEstoqueTerceirosMae(itemContratoLocacao, ret, diferencia, listPessoa);
    }

    /**
     * Each row's quantity is its opening balance minus the quantities on matching outbound notes
     * in the range, summed over every person. Example: 1000 minus 300 and 200 leaves 500. The
     * remainder is written back as SALDO for the note lines and priced with the stay length and
     * diasApurado.
     */
    private static Double pesquisarNotasSaidaEstoqueTerceirosMae(ItemContratoLocacao itemContratoLocacao, List<HashMap> ret, Integer diferencia, List<Pessoa> listPessoa)
            throws ExceptionValidacaoContratoLocacao, ExceptionAvaliadorExpressoes {
        Double valorTotal = 0d;

        for (HashMap h : ret) {
            // Parsed through toString so any numeric type the query returns is accepted; a missing
            // key throws NullPointerException.
            Double quantidade = Double.valueOf(h.get("QUANTIDADE_SALDO").toString());

            for (Pessoa p : listPessoa) {
                List<HashMap> resultado = serviceApuracaoLocacaoImpl.pesquisarNotasSaidaEstoqueTerceirosMae(
                        p.getIdentificador(),
                        h.get("ID_ESTOQUE_TERC_NOTA_PROPRIA") != null ? Long.valueOf(h.get("ID_ESTOQUE_TERC_NOTA_PROPRIA").toString()) : Long.valueOf(h.get("ID_ESTOQUE_TERC_NOTA_TERCEIROS").toString()),
                        Long.valueOf(h.get("ID_PRODUTO").toString()),
                        h.get("ID_LOTE_FAB_NOTA_PROPRIA") != null ? Long.valueOf(h.get("ID_LOTE_FAB_NOTA_PROPRIA").toString()) : Long.valueOf(h.get("ID_LOTE_FAB_NOTA_TERCEIROS").toString()),
                        dataInicial,
                        dataFinal);

                for (HashMap m : resultado) {
                    quantidade = quantidade - ((Double) m.get("QUANTIDADE"));
                }
            }

            h.put("SALDO", quantidade);

            valorTotal = valorTotal +
                    ConfApplicationContext.getBean(CompValidacaoContatoLocacao.class).
                    calcularValorTotalEntradaSaidaEstadia(itemContratoLocacao, 0d, quantidade, Double.valueOf(diferencia.toString()), 0d, Double.valueOf(diasApurado.toString()), 0d);

        }

        return valorTotal;
    }

    /**
     * Entry valuation prices each row separately with its gross quantity, evaluated net weight,
     * moisture and scale net weight. SALDO is set to the scale net weight so the row can be listed
     * as a note.
     */
    private static Double getValorEntrada(ItemContratoLocacao itemContratoLocacao, List<HashMap> ret) throws ExceptionValidacaoContratoLocacao, ExceptionAvaliadorExpressoes {
        Double valorTotal = 0d;

        Double quantidadeBruto = 0d;
        Double pesoLiquidoAvaliacao = 0d;
        Double umidade = 0d;
        Double pesoLiquidoBalanca = 0d;

        // The contract's taker, company and product, together with the static date range, select
        // the adjusted entry quantities.
        ret.addAll(serviceApuracaoLocacaoImpl.pesquisarSomatoriaQuantidadeLiquidaAjusteEstoqueEntrada(itemContratoLocacao.getContratoLocacao().getTomador().getPessoa(), itemContratoLocacao.getContratoLocacao().getEmpresa(), itemContratoLocacao.getProduto(), dataInicial, dataFinal));

        for (HashMap h : ret) {
            quantidadeBruto = (Double) h.get("QUANTIDADE_BRUTO");
            pesoLiquidoAvaliacao = (Double) h.get("PESO_LIQUIDO_AVALIACAO");
            umidade = (Double) h.get("UMIDADE");
            pesoLiquidoBalanca = (Double) h.get("PESO_LIQUIDO_BALANCA");
            h.put("SALDO", pesoLiquidoBalanca);

            valorTotal = valorTotal + ConfApplicationContext.getBean(CompValidacaoContatoLocacao.class).
                    calcularValorTotalEntradaSaidaEstadia(itemContratoLocacao, quantidadeBruto, pesoLiquidoAvaliacao, 0d, umidade, 0d, pesoLiquidoBalanca);

        }

        return valorTotal;
    }

    /**
     * Exit valuation adds up SALDO over all rows and prices the sum once. Example: rows of 40 and
     * 60 are priced as 100. A row with a null SALDO throws on unboxing.
     */
    private static Double getValorSaida(ItemContratoLocacao itemContratoLocacao, List<HashMap> ret) throws ExceptionValidacaoContratoLocacao, ExceptionAvaliadorExpressoes {
        Double valorTotal = 0d;

        Double saldo = 0d;

        ret.addAll(serviceApuracaoLocacaoImpl.pesquisarSomatoriaQuantidadeLiquidaAjusteEstoqueSaida(itemContratoLocacao.getContratoLocacao().getTomador().getPessoa(), itemContratoLocacao.getContratoLocacao().getEmpresa(), itemContratoLocacao.getProduto(), dataInicial, dataFinal));

        for (HashMap h : ret) {
            saldo += (Double) h.get("SALDO");
        }

        valorTotal = valorTotal + ConfApplicationContext.getBean(CompValidacaoContatoLocacao.class).
                calcularValorTotalEntradaSaidaEstadia(itemContratoLocacao, 0d, saldo, 0d, 0d, 0d, 0d);

        return valorTotal;
    }

}
