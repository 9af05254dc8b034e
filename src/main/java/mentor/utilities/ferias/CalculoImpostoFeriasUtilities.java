/*
 * Computes the INSS and IRRF withholding for vacation records, then totals, rounding and net pay,
 * writing the results back onto each FeriasColaborador and its ItemMovimentoFerias list. For each
 * record, fixed event values and the highest salary are refreshed first. The IRRF dependant count
 * is set next, then INSS is computed before IRRF, and finally the totals. The two tax steps share
 * a HashMap keyed by strings, and the IRRF deduction reads the INSS amount that the INSS step left
 * there. A missing INSS or IRRF table shows an error dialog and throws an unchecked exception. A
 * missing net-pay item throws ExceptionService.
 */
package mentor.utilities.ferias;

import com.touchcomp.basementor.constants.enums.condicaodependencia.EnumTipoDependencia;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.BaseInssEscalonada;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.PeriodoFerias;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.eventocolaborador.CompEventoColaboradorBase;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contatocore.util.ContatoFormatUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Stateless holder of static calculation steps; the only field is a logger, so calls from
 * different records share nothing but the global settings read through
 * StaticObjects.getEmpresaRh().
 */
public class CalculoImpostoFeriasUtilities {

    /**
     * Used only when the dependants lookup fails.
     */
    private static TLogger logger = TLogger.get(CalculoImpostoFeriasUtilities.class);

    /**
     * Runs the same four steps as the single-record overload on every record of the period and
     * returns the same, now modified, instance. An exception stops the loop, and records already
     * processed keep their new values.
     */
    public static PeriodoFerias calcularImpostoFerias(final PeriodoFerias periodoFerias) throws ExceptionService {
        for (Object obj : periodoFerias.getFeriasColaborador()) {
            FeriasColaborador ferias = (FeriasColaborador) obj;
            atualizarValoresFerias(ferias);
            ferias.setNrDepIrrf(getNrDependentesIrrf(ferias));
            calcularImpostos(ferias);
            calcularTotalizadores(ferias);
        }
        return periodoFerias;
    }

    /**
     * The steps must stay in this order: item values feed the INSS base, the dependant count feeds
     * the IRRF deduction, and the totals read the stored INSS and IRRF amounts.
     */
    public static FeriasColaborador calcularImpostoFerias(FeriasColaborador ferias) throws ExceptionService {
        atualizarValoresFerias(ferias);
        ferias.setNrDepIrrf(getNrDependentesIrrf(ferias));
        calcularImpostos(ferias);
        calcularTotalizadores(ferias);
        return ferias;
    }

    /**
     * Counts active dependants (ativo equal to 1). Those whose condition is "always dependent"
     * count without any date check. The others count only when all of these hold: they have no
     * write-off date, or ToolDate.nextYear applied to it falls after the vacation end; their start
     * equals the vacation start or is before the vacation end; and their own end date is after the
     * vacation end. Those start and end dates must be non-null, or the comparisons throw
     * NullPointerException. A failed lookup returns null, which yields 0.
     */
    private static Short getNrDependentesIrrf(FeriasColaborador ferias) throws ExceptionService {
        Date dataInicial = ferias.getDataGozoInicial();
        Date dataFinal = ferias.getDataGozoFinal();
        Short nrDep = 0;
        List dependentes = findDependentesColaborador(ferias.getPeriodoAqFeriasColab().getColaborador());
        if (dependentes != null) {
            for (Object o : dependentes) {
                DependenteColaborador d = (DependenteColaborador) o;
                if (d.getAtivo().equals((short) 1)) {
                    if (d.getCondicaoDependente().getTipoDependencia().equals(EnumTipoDependencia.COND_DEP_SEMPRE_DEPENDENTE.getValue())) {
                        nrDep++;
                    } else {
                        if (d.getAtivo() == 1
                                && (d.getDataBaixa() == null || (d.getDataBaixa() != null && (ToolDate.nextYear(d.getDataBaixa(), 1).after(dataFinal))))
                                && (d.getDataInicial().equals(dataInicial) || (d.getDataInicial().before(dataFinal)))
                                && (d.getDataFinal().after(dataFinal))) {
                            nrDep++;
                        }
                    }
                }

            }
        }
        return nrDep;
    }

    private static boolean verificaIntervaloData(Date data, Date dataInicial, Date dataFinal) {
        if (data.equals(dataInicial) || data.equals(dataFinal) || (data.after(dataInicial) && (dataInicial.before(dataFinal)))) {
            return true;
        }
        return false;

    }

    /**
     * On ExceptionService this logs the error, shows a dialog and returns null instead of
     * rethrowing, so the calculation goes on with zero dependants.
     */
    private static List findDependentesColaborador(Colaborador colaborador) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("colaborador", colaborador);
        try {
            List dependentes = (List) ServiceFactory.getColaboradorService().execute(r, "findDependentesColaborador");
            return dependentes;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Dependentes.");
            return null;
        }
    }

    /**
     * The same map is passed to both tax steps: the INSS step fills BC_INSS_FERIAS and
     * VR_INSS_FERIAS, and the IRRF step reads VR_INSS_FERIAS as part of its deduction. The INSS
     * table is looked up with the vacation start date as both period bounds; the IRRF table is
     * looked up by payment date.
     */
    private static void calcularImpostos(FeriasColaborador ferias) throws ExceptionService {
        HashMap h = new HashMap();
        TabelaINSS tabelaInss = findTabelaInssPorPeriodo(ferias.getDataGozoInicial(), ferias.getDataGozoInicial());
        TabelaIRRF tabelaIrrf = findTabelaIrrfPorDataPagamento(ferias.getDataPagamento());
        calcularImpostosINSS(ferias, h, tabelaInss);
        calcularImpostosIRRF(ferias, h, tabelaIrrf);
    }

    /**
     * A null result shows a dialog and throws a plain RuntimeException, which aborts the whole
     * calculation even though the method declares ExceptionService.
     */
    private static TabelaINSS findTabelaInssPorPeriodo(Date periodoInicial, Date periodoFinal) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodoInicial", periodoInicial);
        r.setAttribute("periodoFinal", periodoFinal);
        TabelaINSS t = (TabelaINSS) ServiceFactory.getTabelaINSSService()
                .execute(r, "findTabelaPorPeriodo");

        if (t == null) {
            DialogsHelper.showError("Primeiro cadastre uma Tabela INSS neste período");
            throw new RuntimeException();
        }

        return t;
    }

    /**
     * Same failure handling as the INSS lookup: dialog, then RuntimeException.
     */
    private static TabelaIRRF findTabelaIrrfPorDataPagamento(Date dataPagamento) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataPagamento", dataPagamento);
        TabelaIRRF t = (TabelaIRRF) ServiceFactory.getTabelaIRRFService()
                .execute(r, "findTabelaPorDataPagamento");

        if (t == null) {
            DialogsHelper.showError("Primeiro cadastre uma Tabela IRRF neste período");
            throw new RuntimeException();
        }
        return t;
    }

    /**
     * A flag of 0 selects the single-rate calculation; any other value selects the tiered one.
     */
    private static void calcularImpostosINSS(FeriasColaborador ferias, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        h = calcularBcInss(ferias, h);
        if (tabelaInss.getCalcularVrInssEscalonado().equals((short) 0)) {
            calcularInssFerias(ferias, h, tabelaInss);
        } else {
            calcularInssFeriasEscalonado(ferias, h, tabelaInss);
        }
    }

    /**
     * Sums the values of items with INSS incidence 1: earnings (tipoEvento 0) add and deductions
     * (tipoEvento 1) subtract. For example, earnings of 3000 and 1000 with a deduction of 200 give
     * 3800.00. VR_INSS_FERIAS is seeded with 0.0 so that the exempt path, which never writes it,
     * still leaves a number for the IRRF deduction to unbox.
     */
    private static HashMap calcularBcInss(FeriasColaborador ferias, HashMap h) throws ExceptionService {
        Double bcInssFeriasProvento = 0.0;
        Double bcInssFeriasDesconto = 0.0;
        for (Object ob : ferias.getItemMovimentoFerias()) {
            ItemMovimentoFerias i = (ItemMovimentoFerias) ob;
            if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)) && i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                bcInssFeriasProvento = bcInssFeriasProvento + i.getValor();
            } else if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)) && i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                bcInssFeriasDesconto = bcInssFeriasDesconto + i.getValor();
            }
        }
        h.put("BC_INSS_FERIAS", ContatoFormatUtil.arrredondarNumero(bcInssFeriasProvento - bcInssFeriasDesconto, 2));
        h.put("BC_IRRF_FERIAS", 0.0);
        h.put("VR_INSS_FERIAS", 0.0);
        return h;
    }

    /**
     * Single-rate INSS. When the company provisions INSS together with salary, the salary for the
     * non-vacation days is added to the base. For example, a salary of 3000 with 20 vacation days
     * gives 100 × 10 = 1000. An eSocial INSS indicator with code "3" zeroes the base, rate and
     * value and leaves the map as seeded.
     */
    private static void calcularInssFerias(FeriasColaborador ferias, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        Colaborador colaborador = ferias.getPeriodoAqFeriasColab().getColaborador();
        Double bcInssFerias = (Double) h.get("BC_INSS_FERIAS");
        Double vrInssFerias = (Double) h.get("VR_INSS_FERIAS");
        Double aliquotaInss = 0.0;
        Double bcInssSalario = 0.0;
        if (StaticObjects.getEmpresaRh().getProvisionarInssFeriasComSalario().equals((short) 1)) {
            bcInssSalario = ContatoFormatUtil.arrredondarNumero((ferias.getSalarioNominal() / 30) * (30 - ferias.getDiasGozoFerias()), 2);
            ferias.setInssProvisionadoComSalario((short) 1);
        }
        Double bcInssUsado = bcInssFerias + bcInssSalario;
        if (colaborador.getEsocIndicativoInss() != null && colaborador.getEsocIndicativoInss().getCodigo().equals("3")) {
            ferias.setBcInssFerias(0.0);
            ferias.setAliqInssFerias(0.0);
            ferias.setVrInssFerias(0.0);
        } else {
            // For collaborator types 0, 3, 5 and 6, the rate comes from the first row whose limit
            // exceeds the combined base, and the base is capped at the table ceiling. Types 1, 2
            // and 7 always take the highest-index row, with no cap. Any other type keeps a rate of
            // 0.0.
            if (colaborador.getTipoColaborador().getIdentificador() == 0 || colaborador.getTipoColaborador().getIdentificador() == 3 || colaborador.getTipoColaborador().getIdentificador() == 5 || colaborador.getTipoColaborador().getIdentificador() == 6) {
                for (Object o : tabelaInss.getItensTabelaINSS()) {
                    ItemTabelaINSS i = (ItemTabelaINSS) o;
                    if (i.getValorAte() > bcInssFerias + bcInssSalario) {
                        aliquotaInss = i.getAliquotaInss();
                        break;
                    }
                }

                // This is reached when no row's limit exceeds the base, or when the matching row's
                // rate is itself 0.0; in both cases the service's highest-index row supplies the
                // rate.
                if (aliquotaInss.equals(0.0)) {
                    {
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("tabelaINSS", tabelaInss);
                        ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService()
                                .execute(r, "findItemTabelaMaiorIndice");
                        aliquotaInss = i.getAliquotaInss();
                    }
                }
                if (bcInssUsado > tabelaInss.getVrLimiteMaximoInss()) {
                    bcInssUsado = tabelaInss.getVrLimiteMaximoInss();
                }
            } else if (colaborador.getTipoColaborador().getIdentificador() == 1 || colaborador.getTipoColaborador().getIdentificador() == 2 || colaborador.getTipoColaborador().getIdentificador() == 7) {
                CoreRequestContext r;
                ItemTabelaINSS i;
                {
                    r = new CoreRequestContext();
                    r.setAttribute("tabelaINSS", tabelaInss);
                    i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService()
                            .execute(r, "findItemTabelaMaiorIndice");
                }
                aliquotaInss = i.getAliquotaInss();
            }
            // The stored base is the vacation-only amount, while the value is computed on the
            // combined, possibly capped base. For example, 2345.67 at 7.5% gives 175.92525, which
            // is truncated to 175.92.
            if (bcInssUsado == 0.0) {
                ferias.setBcInssFerias(0.0);
                ferias.setAliqInssFerias(0.0);
                ferias.setVrInssFerias(0.0);
            } else {
                ferias.setBcInssFerias(bcInssFerias);
                ferias.setAliqInssFerias(aliquotaInss);
                ferias.setVrInssFerias(getTruncarInss(bcInssUsado * (aliquotaInss / 100)));
            }


            // VR_INSS_FERIAS is what calcularBcIrrf adds to the IRRF deduction.
            h.put("BC_IRRF_FERIAS", ((ferias.getVrInssFerias().doubleValue() * -1)));
            h.put("VR_INSS_FERIAS", ((ferias.getVrInssFerias().doubleValue())));
        }
    }

    /**
     * Truncates toward zero at two decimals instead of rounding, so 175.929 becomes 175.92.
     * BigDecimal.valueOf starts from the double's shortest decimal text, so a value such as 0.1 is
     * not expanded into its binary approximation.
     */
    private static Double getTruncarInss(Double valor) {
        BigDecimal bd = BigDecimal.valueOf(valor);
        bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
        return bd.doubleValue();
    }

    /**
     * The base must be stored in the map before the rate lookup, because calcularIrrfFerias reads
     * it from there.
     */
    private static void calcularImpostosIRRF(FeriasColaborador ferias, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
        h = calcularBcIrrf(ferias, h, tabelaIrrf);
        calcularIrrfFerias(ferias, h, tabelaIrrf);
    }

    /**
     * The deduction is the INSS withheld plus the dependant count times the per-dependant amount.
     * For example, 300 of INSS plus 2 × 150 gives 600. The result is not rounded here and can be
     * negative when the deductions exceed the earnings.
     */
    private static HashMap calcularBcIrrf(FeriasColaborador ferias, HashMap h, TabelaIRRF tabelaIrrf) {
        Double bcIrrfFeriasProvento = 0.0;
        Double bcIrrfFeriasDesconto = 0.0;
        Double deducao = ((Double) h.get("VR_INSS_FERIAS") + (ferias.getNrDepIrrf() * tabelaIrrf.getVrDeducaoPorDependente()));
        for (Object ob : ferias.getItemMovimentoFerias()) {
            ItemMovimentoFerias i = (ItemMovimentoFerias) ob;
            // Only items whose calculation type is of vacation and with IRRF incidence count.
            // Earnings add to the base and deductions subtract from it.
            if (i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()) && i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1) && i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                bcIrrfFeriasProvento = bcIrrfFeriasProvento + i.getValor();
            } else if (i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()) && i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1) && i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                bcIrrfFeriasDesconto = bcIrrfFeriasDesconto + i.getValor();
            }
        }
        // The larger of the legal deductions and the simplified discount is used. With a
        // simplified value of 564.80, the 600 from the example above is kept.
        if (deducao < tabelaIrrf.getValorDescontoSimplicado()) {
            deducao = tabelaIrrf.getValorDescontoSimplicado();
        }
        h.put("BC_IRRF_FERIAS", ((bcIrrfFeriasProvento - bcIrrfFeriasDesconto) - deducao));
        return h;
    }

    /**
     * Tax = base × rate / 100 − row deduction. For example, a base of 4000 with a row at 22.5% and
     * a deduction of 651.73 gives 900 − 651.73 = 248.27. A base of zero or less skips the lookup,
     * so the rate and deduction stay 0.0 and the tax is compared as zero.
     */
    private static void calcularIrrfFerias(FeriasColaborador ferias, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
        Double bcIrrfFerias = (Double) h.get("BC_IRRF_FERIAS");
        Double vrIrrfFerias = (Double) h.get("VR_IRRF_FERIAS");
        Double vrDeducao = 0.0d;
        Double aliquotaIrrf = 0.0d;
        Double verifica = 0.0d;
        ItemTabelaIRRF ultimoItem = null;
        boolean encontrou = false;
        if (bcIrrfFerias > 0.0) {
            for (Object o : tabelaIrrf.getItensTabela()) {
                ItemTabelaIRRF i = (ItemTabelaIRRF) o;
                ultimoItem = i;
                if (i.getValorAte() > bcIrrfFerias) {
                    vrDeducao = i.getVrDeducao();
                    aliquotaIrrf = i.getAliquota();
                    encontrou = true;
                    break;
                }
            }
            // When no row matched, the base is at or above every limit, so the rate and deduction
            // come from the last (highest) row.
            if (!encontrou && ultimoItem != null) {
                aliquotaIrrf = ultimoItem.getAliquota();
                vrDeducao = ultimoItem.getVrDeducao();
            }
        }
        // The stored base is rounded, but the tax below is computed on the unrounded base, and a
        // negative base is stored as is.
        ferias.setBcIrrfFerias(ContatoFormatUtil.arrredondarNumero(bcIrrfFerias, 2));
        ferias.setAliqIrrfFerias(aliquotaIrrf);
        verifica = bcIrrfFerias * (aliquotaIrrf / 100) - vrDeducao;
        // Results below the table's minimum withholding are stored as zero rather than as a small
        // or negative tax.
        if (verifica < tabelaIrrf.getVrMinimoADescontar()) {
            ferias.setVrIrrfFerias(0.0);
        } else {
            ferias.setVrIrrfFerias(ContatoFormatUtil.arrredondarNumero(verifica, 2));
        }
    }

    /**
     * Rebuilds the earnings and deduction totals from the items, rounding each value to two
     * decimals before summing. The stored INSS and IRRF are added to the deductions, so this must
     * run after calcularImpostos. Net pay is then written into the item with code 1017.
     */
    private static void calcularTotalizadores(FeriasColaborador ferias) throws ExceptionService {
        Double valorTotalDescontoFerias = 0.0;
        Double valorTotalProventosFerias = 0.0;
        TipoCalculoEvento tpArredFerias = StaticObjects.getEmpresaRh().getTipoCalculoArrendFerias();
        Double valorInss = 0.0;
        Double valorIrrf = 0.0;
        Double vlrAdd13 = 0.0;
        boolean achou = false;
        for (Object obj : ferias.getItemMovimentoFerias()) {
            ItemMovimentoFerias item = (ItemMovimentoFerias) obj;
            /*Eventos 1019, 1009 e o liquido do adiantamento de 13 nao entram nos totais*/
            if (!item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1019L) && !item.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTpliquidoAddDec()) && !item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1009L)) {
                // The vacation rounding item is left out of earnings because
                // gerarArredondamentoDeFerias adds its amount to the total on its own. Summing it
                // here would count it twice on a recalculation.
                if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0) && !item.getEventoColaborador().getTipoCalculoEvento().equals(tpArredFerias)) {
                    valorTotalProventosFerias = valorTotalProventosFerias + ContatoFormatUtil.arrredondarNumero(item.getValor(), 2);
                } else if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                    // Item 1017 receives the net pay at the end, so its old value must not count
                    // as a deduction.
                    if (!item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1017L) && !item.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTpliquidoAddDec())) {
                        valorTotalDescontoFerias = valorTotalDescontoFerias + ContatoFormatUtil.arrredondarNumero(item.getValor(), 2);
                    }

                }
            }
        }
        /*Pega o valor do adiantamento de 13 E BOTA NO ATRIBUTO DE VALOR LIQUIDO13 TOTALIZADOR*/
        if (ferias.getPgtAdiant13Sal().equals((short) 1)) {
            // If no item matches the advance type, vlrAdd13 stays 0.0, and the net 13th item is
            // set to 0.0.
            for (ItemMovimentoFerias item : ferias.getItemMovimentoFerias()) {
                if (item.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTpAddDec())) {
                    vlrAdd13 = ContatoFormatUtil.arrredondarNumero(item.getValor(), 2);
                    break;
                }
            }
            for (ItemMovimentoFerias item : ferias.getItemMovimentoFerias()) {
                if (item.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTpliquidoAddDec())) {
                    item.setValor(vlrAdd13);
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                throw new ExceptionService("Liquido de 13º não informado.");
            }
        }
        achou = false;
        valorInss = ferias.getVrInssFerias();
        valorIrrf = ferias.getVrIrrfFerias();
        valorTotalProventosFerias = ContatoFormatUtil.arrredondarNumero(valorTotalProventosFerias, 2);
        valorTotalDescontoFerias = ContatoFormatUtil.arrredondarNumero(valorTotalDescontoFerias, 2);
        ferias.setTotalDescontos(ContatoFormatUtil.arrredondarNumero(valorTotalDescontoFerias + valorInss + valorIrrf, 2));
        ferias.setTotalProventos(valorTotalProventosFerias);
        // The rounding is applied to net pay plus the 13th advance, but only the vacation earnings
        // grow. For example, with a net of 2456.30, an advance of 1000 and a divisor of 10, the
        // remainder of 3456.30 is 6.30. That adds 3.70, so the vacation net becomes 2460.00.
        Double vlrLiquido = ferias.getTotalProventos() - ferias.getTotalDescontos();
        /*Verifico a necessidade de gerar o arredondamento das FERIAS*/
        gerarArredondamentoDeFerias((vlrLiquido + vlrAdd13), ferias);
        /*Faço novamente o calculo caso haja alterações no ITENSMOVIMENTO =( */
        vlrLiquido = ferias.getTotalProventos() - ferias.getTotalDescontos();
        // This net is recomputed after rounding changed totalProventos and excludes the 13th
        // advance, which is stored separately on the next line.
        ferias.setVrLiquidoFerias(vlrLiquido);
        ferias.setVlrLiquidoAddDec(vlrAdd13);
        // Only the first item with code 1017 receives the net. Without one, ExceptionService is
        // thrown after totals, rounding and items have already been changed.
        for (Object obj : ferias.getItemMovimentoFerias()) {
            ItemMovimentoFerias item = (ItemMovimentoFerias) obj;
            if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1017L)) {
                item.setValor(ContatoFormatUtil.arrredondarNumero(ferias.getVrLiquidoFerias(), 2));
                achou = true;
                break;
            }
        }
        if (!achou) {
            throw new ExceptionService("Liquido de Férias não informado");
        }

    }

    /**
     * Runs only when the company flag is 1. The rounding is the divisor minus the remainder of the
     * net divided by fatorDivisor, with both steps rounded to two decimals, for example 10 − 6.30
     * = 3.70. The amount goes into the existing rounding item, or into a new EventoColaborador and
     * item appended to the list. Whatever vlr holds at the end is added to totalProventos, which
     * is 0.0 when the flag is off.
     */
    private static void gerarArredondamentoDeFerias(Double vlrLiquido, FeriasColaborador ferias) throws ExceptionService {
        boolean achou = false;
        Double vlr = 0.0d;
        if (StaticObjects.getEmpresaRh().getGerarArredondamentoFerias().equals((short) 1)) {
            vlr = vlrLiquido % StaticObjects.getEmpresaRh().getFatorDivisor();
            vlr = ContatoFormatUtil.arrredondarNumero(vlr, 2);
            if (vlr > 0) {
                vlr = (StaticObjects.getEmpresaRh().getFatorDivisor() - vlr);
                vlr = ContatoFormatUtil.arrredondarNumero(vlr, 2);
                if ((vlr > 0) && (!vlr.equals(StaticObjects.getEmpresaRh().getFatorDivisor()))) {
                    /*Se no ItemMovimento não existe o tipo de calculo chamado ARREDONDAMENTO de FERIAS, eu o insiro*/
                    for (Object obj : ferias.getItemMovimentoFerias()) {
                        ItemMovimentoFerias item = (ItemMovimentoFerias) obj;
                        if (item.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoArrendFerias())) {
                            item.setValor(vlr);
                            achou = true;
                            break;
                        }
                    }
                    if (!achou) {

                        // The new event covers the vacation period's own period as both bounds,
                        // and the item is created with the rounding as its value.
                        EventoColaborador evt = CompEventoColaboradorBase.criarEventoColaborador(StaticObjects.getEmpresaRh().getTipoCalculoArrendFerias(), ferias.getPeriodoAqFeriasColab().getColaborador(), ferias.getPeriodoFerias().getPeriodo(), ferias.getPeriodoFerias().getPeriodo());
                        ItemMovimentoFerias item = CalculoEventoUtilities.createItemMovimentoFerias(ferias, evt, vlr, 0.0, 0);
                        ferias.getItemMovimentoFerias().add(item);
                    }
                }
            }
        }
        ferias.setTotalProventos(vlr + ferias.getTotalProventos());
    }

    /**
     * Item values must be current before the bases are summed, so this runs first. It stores the
     * highest salary from ColaboradorUtilities and then recalculates the fixed events.
     */
    private static void atualizarValoresFerias(FeriasColaborador ferias) throws ExceptionService {
        Double maiorSalario = ColaboradorUtilities.atualizarMaiorSalarioFerias(ferias, ferias.getPeriodoAqFeriasColab().getColaborador(),
                ferias.getPeriodoFerias().getPeriodo());
        ferias.setMaiorSalario(maiorSalario);
        CalculoFeriasUtilities.calcularValoresEventosFixos(ferias);
    }

    private static void calcularInssFeriasEscalonado(FeriasColaborador ferias, HashMap h, TabelaINSS tabelaInss) {
        Colaborador colaborador = ferias.getPeriodoAqFeriasColab().getColaborador();
        Double bcInssFerias = (Double) h.get("BC_INSS_FERIAS");
        List<BaseInssEscalonada> bases = new ArrayList();
        ferias.setBaseInssEscalonada(new ArrayList());
        Double bcInssSalario = 0.0;
        if (StaticObjects.getEmpresaRh().getProvisionarInssFeriasComSalario().equals((short) 1)) {
            bcInssSalario = ContatoFormatUtil.arrredondarNumero((ferias.getSalarioNominal() / 30) * (30 - ferias.getDiasGozoFerias()), 2);
            ferias.setInssProvisionadoComSalario((short) 1);
        }
        // bcInssSobra is the uncapped combined base that slices are subtracted from, while
        // bcInssFerias is capped at the ceiling and decides how many rows are reached.
        Double bcInssSobra = ContatoFormatUtil.arrredondarNumero(bcInssFerias + bcInssSalario, 2);
        bcInssFerias = ContatoFormatUtil.arrredondarNumero(bcInssFerias + bcInssSalario, 2);
        if (colaborador.getEsocIndicativoInss() != null && colaborador.getEsocIndicativoInss().getCodigo().equals("3")) {
            ferias.setBcInssFerias(0.0);
            ferias.setAliqInssFerias(0.0);
            ferias.setVrInssFerias(0.0);
        } else {
            if (bcInssFerias > tabelaInss.getVrLimiteMaximoInss()) {
                bcInssFerias = tabelaInss.getVrLimiteMaximoInss();
            }
            Double baseAnterior = 0.0;
            boolean menor = false;
            for (ItemTabelaINSS item : tabelaInss.getItensTabelaINSS()) {
                if (bcInssFerias >= item.getValorAte()) {

                    Double bcCalculado = 0.0d;
                    if (bcInssSobra > item.getValorAte()) {
                        bcInssSobra = bcInssSobra - (item.getValorAte() - baseAnterior);
                        bcCalculado = item.getValorAte() - baseAnterior;
                    } else if (bcInssSobra > (item.getValorAte() - baseAnterior)) {
                        bcInssSobra = bcInssSobra - (item.getValorAte() - baseAnterior);
                        bcCalculado = (item.getValorAte() - baseAnterior);
                    } else {
                        bcCalculado = bcInssSobra;
                        menor = true;
                    }
                    baseAnterior = item.getValorAte();
                    BaseInssEscalonada base = new BaseInssEscalonada("FERIAS");
                    base.setBaseInss(bcCalculado);
                    baseAnterior = item.getValorAte();
                    base.setAliquota(item.getAliquotaInss());
                    base.setValor(getTruncarInss(base.getBaseInss() * base.getAliquota() / 100));
                    base.setFerias(ferias);
                    bases.add(base);
                    if (menor) {
                        break;
                    }

                } else {
                    BaseInssEscalonada base = new BaseInssEscalonada("FERIAS");
                    base.setBaseInss(bcInssSobra);
                    base.setAliquota(item.getAliquotaInss());
                    base.setValor(getTruncarInss(bcInssSobra * (base.getAliquota() / 100)));
                    base.setFerias(ferias);
                    bases.add(base);
                    break;
                }
            }
            // The stored base removes the salary portion so the record shows only the vacation
            // share, while the value covers the whole combined base.
            ferias.setBcInssFerias(bcInssFerias - bcInssSalario);
            ferias.setVrInssFerias(getInssFerias(bases));
            h.put("BC_IRRF_FERIAS", ((ferias.getVrInssFerias() * -1)));
            h.put("VR_INSS_FERIAS", ferias.getVrInssFerias());
            ferias.setBaseInssEscalonada(bases);
        }

    }

    /**
     * Each slice was already truncated, so the total is the sum of truncated parts. For example,
     * 75.00 + 90.00 + 60.00 gives 225.00.
     */
    private static Double getInssFerias(List<BaseInssEscalonada> bases) {
        Double valor = 0.0d;
        for (BaseInssEscalonada base : bases) {
            valor = valor + base.getValor();
        }
        return valor;
    }
}
