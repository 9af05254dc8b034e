/*
 * Computes the taxes and totals of an autonomous worker's payment receipt (RPA) and writes them
 * onto the receipt object. The public calcularTotalizadores first loads the INSS table for the
 * period and the IRRF table for the payment date, then counts IRRF dependents, then runs one of
 * two calculations chosen by the collaborator type, and finally sums proventos, descontos and
 * liquido. Both calculations add up earlier receipts returned by the RPA service and read company
 * percentages from StaticObjects. When informarImpostoManual is not 0, the INSS and IRRF amounts
 * already on the receipt are kept, but the bases and rates are still overwritten.
 */
package mentor.utilities.geracaoreciborpa;

import com.touchcomp.basementor.constants.enums.condicaodependencia.EnumTipoDependencia;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;

import java.util.Date;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;

public class GeracaoReciboRPAUtilities {

    /**
     * Order matters: nrDependentes must be set on vo before either calculation runs, because both
     * read it for the IRRF deduction. The totals must run last because they read the amounts the
     * calculations store. A missing INSS or IRRF table aborts the call with a RuntimeException.
     */
    public static void calcularTotalizadores(GeracaoReciboRpa vo, Date dataInicio, Date dataFim) throws ExceptionService {

        TabelaINSS tabelaInss = findTabelaInssPorPeriodo(dataInicio, dataFim);

        TabelaIRRF tabelaIrrf = findTabelaIrrfPorDataPagamento(vo.getDataPagamento());

        vo.setNrDependentes(getNrDependentesIrrf(vo.getColaborador(), dataInicio, dataFim));

        // Collaborator type identifier 2 selects the freight calculation; every other type uses
        // the normal one.
        if (vo.getColaborador().getTipoColaborador().getIdentificador().equals(2l)) {
            apurarValoresAutonomoFrete(vo, tabelaInss, tabelaIrrf);
        } else {
            apurarValoresAutomoNormal(vo, tabelaInss, tabelaIrrf);
        }
        calcularTotalizadores(vo);
    }

    /**
     * Finds the INSS table through the service using both period bounds; an absent table shows an
     * error dialog and then throws an unchecked exception, so callers never receive null.
     */
    private static TabelaINSS findTabelaInssPorPeriodo(Date periodoInicial, Date periodoFinal) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("periodoInicial", periodoInicial);
        request.setAttribute("periodoFinal", periodoFinal);
        TabelaINSS tabela = (TabelaINSS) ServiceFactory.getTabelaINSSService().execute(request, "findTabelaPorPeriodo");
        if (tabela == null) {
            DialogsHelper.showError("Primeiro cadastre uma Tabela INSS neste perï¿½odo");
            throw new RuntimeException();
        }
        return tabela;
    }

    /**
     * Same as the INSS lookup, but the IRRF table is selected by payment date alone, not by the
     * period.
     */
    private static TabelaIRRF findTabelaIrrfPorDataPagamento(Date dataPagamento) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataPagamento", dataPagamento);
        TabelaIRRF tabela = (TabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(request, "findTabelaPorDataPagamento");
        if (tabela == null) {
            DialogsHelper.showError("Primeiro cadastre uma Tabela IRRF neste perï¿½odo");
            throw new RuntimeException();
        }
        return tabela;
    }

    /**
     * Freight calculation: the INSS base is only a company-set percentage of the receipt value,
     * SEST/SENAT are charged on that base, and the IRRF base is a fixed share of the accumulated
     * value.
     */
    private static void apurarValoresAutonomoFrete(GeracaoReciboRpa vo, TabelaINSS tabelaInss, TabelaIRRF tabelaIrrf) throws ExceptionService {

        Double bcInss = 0d;
        Double bcIrrf = 0d;
        Double aliqInss = 0d;
        Double aliqIrrf = 0d;
        Double vlrInss = 0d;
        Double vlrIrrf = 0d;
        Double vrDeducao = 0d;

        // Example: valorRpa 1000 with percBcFrete 20 gives bcInss 200; with percFrete 20, vlrInss
        // is 40.00.
        bcInss = vo.getValorRpa() * (StaticObjects.getEmpresaRh().getPercBcFrete() / 100);
        aliqInss = StaticObjects.getEmpresaRh().getPercFrete();

        // Indicative code "3" zeroes INSS and leaves aliqInss unset; bcInss is still set so
        // getSestSenac reads the base of this receipt.
        if (vo.getColaborador().getEsocIndicativoInss() != null && vo.getColaborador().getEsocIndicativoInss().getCodigo().equals("3")) {
            vo.setVlrInss(0d);
            vo.setBcInss(bcInss);
        } else {
            // The local vlrInss is the computed value even when the receipt holds a manually typed
            // amount, and that local value feeds the IRRF deduction below.
            vlrInss = ContatoFormatUtil.arrredondarNumero((bcInss * (aliqInss / 100)), 2);
            vo.setBcInss(bcInss);
            vo.setAliqInss(aliqInss);
            if (vo.getInformarImpostoManual().equals((short) 0)) {
                vo.setVlrInss(vlrInss);
            }
        }

        // Must follow setBcInss, since getSestSenac reads the base from vo.
        vo.setSestSenac(getSestSenac(vo));

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("id", vo.getIdentificador());
        request.setAttribute("colaborador", vo.getColaborador());
        request.setAttribute("periodoFolha", vo.getPeriodoFolha());
        request.setAttribute("dataPagamento", vo.getDataPagamento());
        // Receipts returned for the same id, collaborator, payroll period and payment date are
        // summed, so the IRRF is computed on the running total and the IRRF already withheld is
        // subtracted later.
        List aux = (List) ServiceFactory.getServiceGeracaoReciboRPA().execute(request, "findReciboRpsAnterior");
        Double bcIrrfAnterior = 0d;
        Double vlrInssAnterior = 0d;
        Double vlrIrrfAnterior = 0d;
        for (Object o : aux) {
            GeracaoReciboRpa rps = (GeracaoReciboRpa) o;
            bcIrrfAnterior = rps.getValorRpa() + bcIrrfAnterior;
            vlrInssAnterior = rps.getVlrInss() + vlrInssAnterior;
            vlrIrrfAnterior = rps.getVlrIrrf() + vlrIrrfAnterior;
        }
        // Example: this receipt 1000 plus earlier receipts 500 gives 1500 before the share below
        // is applied.
        bcIrrf = contatocore.util.ContatoFormatUtil.arrredondarNumero((vo.getValorRpa() + bcIrrfAnterior), 2);

        // Sixty percent of the base is used when a category is set and it is not "712"; a null
        // category or "712" uses ten percent. Example: 1500 becomes 900.00 or 150.00.
        if (vo.getColaborador().getEsocCategoriaTrabalhador() != null && !vo.getColaborador().getEsocCategoriaTrabalhador().getCodigo().equals("712")) {
            bcIrrf = contatocore.util.ContatoFormatUtil.arrredondarNumero((bcIrrf * 0.6), 2);
        } else {
            bcIrrf = contatocore.util.ContatoFormatUtil.arrredondarNumero((bcIrrf * 0.1), 2);
        }

        Double descontoIrrf = 0d;
        // The deduction is the larger of the table's simplified discount and INSS (current plus
        // earlier) plus dependents times the per-dependent amount. Example: INSS 40, none earlier,
        // 2 dependents at 100 gives 240; with a simplified discount of 500 the deduction is 500.
        if ((vlrInss + vlrInssAnterior + (vo.getNrDependentes() * tabelaIrrf.getVrDeducaoPorDependente()) < tabelaIrrf.getValorDescontoSimplicado())) {
            descontoIrrf = tabelaIrrf.getValorDescontoSimplicado();
        } else {
            descontoIrrf = vlrInss + vlrInssAnterior + (vo.getNrDependentes() * tabelaIrrf.getVrDeducaoPorDependente());
        }
        bcIrrf = bcIrrf - descontoIrrf;

        // Example: base 2500 with brackets up to 2000 and up to 3000 stops at the second bracket
        // and uses its rate and deduction.
        for (Object o : tabelaIrrf.getItensTabela()) {
            ItemTabelaIRRF itemIrrf = (ItemTabelaIRRF) o;
            // Takes the first bracket whose upper limit exceeds the base, so the item list must be
            // in ascending valorAte order. If no bracket matches, the last (highest) one is used.
            aliqIrrf = itemIrrf.getAliquota().doubleValue();
            vrDeducao = itemIrrf.getVrDeducao().doubleValue();
            if (itemIrrf.getValorAte() > bcIrrf) {
                break;
            }
        }

        if (vo.getInformarImpostoManual().equals((short) 0)) {
            vlrIrrf = (bcIrrf * (aliqIrrf / 100)) - vrDeducao - vlrIrrfAnterior;
        }

        // Amounts below the table minimum, including negative ones from subtracting earlier IRRF,
        // become zero. With manual entry (informarImpostoManual != 0) the IRRF on vo is kept as
        // typed.
        if (vo.getInformarImpostoManual().equals((short) 0) && (vlrIrrf < tabelaIrrf.getVrMinimoADescontar())) {
            vlrIrrf = 0d;
        }
        vo.setBcIrrf(bcIrrf);
        vo.setAliqIrrf(aliqIrrf);
        if (vo.getInformarImpostoManual().equals((short) 0)) {
            vo.setVlrIrrf(vlrIrrf);
        }
    }

    /**
     * Normal calculation: fixed 11% INSS on the accumulated receipts, capped by the table ceiling,
     * then IRRF on the full accumulated value, with no SEST/SENAT.
     */
    private static void apurarValoresAutomoNormal(GeracaoReciboRpa vo, TabelaINSS tabelaInss, TabelaIRRF tabelaIrrf) throws ExceptionService {

        Double bcInss = 0d;
        Double bcIrrf = 0d;
        Double aliqInss = 11d;
        Double aliqIrrf = 0d;
        Double vlrInss = 0d;
        Double vlrIrrf = 0d;
        Double vrDeducao = 0d;

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("id", vo.getIdentificador());
        request.setAttribute("colaborador", vo.getColaborador());
        request.setAttribute("periodoFolha", vo.getPeriodoFolha());
        request.setAttribute("dataPagamento", vo.getDataPagamento());
        
        // Indicative code "3" zeroes INSS and skips the base and rate, so bcInss and aliqInss on
        // vo keep their earlier values.
        if (vo.getColaborador().getEsocIndicativoInss() != null && vo.getColaborador().getEsocIndicativoInss().getCodigo().equals("3")) {
            vo.setVlrInss(0d);
        } else {

            // This query differs from the one used for IRRF below; its receipts give the INSS base
            // and the INSS already charged.
            List aux = (List) ServiceFactory.getServiceGeracaoReciboRPA().execute(request, "findReciboRpsAnteriorInss");
            Double bcInssAnterior = 0d;
            Double vrInssAnterior = 0d;
            for (Object o : aux) {
                GeracaoReciboRpa rps = (GeracaoReciboRpa) o;
                bcInssAnterior += rps.getValorRpa();
                vrInssAnterior += rps.getVlrInss();
            }
            bcInss = vo.getValorRpa() + bcInssAnterior;
            // Example: this receipt 3000 plus earlier 2000 with a ceiling of 4000 gives bcInss
            // 4000 and vlrInss 440.00.
            bcInss = (bcInss > tabelaInss.getVrLimiteMaximoInss()) ? tabelaInss.getVrLimiteMaximoInss() : bcInss;
            vlrInss = (bcInss * (aliqInss / 100));
            vlrInss = ContatoFormatUtil.arrredondarNumero(vlrInss, 2);

            vo.setBcInss(bcInss);
            vo.setAliqInss(aliqInss);
            if (vo.getInformarImpostoManual().equals((short) 0)) {
                // Only the difference from INSS already charged is stored. In the example above,
                // with 220 earlier, vo receives 220, which keeps the total under the ceiling.
                vo.setVlrInss(vlrInss - vrInssAnterior);
            }
        }

        Double bcIrrfAnterior = 0d;
        Double vlrInssAnterior = 0d;
        Double vlrIrrfAnterior = 0d;
        // The same request object is reused, and these calls set the values it already holds, so
        // both queries get identical parameters.
        request.setAttribute("id", vo.getIdentificador());
        request.setAttribute("colaborador", vo.getColaborador());
        request.setAttribute("periodoFolha", vo.getPeriodoFolha());
        request.setAttribute("dataPagamento", vo.getDataPagamento());
        List aux = (List) ServiceFactory.getServiceGeracaoReciboRPA().execute(request, "findReciboRpsAnterior");
        for (Object o : aux) {
            GeracaoReciboRpa rps = (GeracaoReciboRpa) o;
            bcIrrfAnterior = rps.getValorRpa() + bcIrrfAnterior;
            vlrInssAnterior = rps.getVlrInss() + vlrInssAnterior;
            vlrIrrfAnterior = rps.getVlrIrrf() + vlrIrrfAnterior;
        }

        bcIrrf = contatocore.util.ContatoFormatUtil.arrredondarNumero((vo.getValorRpa() + bcIrrfAnterior), 2);

        Double descontoIrrf = 0d;
        // Here vlrInss is the INSS on the whole accumulated base, not the stored difference, and
        // it is added to the INSS from earlier receipts.
        if ((vlrInss + vlrInssAnterior + ((vo.getNrDependentes() * tabelaIrrf.getVrDeducaoPorDependente())) < tabelaIrrf.getValorDescontoSimplicado())) {
            descontoIrrf = tabelaIrrf.getValorDescontoSimplicado();
        } else {
            descontoIrrf = vlrInss + vlrInssAnterior + (vo.getNrDependentes() * tabelaIrrf.getVrDeducaoPorDependente());
        }
        bcIrrf = bcIrrf - descontoIrrf;

        for (Object o : tabelaIrrf.getItensTabela()) {
            ItemTabelaIRRF itemIrrf = (ItemTabelaIRRF) o;
            aliqIrrf = itemIrrf.getAliquota().doubleValue();
            vrDeducao = itemIrrf.getVrDeducao().doubleValue();
            if (itemIrrf.getValorAte() > bcIrrf) {
                break;
            }
        }
        if (vo.getInformarImpostoManual().equals((short) 0)) {
            // The result is rounded to two decimals before the minimum check, and IRRF already
            // withheld on earlier receipts is subtracted.
            vlrIrrf = ContatoFormatUtil.arrredondarNumero((bcIrrf * (aliqIrrf / 100) - vrDeducao - vlrIrrfAnterior), 2);
        }

        if (vo.getInformarImpostoManual().equals((short) 0) && (vlrIrrf < tabelaIrrf.getVrMinimoADescontar())) {
            vlrIrrf = 0d;
        }

        vo.setBcIrrf(bcIrrf);
        vo.setAliqIrrf(aliqIrrf);
        if (vo.getInformarImpostoManual().equals((short) 0)) {
            vo.setVlrIrrf(vlrIrrf);
        }
        // Set explicitly so the totals below, which add sestSenac, get zero for this kind of
        // receipt.
        vo.setSestSenac(0d);
    }

    private static Double getSestSenac(GeracaoReciboRpa vo) {
        // Each part is rounded on its own before the sum. Example: base 200 at 1.5% SENAT and 1.5%
        // SEST gives 3.00 plus 3.00, so 6.00.
        Double valorSenat = ContatoFormatUtil.arrredondarNumero((vo.getBcInss() * StaticObjects.getEmpresaRh().getPercSENAT()) / 100, 2);
        Double valorSest = ContatoFormatUtil.arrredondarNumero((vo.getBcInss() * StaticObjects.getEmpresaRh().getPercSEST()) / 100, 2);
        return ContatoFormatUtil.arrredondarNumero(valorSenat + valorSest, 2);
    }

    /**
     * Needs non-null vlrInss, vlrIrrf and sestSenac on vo, since unboxing a null in the sum throws
     * NullPointerException. Example: 1000 minus (40 + 0 + 6) gives liquido 954.00.
     */
    private static void calcularTotalizadores(GeracaoReciboRpa vo) {
        Double proventos = 0d;
        Double descontos = 0d;
        Double liquido = 0d;

        proventos = vo.getValorRpa();
        descontos = vo.getVlrInss() + vo.getVlrIrrf() + vo.getSestSenac();
        descontos = ContatoFormatUtil.arrredondarNumero(descontos, 2);
        liquido = ContatoFormatUtil.arrredondarNumero((proventos - descontos), 2);
        vo.setValorProventos(proventos);
        vo.setValorDescontos(descontos);
        vo.setLiquido(liquido);
    }

    /**
     * Returns whatever list the collaborator service gives; getNrDependentesIrrf treats null as no
     * dependents.
     */
    private static List findDependentesColaborador(Colaborador colaborador) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        return (List) ServiceFactory.getColaboradorService().execute(request, "findDependentesColaborador");
    }

    /**
     * Permanent dependents always count, regardless of active flag or dates; the others pass
     * through the checks below. A null dependent list returns 0.
     */
    public static Short getNrDependentesIrrf(Colaborador colaborador, Date inicio, Date fim) throws ExceptionService {
        Short nrDep = 0;
        List dependentes = findDependentesColaborador(colaborador);
        if (dependentes != null) {
            for (Object o : dependentes) {
                DependenteColaborador dependente = (DependenteColaborador) o;
                if (dependente.getCondicaoDependente().getTipoDependencia().equals(EnumTipoDependencia.COND_DEP_SEMPRE_DEPENDENTE.getValue())) {
                    nrDep++;
                }
                else {
                    // A non-permanent dependent counts only if active (ativo == 1), not written
                    // off before the period (no dataBaixa, or dataBaixa not before inicio), and
                    // valid for the whole period: both inicio and fim must fall inside
                    // dataInicial..dataFinal. Null dataInicial or dataFinal on such a dependent
                    // throws NullPointerException in verificaIntervaloData.
                    if ((dependente.getAtivo() == 1) &&
                            ((dependente.getDataBaixa() == null) ||
                            (!dependente.getDataBaixa().before(inicio))) &&
                            (verificaIntervaloData(inicio, dependente.getDataInicial(), dependente.getDataFinal()))
                            && (verificaIntervaloData(fim, dependente.getDataInicial(), dependente.getDataFinal())))
                    {
                        nrDep++;
                    }
                }
            }
        }
        return nrDep;

    }

    // Verifica se a data esta dentro do intervalo, incluindo os extremos
    private static boolean verificaIntervaloData(Date data, Date dataInicial, Date dataFinal) {
        // Date.equals, after and before compare exact milliseconds, so a date one millisecond past
        // dataFinal is outside the interval, and time-of-day parts affect the result.
        if ((data.equals(dataInicial) || data.equals(dataFinal)) ||
                (data.after(dataInicial) && data.before(dataFinal))) {
            return true;
        }

        return false;
    }
}
