/*
 * Computes INSS and IRRF withholdings on the regular and 13th-salary amounts of a
 * contract-termination record, then its total proventos, total descontos and net value, writing
 * every result back through the record's setters. The public entry first sets the IRRF dependent
 * count. Unless taxes are entered manually, it then loads the INSS and IRRF tables for the payment
 * date and runs INSS before IRRF. A HashMap handed between the private steps carries the
 * intermediate bases under string keys. The IRRF bases read the negated INSS values that the INSS
 * steps leave in that map, so this order must hold.
 */
package mentor.utilities.recisao;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.ItemTerminoTrabalhadorSemVinculo;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TerminoTrabalhadorSemVinculo;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class TerminoContratoTSVUtilities {

    /**
     * The dependent count is always recomputed, because the IRRF steps read it back from the
     * record. When informarImpostoManualmente is anything other than 0, the tax fields already on
     * the record are kept as they are and only the totals are recalculated from them.
     */
    public void calcularImpostosTerminoContrato(TerminoTrabalhadorSemVinculo vo) throws ExceptionService {

        vo.setDependentesIrrf(getNrDependentesIrrf(vo));

        if (vo.getInformarImpostoManualmente().equals((short) 0)) {
            calcularImpostosDesligamento(vo);
        }
        calcularTotalizadores(vo);
    }

    /**
     * The map h is the shared scratch area for the whole tax run. Passing 0.0 for every previous
     * base and value makes the previous-payment terms drop out of the formulas below. Each table
     * lookup throws when no table exists for the date, so nothing on the record changes in that
     * case.
     */
    private static void calcularImpostosDesligamento(TerminoTrabalhadorSemVinculo vo) throws ExceptionService {
        HashMap h = new HashMap();

        // The payment date is passed as both the start and the end of the period, so the table
        // must cover that single day.
        TabelaINSS tabelaInss = findTabelaInssPorPeriodo(vo.getDataPagamento(), vo.getDataPagamento());
        TabelaIRRF tabelaIrrf = findTabelaIrrfPorDataPagamento(vo.getDataPagamento());

        calcularImpostoInss(vo, h, tabelaInss, 0.0, 0.0, 0.0, 0.0);
        calcularImpostoIrrf(vo, h, tabelaIrrf, 0.0, 0.0, 0.0, 0.0);
    }

    private static TabelaINSS findTabelaInssPorPeriodo(Date periodoInicial, Date periodoFinal) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodoInicial", periodoInicial);
        r.setAttribute("periodoFinal", periodoFinal);
        TabelaINSS t = (TabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findTabelaPorPeriodo");
        if (t == null) {
            throw new ExceptionService("Primeiro cadastre uma Tabela INSS neste período");
        }
        return t;
    }

    private static TabelaIRRF findTabelaIrrfPorDataPagamento(Date dataPagamento) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataPagamento", dataPagamento);
        TabelaIRRF t = (TabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findTabelaPorDataPagamento");
        if (t == null) {
            throw new ExceptionService("Primeiro cadastre uma Tabela IRRF neste período");
        }
        return t;
    }

    private static void calcularImpostoInss(TerminoTrabalhadorSemVinculo vo, HashMap h, TabelaINSS tabelaInss, Double baseInssAnterior, Double vlrInssAnterior, Double bcIrrfAnterior, Double vlrIrrfAnterior) throws ExceptionService {
        // The same map is returned with BC_INSS_SALARIO and BC_INSS_RECISAO_13 filled in.
        // calcularInssSalario must run before calcularInss13, which copies the salary INSS value
        // back into the map.
        h = calcularBaseCalculoInss(vo, h);
        calcularInssSalario(vo, h, tabelaInss, baseInssAnterior, vlrInssAnterior);
        calcularInss13(vo, h, tabelaInss);
    }

    private static void calcularInss13(TerminoTrabalhadorSemVinculo vo, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        Colaborador colaborador = vo.getColaborador();
        Double bcInssRecisao13 = (Double) h.get("BC_INSS_RECISAO_13");
        Double aliquotaInss13 = 0.0;
        Double bcCalculoDec = bcInssRecisao13;
        CoreRequestContext r;
        ItemTabelaINSS i;
        // For these collaborator types the rate comes from the first band, in table order, whose
        // valorAte exceeds the base, and it is applied to the whole base rather than band by band.
        // Example: with a base of 1500 and a first matching band of 9%, the value is 135.00.
        if ((colaborador.getTipoColaborador().getIdentificador() == 0) || (colaborador.getTipoColaborador().getIdentificador() == 3) || (colaborador.getTipoColaborador().getIdentificador() == 5) || (colaborador.getTipoColaborador().getIdentificador() == 4) || (colaborador.getTipoColaborador().getIdentificador() == 6)) {
            for (Object o : tabelaInss.getItensTabelaINSS()) {
                i = (ItemTabelaINSS) o;
                if (i.getValorAte() > bcInssRecisao13) {
                    aliquotaInss13 = i.getAliquotaInss();
                    break;
                }
            }
            // A zero rate means either that no band was found or that the matched band's rate is
            // zero. Either way the highest-index band's rate is used and the base is capped at the
            // table's maximum INSS limit.
            if (aliquotaInss13.equals(0.0)) {
                r = new CoreRequestContext();
                r.setAttribute("tabelaINSS", tabelaInss);
                i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaInss13 = i.getAliquotaInss();
                bcCalculoDec = tabelaInss.getVrLimiteMaximoInss();
            }

        } else if ((colaborador.getTipoColaborador().getIdentificador() == 1) || (colaborador.getTipoColaborador().getIdentificador() == 2) || (colaborador.getTipoColaborador().getIdentificador() == 7)) {
            r = new CoreRequestContext();
            r.setAttribute("tabelaINSS", tabelaInss);
            i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
            aliquotaInss13 = i.getAliquotaInss();
        }
        if (bcInssRecisao13 == 0) {
            vo.setBaseCalculoInssDec(0.0);
            vo.setAliquotaInssDec(0.0);
            vo.setValorInssDec(0.0);
        } else {
            // The stored base is always the uncapped one, even when the value was computed on
            // vrLimiteMaximoInss.
            vo.setBaseCalculoInssDec(bcInssRecisao13);
            vo.setAliquotaInssDec(aliquotaInss13);
            vo.setValorInssDec(ContatoFormatUtil.arrredondarNumero((bcCalculoDec * (aliquotaInss13 / 100)), 2));
        }
        // The INSS values are stored negated so that calcularBaseCalculoIrrf can add them to the
        // IRRF bases as deductions.
        h.put("BC_RECISAO_IRRF", vo.getValorInss() * -1);
        h.put("VR_RECISAO_INSS", vo.getValorInss());
        h.put("BC_IRRF_RECISAO_13", vo.getValorInssDec() * -1);
    }

    /**
     * Each item that has INSS incidence 1 lands in at most one of four sums: regular proventos,
     * regular descontos, 13th descontos and 13th proventos. Vacation-type items and items without
     * INSS incidence are left out. Example: regular proventos of 3000 and descontos of 200 give a
     * BC_INSS_SALARIO of 2800.00.
     */
    private static HashMap calcularBaseCalculoInss(TerminoTrabalhadorSemVinculo vo, HashMap h) {
        Double bcInssSalarioProvento = 0.0;
        Double bcInssSalarioDesconto = 0.0;
        Double bcInssProvendo13 = 0.0;
        Double bcInssDesconto13 = 0.0;
        for (Object obj : vo.getItensTerminoTsv()) {
            ItemTerminoTrabalhadorSemVinculo item = (ItemTerminoTrabalhadorSemVinculo) obj;
            System.err.println(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao());
            if ((!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()))
                    && ((item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss() == 1))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))
                    ) {
                bcInssSalarioProvento += item.getValor();
            } else if ((!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()))
                    && ((item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss() == 1))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()))
                    ) {
                bcInssSalarioDesconto += item.getValor();
            } else if ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())
                    || item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && ((item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss() == 1))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()))
                    ) {
                bcInssDesconto13 += item.getValor();
            } else if ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && ((item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss() == 1))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))
                    ) {
                bcInssProvendo13 += item.getValor();
            }

        }
        h.put("BC_INSS_SALARIO", (mentorcore.tools.ContatoFormatUtil.arrredondarNumero((bcInssSalarioProvento - bcInssSalarioDesconto), 2)));
        // These two IRRF keys are seeded with 0.0. BC_IRRF_RECISAO_13 is later overwritten by
        // calcularInss13, and BC_IRRF_RECISAO is not read in this class.
        h.put("BC_IRRF_RECISAO", 0.0);
        h.put("BC_INSS_RECISAO_13", ContatoFormatUtil.arrredondarNumero((bcInssProvendo13 - bcInssDesconto13), 2));
        h.put("BC_IRRF_RECISAO_13", 0.0);
        return h;
    }

    /**
     * Counts the active dependents whose write-off date is either absent or equal to the
     * termination date, and whose own validity range contains the termination date. The count is
     * returned as a Double, so 2 dependents become 2.0. A null list from the service gives 0.0.
     */
    private static Double getNrDependentesIrrf(TerminoTrabalhadorSemVinculo vo) throws ExceptionService {
        Short nrDep = 0;
        Date dataInicial = vo.getDataTermino();
        Date dataFinal = vo.getDataTermino();
        List dependentes = findDependentesColaborador(vo.getColaborador());
        if (dependentes != null) {
            for (Object o : dependentes) {
                DependenteColaborador d = (DependenteColaborador) o;
                if ((d.getAtivo() == 1)
                        && ((d.getDataBaixa() == null) || verificaIntervaloData(d.getDataBaixa(), dataInicial, dataFinal))
                        && verificaIntervaloData(dataInicial, d.getDataInicial(), d.getDataFinal())
                        && verificaIntervaloData(dataInicial, d.getDataInicial(), d.getDataFinal())
                        ) {
                    nrDep++;
                }
            }
        }
        return nrDep * 1.0;
    }

    // True when data lies within [dataInicial, dataFinal], bounds included
    private static boolean verificaIntervaloData(Date data, Date dataInicial, Date dataFinal) {
        // With equal bounds, as getNrDependentesIrrf passes when checking the write-off date,
        // after and before can't both hold, so only an exact match returns true.
        if (data.equals(dataInicial) || (data.equals(dataFinal)) || (data.after(dataInicial) && (data.before(dataFinal))
                )) {
            return true;
        } else {
            return false;
        }
    }

    private static List findDependentesColaborador(Colaborador colaborador) throws ExceptionService {
        return (List) ServiceFactory.getColaboradorService().execute(CoreRequestContext.newInstance().setAttribute("colaborador", colaborador), "findDependentesColaborador");
    }

    /**
     * Collaborator types 1, 2 and 7 get a fixed 11% rate, and every other type gets 0%. Example: a
     * base of 2000 at 11% gives 220.00. When the base is exactly zero, the base, rate and value
     * are all zeroed regardless of type.
     */
    private static void calcularInssSalario(TerminoTrabalhadorSemVinculo vo, HashMap h, TabelaINSS tabelaInss, Double baseInssAnterior, Double vlrInssAnterior) throws ExceptionService {
        Colaborador colaborador = vo.getColaborador();
        Double bcInssSalario = (Double) h.get("BC_INSS_SALARIO");
        Double bcInssSalarioCalculo = bcInssSalario + baseInssAnterior;
        Double aliquotaInss = 0.0;
        CoreRequestContext r;
        if ((colaborador.getTipoColaborador().getIdentificador() == 1) || (colaborador.getTipoColaborador().getIdentificador() == 2) || (colaborador.getTipoColaborador().getIdentificador() == 7)) {
            r = new CoreRequestContext();
            aliquotaInss = 11.0;
        } else {
            aliquotaInss = 0.0;
        }
        if (bcInssSalario == 0) {
            vo.setBaseCalculoInss(0.0);
            vo.setAliquotaInss(0.0);
            vo.setValorInss(0.0);
        } else {
            vo.setBaseCalculoInss(bcInssSalario);
            vo.setAliquotaInss(aliquotaInss);
            // The previous base is added before the rate is applied and the previous value is
            // subtracted afterwards. Both are 0.0 from the entry path.
            vo.setValorInss(ContatoFormatUtil.arrredondarNumero((bcInssSalarioCalculo * (aliquotaInss / 100)) - vlrInssAnterior, 2));
        }
        h.put("BC_RECISAO_SALARIO", vo.getValorInss() * -1);
        h.put("VR_RECISAO_INSS_SALARIO", vo.getValorInss());
    }

    private static void calcularImpostoIrrf(TerminoTrabalhadorSemVinculo vo, HashMap h, TabelaIRRF tabelaIrrf, Double baseInssAnterior, Double vlrInssAnterior, Double baseIrrfAnterior, Double vlrIrrfAnterior) throws ExceptionService {
        // The IRRF base must be built first because both rate calculations read their bases from
        // the map.
        h = calcularBaseCalculoIrrf(vo, h);
        calcularIrrfRecisao(vo, h, tabelaIrrf, baseIrrfAnterior, vlrIrrfAnterior);
        calcularIrrfRecisao13(vo, h, tabelaIrrf);
    }

    /**
     * Items are classified as in calcularBaseCalculoInss, but by IRRF incidence. Each base adds
     * the negated INSS from the map, so INSS reduces it. Example: proventos of 3000, INSS of 220
     * (stored as -220) and descontos of 100 give a BC_RECISAO_IRRF of 2680.00.
     */
    private static HashMap calcularBaseCalculoIrrf(TerminoTrabalhadorSemVinculo vo, HashMap h) throws ExceptionService {
        Double bcIrrfProvento = 0.0;
        Double bcIrrfInss = (Double) h.get("BC_RECISAO_IRRF");
        Double bcIrrfDesconto = 0.0;
        Double bcIrrfProvento13 = 0.0;
        Double bcIrrfDesconto13 = 0.0;
        Double bcIrrfInss13 = (Double) h.get("BC_IRRF_RECISAO_13");
        for (Object obj : vo.getItensTerminoTsv()) {
            ItemTerminoTrabalhadorSemVinculo item = (ItemTerminoTrabalhadorSemVinculo) obj;
            if ((!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()))
                    && ((item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf() == 1))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))
                    ) {
                bcIrrfProvento += item.getValor();
            } else if ((!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()))
                    && ((item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf() == 1))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()))
                    ) {
                bcIrrfDesconto += item.getValor();
            } else if ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())
                    || item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && ((item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf() == 1))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()))
                    ) {
                bcIrrfDesconto13 += item.getValor();
            } else if ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && ((item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf() == 1))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))
                    ) {
                bcIrrfProvento13 += item.getValor();
            }
        }
        h.put("BC_RECISAO_IRRF", (mentorcore.tools.ContatoFormatUtil.arrredondarNumero((bcIrrfProvento + bcIrrfInss - bcIrrfDesconto), 2)));
        h.put("BC_RECISAO_IRRF_13", (mentorcore.tools.ContatoFormatUtil.arrredondarNumero((bcIrrfProvento13 + bcIrrfInss13 - bcIrrfDesconto13), 2)));
        return h;
    }

    private static void calcularIrrfRecisao(TerminoTrabalhadorSemVinculo vo, HashMap h, TabelaIRRF tabelaIrrf, Double baseIrrfAnterior, Double vlrIrrfAnterior) throws ExceptionService {
        // The deduction per dependent is subtracted before the band search. Example: 2680 with 2
        // dependents at 100 each leaves 2480.
        Double bcIrrfRecis = ((Double) h.get("BC_RECISAO_IRRF") - (vo.getDependentesIrrf() * tabelaIrrf.getVrDeducaoPorDependente()));
        Double bcIrrfRecisaoCalculo = bcIrrfRecis + baseIrrfAnterior;
        Double vlrIrrfAnteriorFolha = (Double) h.get("VLR_IRRF_ANTERIOR");
        Double vrDeducao = 0.0;
        Double aliquotaIrrf = 0.0;
        Double baseIrrfCalculo = 0.0;
        // A base of zero or less skips the band search, so the rate and the deduction stay 0.0 and
        // the computed tax is 0.
        if (bcIrrfRecisaoCalculo > 0.0) {
            boolean faixaEncontrada = false;
            // The first band in table order whose valorAte exceeds the base supplies both the rate
            // and the fixed deduction. Example: for a base of 2480 in a band of 7.5% with a
            // deduction of 150, the tax is 2480 × 0.075 − 150 = 36.00.
            for (Object o : tabelaIrrf.getItensTabela()) {
                ItemTabelaIRRF i = (ItemTabelaIRRF) o;
                if (i.getValorAte() > bcIrrfRecisaoCalculo) {
                    vrDeducao = i.getVrDeducao();
                    aliquotaIrrf = i.getAliquota();
                    faixaEncontrada = true;
                    break;
                }
            }
            // No band limit is above the base, so the band with the highest limit supplies both
            // the rate and the deduction.
            if (!faixaEncontrada) {
                ItemTabelaIRRF item = findItemTabelaIrrfMaiorFaixa(tabelaIrrf);
                aliquotaIrrf = item.getAliquota();
                vrDeducao = item.getVrDeducao();
            }
        }
        // The stored base excludes baseIrrfAnterior, while the tax below is computed on the base
        // that includes it.
        vo.setBaseCalculoIrrf(ContatoFormatUtil.arrredondarNumero(bcIrrfRecis, 2));
        vo.setAliquotaIrrf(aliquotaIrrf);
        Double verifica = ((bcIrrfRecisaoCalculo) * (aliquotaIrrf / 100)) - vrDeducao;
        // Any tax below the table's minimum amount to withhold is zeroed instead of being
        // withheld.
        if (verifica < tabelaIrrf.getVrMinimoADescontar()) {
            vo.setValorIrrf(0.0);
        } else {
            vo.setValorIrrf(ContatoFormatUtil.arrredondarNumero(verifica, 2));
        }
    }

    private static void calcularIrrfRecisao13(TerminoTrabalhadorSemVinculo vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
        // The 13th-salary IRRF repeats the regular calculation on BC_RECISAO_IRRF_13, also
        // subtracting the dependent deduction, but it has no previous-payment terms.
        Double bcIrrf13Recisao = (Double) h.get("BC_RECISAO_IRRF_13") - (vo.getDependentesIrrf() * tabelaIrrf.getVrDeducaoPorDependente());
        Double bcIrrf13RecisaoCalculo = 0.0;
        Double vrDeducao = 0.0;
        Double aliquotaIrrf = 0.0;
        Double baseIrrf13Calculo = 0.0;
        if (bcIrrf13Recisao > 0.0) {
            boolean faixaEncontrada = false;
            for (Object o : tabelaIrrf.getItensTabela()) {
                ItemTabelaIRRF i = (ItemTabelaIRRF) o;
                if (i.getValorAte() > bcIrrf13Recisao) {
                    vrDeducao = i.getVrDeducao();
                    aliquotaIrrf = i.getAliquota();
                    faixaEncontrada = true;
                    break;
                }
            }
            if (!faixaEncontrada) {
                ItemTabelaIRRF item = findItemTabelaIrrfMaiorFaixa(tabelaIrrf);
                aliquotaIrrf = item.getAliquota();
                vrDeducao = item.getVrDeducao();
            }
        }
        vo.setBaseCalculoIrrfDec(ContatoFormatUtil.arrredondarNumero(bcIrrf13Recisao, 2));
        vo.setAliquotaIrrfDec(aliquotaIrrf);
        Double verifica = ((bcIrrf13Recisao) * (aliquotaIrrf / 100)) - vrDeducao;
        // Here only a negative result is clamped to zero. The table minimum used for the regular
        // IRRF is not applied.
        if (verifica < 0) {
            vo.setValorIrrfDec(0.0);
        } else {
            vo.setValorIrrfDec(ContatoFormatUtil.arrredondarNumero(verifica, 2));
        }

    }

    /**
     * Returns the band with the highest valorAte. The strict comparison keeps the earliest band on
     * ties, and an empty table gives null.
     */
    private static ItemTabelaIRRF findItemTabelaIrrfMaiorFaixa(TabelaIRRF tabelaIrrf) {
        ItemTabelaIRRF maior = null;
        for (Object o : tabelaIrrf.getItensTabela()) {
            ItemTabelaIRRF i = (ItemTabelaIRRF) o;
            if (maior == null || i.getValorAte() > maior.getValorAte()) {
                maior = i;
            }
        }
        return maior;
    }

    private static void calcularTotalizadores(TerminoTrabalhadorSemVinculo vo) throws ExceptionService {
        Double vlrTotalDesconto = 0.0;
        Double vlrTotalProvento = 0.0;
        Double valorFerias = 0.0;
        Double vlrFaltas = 0.0;
        // Items typed as descontos count toward the total except the event with code 1019. Items
        // typed as proventos are summed separately, and items of any other type are ignored.
        for (Object obj : vo.getItensTerminoTsv()) {
            ItemTerminoTrabalhadorSemVinculo item = (ItemTerminoTrabalhadorSemVinculo) obj;
            if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())) && !(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1019L))) {
                vlrTotalDesconto += item.getValor();
            } else if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                vlrTotalProvento += item.getValor();
            }
        }
        vlrTotalProvento = ContatoFormatUtil.arrredondarNumero(vlrTotalProvento - vlrFaltas, 2);
        vlrTotalDesconto = ContatoFormatUtil.arrredondarNumero(vlrTotalDesconto, 2);
        vo.setTotalProventos(vlrTotalProvento);
        // The four computed tax values are added after the item descontos are rounded. Example:
        // proventos of 3000, descontos of 100, INSS of 220 and IRRF of 36 give total descontos of
        // 356 and a net of 2644.
        vo.setTotalDescontos(vlrTotalDesconto + vo.getValorInss() + vo.getValorInssDec() + vo.getValorIrrf() + vo.getValorIrrfDec());
        vo.setTotalLiquido(vo.getTotalProventos() - vo.getTotalDescontos());
    }
}
