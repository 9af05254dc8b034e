package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.constants.enums.condicaodependencia.EnumTipoDependencia;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.jep.ToolJepExpressionParser;

import contatocore.util.ContatoFormatUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * Helpers of the payroll calculation: days between dates and the collaborator's salary at a date
 * or in a month, read from the salary history (ColaboradorSalario).
 */
public class CalculoEventoUtilities {

    private static final long MILLIS_DIA = 24L * 60 * 60 * 1000;

    /**
     * Whole days from dataInicial to dataFinal (negative when dataFinal comes first); the time of
     * day is ignored.
     */
    public static Integer dataDiff(Date dataInicial, Date dataFinal) {
        return (int) Math.round((inicioDia(dataFinal).getTime() - inicioDia(dataInicial).getTime()) / (double) MILLIS_DIA);
    }

    /**
     * The salary in force at the date: the latest salary record at or before it; 0 when there is
     * none.
     */
    public static double getSalarioNominal(Colaborador colaborador, Date data) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select cs.valorSalario from ColaboradorSalario cs "
                + "where cs.colaborador = :colaborador and cs.periodo <= :data order by cs.periodo desc");
        q.setEntity("colaborador", colaborador);
        q.setDate("data", data != null ? data : new Date());
        q.setMaxResults(1);
        Number valor = (Number) q.uniqueResult();
        return valor != null ? valor.doubleValue() : 0.0;
    }

    /**
     * The highest salary in force during the month of the date: the one in force on its first day
     * and any set later in the month up to the date; 0 when there is none.
     */
    public static Double findVrSalarioMaiorColaboradorSalarioNoPeriodo(Colaborador colaborador, Date data) {
        Date fim = data != null ? data : new Date();
        GregorianCalendar inicioMes = new GregorianCalendar();
        inicioMes.setTime(inicioDia(fim));
        inicioMes.set(Calendar.DAY_OF_MONTH, 1);
        double maior = getSalarioNominal(colaborador, inicioMes.getTime());
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select max(cs.valorSalario) from ColaboradorSalario cs "
                + "where cs.colaborador = :colaborador and cs.periodo > :inicio and cs.periodo <= :fim");
        q.setEntity("colaborador", colaborador);
        q.setDate("inicio", inicioMes.getTime());
        q.setDate("fim", fim);
        Number noMes = (Number) q.uniqueResult();
        return noMes != null ? Math.max(maior, noMes.doubleValue()) : maior;
    }

    private static Date inicioDia(Date data) {
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(data);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * A line of the holidays for the collaborator's event, with its value and reference;
     * informarValor 1 marks a value typed in rather than calculated.
     */
    public static ItemMovimentoFerias createItemMovimentoFerias(FeriasColaborador ferias, EventoColaborador evento, Double valor,
            double referencia, int informarValor) {
        ItemMovimentoFerias item = new ItemMovimentoFerias();
        item.setFerias(ferias);
        item.setEventoColaborador(evento);
        item.setValor(valor);
        item.setReferencia(referencia);
        item.setInformarValor((short) informarValor);
        item.setRatearValores((short) 0);
        return item;
    }

    /**
     * Deepest chain of events referring to each other (EVT_ variables) that is calculated.
     */
    private static final int NIVEL_MAXIMO = 5;

    /**
     * The value of the event for the payroll item: its formula evaluated over the variables of the
     * collaborator and the payroll (see variaveisFolha), the extra variables given (may be null) and
     * EVT_<code>, the value of another event of the same payroll (calculated first when it has a
     * formula and no typed value). An event without formula keeps the item's value. nivel is the
     * depth of that chain: callers start at 0. Returns VALOR (rounded to 2 places) and
     * DEMONSTRACAO_CALCULO (the formula and the values used).
     */
    public static HashMap calcularEvento(Colaborador colaborador, Evento evento, MovimentoFolha movimento, int nivel,
            Map<String, Double> variaveis, ItemMovimentoFolha item) throws ExceptionService {
        HashMap retorno = new HashMap();
        String formula = evento != null ? evento.getFormula() : null;
        if (formula == null || formula.trim().isEmpty()) {
            retorno.put("VALOR", item != null && item.getValor() != null ? item.getValor() : 0.0);
            retorno.put("DEMONSTRACAO_CALCULO", "");
            return retorno;
        }
        formula = formula.trim().toUpperCase();
        Map<String, Object> valores = variaveisFolha(colaborador, movimento, item);
        if (variaveis != null) {
            valores.putAll(variaveis);
        }
        if (movimento != null) {
            for (ItemMovimentoFolha outro : movimento.getItensMovimentoFolha()) {
                Evento evtOutro = getEvento(outro);
                if (outro == item || evtOutro == null || evtOutro.getCodigo() == null || evtOutro == evento) {
                    continue;
                }
                String nome = "EVT_" + evtOutro.getCodigo().longValue();
                if (!formula.contains(nome)) {
                    continue;
                }
                Double valorOutro = outro.getValor();
                if (!isValorInformado(outro) && evtOutro.getFormula() != null && !evtOutro.getFormula().trim().isEmpty()
                        && nivel < NIVEL_MAXIMO) {
                    valorOutro = (Double) calcularEvento(colaborador, evtOutro, movimento, nivel + 1, variaveis, outro).get("VALOR");
                    outro.setValor(valorOutro);
                }
                valores.put(nome, valorOutro != null ? valorOutro : 0.0);
            }
        }
        Double valor = avaliarFormula(formula, valores, evento);
        retorno.put("VALOR", valor);
        retorno.put("DEMONSTRACAO_CALCULO", demonstracaoCalculo(formula, valores, valor));
        return retorno;
    }

    /**
     * Recalculates every item of the payroll that has a formula and no typed value, then its INSS,
     * IRRF and FGTS on the bases of its items (earnings less deductions of the kinds of event with
     * those incidences, see calcularImpostos) and its net salary: earnings less deductions, INSS and
     * IRRF. Returns the same payroll.
     */
    public static MovimentoFolha calcularEventosPorMovimentoFolhaFrame(MovimentoFolha movimento) throws ExceptionService {
        double proventos = 0.0;
        double descontos = 0.0;
        double bcInss = 0.0;
        double bcIrrf = 0.0;
        double bcFgts = 0.0;
        for (ItemMovimentoFolha item : movimento.getItensMovimentoFolha()) {
            Evento evento = getEvento(item);
            if (!isValorInformado(item) && evento != null) {
                HashMap h = calcularEvento(movimento.getColaborador(), evento, movimento, 0, null, item);
                item.setValor((Double) h.get("VALOR"));
                String demonstracao = (String) h.get("DEMONSTRACAO_CALCULO");
                if (!demonstracao.isEmpty()) {
                    item.setDemonstracaoCalculo(demonstracao);
                }
            }
            double valor = item.getValor() != null ? item.getValor() : 0.0;
            if (evento != null && EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue().equals(evento.getTipoEvento())) {
                descontos += valor;
                valor = -valor;
            } else if (evento != null && EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue().equals(evento.getTipoEvento())) {
                proventos += valor;
            } else {
                continue;
            }
            TipoCalculoEvento tipo = item.getEventoColaborador().getTipoCalculoEvento();
            bcInss += Short.valueOf((short) 1).equals(tipo.getIncidenciaInss()) ? valor : 0.0;
            bcIrrf += Short.valueOf((short) 1).equals(tipo.getIncidenciaIrrf()) ? valor : 0.0;
            bcFgts += "11".equals(tipo.getEsocRubricaFgts()) ? valor : 0.0;
        }
        calcularImpostos(movimento, ContatoFormatUtil.arrredondarNumero(bcInss, 2), bcIrrf, ContatoFormatUtil.arrredondarNumero(bcFgts, 2));
        movimento.setVrSalarioLiquido(ContatoFormatUtil.arrredondarNumero(proventos - (descontos + movimento.getVrInssSalario()
                + movimento.getVrIrrfSalario()), 2));
        return movimento;
    }

    /**
     * INSS, IRRF and FGTS of the payroll's salary as CalculoImpostoFeriasUtilities works them out
     * for vacation. INSS on the table of the period (TabelaINSS, the collaborator with eSocial INSS
     * indicator 3 pays none): by bands when the table says so, each band's part of the base at its
     * rate (truncated to cents), or else all the base at the rate of the first band above it (the
     * highest band's above them all); the base capped at the table's ceiling. IRRF on the table of
     * the payment date: the base less the INSS and the deduction per dependant, or less the
     * simplified discount when that is more, at the rate of the first band above it less the band's
     * deduction; not withheld under the table's minimum. FGTS: 8 % of its base. A zero base needs
     * no table and pays nothing.
     */
    private static void calcularImpostos(MovimentoFolha mov, double bcInss, double bcIrrf, double bcFgts) throws ExceptionService {
        AberturaPeriodo abertura = mov.getAberturaPeriodo();
        double vrInss = 0.0;
        Double aliquotaInss = null;
        if (bcInss > 0.0) {
            TabelaINSS tabela = (TabelaINSS) ServiceFactory.getTabelaINSSService().execute(CoreRequestContext.newInstance()
                    .setAttribute("periodoInicial", abertura.getDataInicio()).setAttribute("periodoFinal", abertura.getDataFinal()), "findTabelaPorPeriodo");
            if (tabela == null) {
                throw new ExceptionService("Primeiro cadastre uma Tabela INSS neste período");
            }
            double base = Math.min(bcInss, num(tabela.getVrLimiteMaximoInss()));
            Colaborador colaborador = mov.getColaborador();
            if (colaborador.getEsocIndicativoInss() != null && "3".equals(colaborador.getEsocIndicativoInss().getCodigo())) {
                base = 0.0;
            } else if (Short.valueOf((short) 0).equals(tabela.getCalcularVrInssEscalonado())) {
                for (ItemTabelaINSS faixa : tabela.getItensTabelaINSS()) {
                    if (faixa.getValorAte() > bcInss) {
                        aliquotaInss = faixa.getAliquotaInss();
                        break;
                    }
                }
                if (aliquotaInss == null) {
                    aliquotaInss = ((ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(CoreRequestContext.newInstance()
                            .setAttribute("tabelaINSS", tabela), "findItemTabelaMaiorIndice")).getAliquotaInss();
                }
                vrInss = truncar(base * (aliquotaInss / 100));
            } else {
                double anterior = 0.0;
                for (ItemTabelaINSS faixa : tabela.getItensTabelaINSS()) {
                    vrInss += truncar((Math.min(base, faixa.getValorAte()) - anterior) * (faixa.getAliquotaInss() / 100));
                    anterior = faixa.getValorAte();
                    if (base <= anterior) {
                        break;
                    }
                }
            }
            mov.setBcInssSalario(base);
        } else {
            mov.setBcInssSalario(0.0);
        }
        mov.setAliqInssSalario(aliquotaInss);
        mov.setVrInssSalario(ContatoFormatUtil.arrredondarNumero(vrInss, 2));
        double vrIrrf = 0.0;
        if (bcIrrf > 0.0) {
            TabelaIRRF tabela = (TabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(CoreRequestContext.newInstance()
                    .setAttribute("dataPagamento", abertura.getDataPagamento()), "findTabelaPorDataPagamento");
            if (tabela == null) {
                throw new ExceptionService("Primeiro cadastre uma Tabela IRRF neste período");
            }
            mov.setNrDepIrrf(getNrDependentesIrrf(mov.getColaborador(), abertura));
            double deducao = mov.getVrInssSalario() + mov.getNrDepIrrf() * num(tabela.getVrDeducaoPorDependente());
            double base = bcIrrf - Math.max(deducao, num(tabela.getValorDescontoSimplicado()));
            ItemTabelaIRRF faixa = null;
            if (base > 0.0) {
                ItemTabelaIRRF ultima = null;
                for (Object o : tabela.getItensTabela()) {
                    ultima = (ItemTabelaIRRF) o;
                    if (ultima.getValorAte() > base) {
                        faixa = ultima;
                        break;
                    }
                }
                if (faixa == null) {
                    faixa = ultima;
                }
                if (faixa == null || num(faixa.getAliquota()) == 0.0) {
                    faixa = (ItemTabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(CoreRequestContext.newInstance()
                            .setAttribute("tabelaIRRF", tabela), "findItemTabelaMenorIndice");
                }
                vrIrrf = base * (num(faixa.getAliquota()) / 100) - num(faixa.getVrDeducao());
            }
            vrIrrf = vrIrrf < num(tabela.getVrMinimoADescontar()) ? 0.0 : ContatoFormatUtil.arrredondarNumero(vrIrrf, 2);
        }
        mov.setVrIrrfSalario(vrIrrf);
        mov.setBcFgtsSalario(Math.max(bcFgts, 0.0));
        mov.setVrFgtsSalario(ContatoFormatUtil.arrredondarNumero(mov.getBcFgtsSalario() * 0.08, 2));
    }

    /**
     * The dependants for IRRF in the period, counted as for vacation: the active ones always
     * dependent, and the others active whose write-off is none or a year after it ends, begun by
     * its end and ending after it.
     */
    private static Integer getNrDependentesIrrf(Colaborador colaborador, AberturaPeriodo abertura) throws ExceptionService {
        List dependentes = (List) ServiceFactory.getColaboradorService().execute(CoreRequestContext.newInstance()
                .setAttribute("colaborador", colaborador), "findDependentesColaborador");
        Date fim = abertura.getDataFinal();
        int nr = 0;
        for (Object o : dependentes != null ? dependentes : new java.util.ArrayList()) {
            DependenteColaborador d = (DependenteColaborador) o;
            if (!Short.valueOf((short) 1).equals(d.getAtivo())) {
                continue;
            }
            if (d.getCondicaoDependente() != null
                    && EnumTipoDependencia.COND_DEP_SEMPRE_DEPENDENTE.getValue().equals(d.getCondicaoDependente().getTipoDependencia())) {
                nr++;
            } else if ((d.getDataBaixa() == null || ToolDate.nextYear(d.getDataBaixa(), 1).after(fim))
                    && d.getDataInicial() != null && !d.getDataInicial().after(fim) && d.getDataFinal() != null && d.getDataFinal().after(fim)) {
                nr++;
            }
        }
        return nr;
    }

    /**
     * Cut to cents, as INSS is: 123.456 gives 123.45.
     */
    private static double truncar(double valor) {
        return BigDecimal.valueOf(valor).setScale(2, RoundingMode.DOWN).doubleValue();
    }

    /**
     * The formula's value rounded to 2 places; the event names the error when the formula does not
     * evaluate.
     */
    public static Double avaliarFormula(String formula, Map<String, Object> valores, Evento evento) throws ExceptionService {
        try {
            return ContatoFormatUtil.arrredondarNumero(ToolJepExpressionParser.evaluate(formula, valores), 2);
        } catch (ExceptionJEPParser e) {
            throw new ExceptionService("Erro ao calcular o evento " + evento.getCodigo().longValue() + " - " + evento.getDescricao()
                    + ": " + e.getMessage(), e);
        }
    }

    /**
     * SALARIO (salary in force at the end of the period, or the registered one), SALARIO_HORA,
     * HORAS_MES (weekly hours x 5), HORAS_DIA, REFERENCIA (the item's), the day counts of the payroll
     * (DIAS_MES, DIAS_TRABALHADOS, DIAS_UTEIS, DIAS_FERIADOS, DIAS_FOLGAS, DIAS_FALTOSOS, DIAS_FERIAS,
     * DIAS_AFASTAMENTOS, DIAS_ATESTADO, DIAS_DESCONTO_DSR), NR_DEP_IRRF and INDICE (of the period).
     */
    private static Map<String, Object> variaveisFolha(Colaborador colaborador, MovimentoFolha movimento, ItemMovimentoFolha item) {
        Map<String, Object> v = new LinkedHashMap<>();
        Date data = movimento != null && movimento.getAberturaPeriodo() != null ? movimento.getAberturaPeriodo().getDataFinal() : new Date();
        double salario = colaborador != null ? getSalarioNominal(colaborador, data) : 0.0;
        if (salario == 0.0 && colaborador != null) {
            salario = num(colaborador.getValorSalario());
        }
        double horasMes = getHorasMes(colaborador);
        v.put("SALARIO", salario);
        v.put("SALARIO_HORA", horasMes > 0 ? salario / horasMes : 0.0);
        v.put("HORAS_MES", horasMes);
        v.put("HORAS_DIA", colaborador != null ? num(colaborador.getHorasTrabDia()) : 0.0);
        v.put("REFERENCIA", item != null ? num(item.getReferencia()) : 0.0);
        if (movimento != null) {
            v.put("DIAS_MES", num(movimento.getDiasMes()));
            v.put("DIAS_TRABALHADOS", num(movimento.getDiasTrabalhados()));
            v.put("DIAS_UTEIS", num(movimento.getDiasUteis()));
            v.put("DIAS_FERIADOS", num(movimento.getDiasFeriados()));
            v.put("DIAS_FOLGAS", num(movimento.getDiasFolgas()));
            v.put("DIAS_FALTOSOS", num(movimento.getDiasFaltosos()));
            v.put("DIAS_FERIAS", num(movimento.getDiasFerias()));
            v.put("DIAS_AFASTAMENTOS", num(movimento.getDiasAfastamentos()));
            v.put("DIAS_ATESTADO", num(movimento.getDiasAtestado()));
            v.put("DIAS_DESCONTO_DSR", num(movimento.getDiasDescontoDSR()));
            v.put("NR_DEP_IRRF", movimento.getNrDepIrrf() != null ? movimento.getNrDepIrrf().doubleValue() : 0.0);
            v.put("INDICE", movimento.getAberturaPeriodo() != null ? num(movimento.getAberturaPeriodo().getIndice()) : 0.0);
        }
        return v;
    }

    /**
     * Monthly hours of the collaborator: the weekly hours (jornada semanal) times 5, so 44 gives
     * 220; without them, the daily hours times 30.
     */
    public static double getHorasMes(Colaborador colaborador) {
        if (colaborador == null) {
            return 0.0;
        }
        Integer jornada = colaborador.getJornadaSemanal();
        if (jornada != null) {
            return jornada * 5.0;
        }
        return num(colaborador.getHorasTrabDia()) * 30;
    }

    public static String demonstracaoCalculo(String formula, Map<String, Object> valores, Double valor) {
        StringBuilder sb = new StringBuilder(formula);
        for (Map.Entry<String, Object> e : valores.entrySet()) {
            if (formula.contains(e.getKey())) {
                sb.append("\n").append(e.getKey()).append(" = ").append(e.getValue());
            }
        }
        return sb.append("\n= ").append(valor).toString();
    }

    public static double num(Double valor) {
        return valor != null ? valor : 0.0;
    }

    private static Evento getEvento(ItemMovimentoFolha item) {
        if (item.getEventoColaborador() == null || item.getEventoColaborador().getTipoCalculoEvento() == null) {
            return null;
        }
        return item.getEventoColaborador().getTipoCalculoEvento().getEvento();
    }

    private static boolean isValorInformado(ItemMovimentoFolha item) {
        return item.getInformarValor() != null && item.getInformarValor() == 1;
    }
}
