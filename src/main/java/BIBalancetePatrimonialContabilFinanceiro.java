/*
 * Produces the rows of an account-balance report split by account nature, optionally with the
 * balances of one or two earlier years beside the current one. init copies the request parameters
 * into fields, isValidData and processData read those fields, so init must run first. processData
 * asks ServiceSaldoContaImpl for balances and turns each SaldoContaContabil into a map keyed by F_
 * names. It then keeps only the natures whose print flags are 1. For each earlier year it shifts
 * both dates back one year, queries again and copies that year's F_SALDO_ATUAL into F_SALDO_1 or
 * F_SALDO_2. The years and P_LINHA_PRINT go into the output parameters for the report to read.
 */
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.impl.saldoconta.ServiceSaldoContaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BIBalancetePatrimonialContabilFinanceiro extends BaseBICode {

    private Short P_TIPO_GERACAO_SALDO;
    /**
     * Both dates are filled by init, but processData moves them back one year per earlier year
     * requested, so after a run they hold the oldest period queried, and getSaldo reads whatever
     * they hold at call time.
     */
    private Date P_DATA_INICIAL;
    private Date P_DATA_FINAL;
    private Short P_GRAU_CONTA;
    private Short P_IMPRIMIR_ATIVO;
    private Short P_IMPRIMIR_PASSIVO;
    private Short P_IMPRIMIR_PATRIMONIO_LIQUIDO;
    private Short P_IMPRIMIR_RESULTADO;
    private Short P_IMPRIMIR_COMPENSACAO;
    private Integer P_PAGINA_INICIAL;
    private Long P_ID_GRUPO_EMPRESA;
    private Short P_TIPO_SALDO;
    private Long P_ID_CENTRO_RESULTADO_INICIAL;
    private Long P_ID_CENTRO_RESULTADO_FINAL;
    private Short P_TIPO_SALDO_RET;
    private Short P_TIPO_EXIBICAO;
    private Short P_MOSTRAR_ANOS;
    private String P_LOCALIZACAO;
    private Short pSaltarpagina;

    /**
     * Compared with P_TIPO_GERACAO_SALDO in getSaldo; the three C_ANO values are the accepted
     * settings of P_MOSTRAR_ANOS: current year only, plus the previous year, or plus the two
     * previous years.
     */
    private final Short TIPO_SALDO_POR_ENCERRAMENTO = 1;
    private final Short C_ANO_ATUAL = 0;
    private final Short C_ANO_ANTERIOR = 1;
    private final Short C_ANOS_ANTERIORES = 2;

    /**
     * Output value computed in processData and published as P_LINHA_PRINT; not read from the
     * request.
     */
    private Short P_LINHA_PRINT;

    /**
     * Passes each of the 19 parameter fields to validDefMsg together with the dialog message
     * looked up under that parameter's own name.
     */
    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(P_TIPO_GERACAO_SALDO, getDialogMsg("P_TIPO_GERACAO_SALDO"));
        validDefMsg(P_DATA_INICIAL, getDialogMsg("P_DATA_INICIAL"));
        validDefMsg(P_DATA_FINAL, getDialogMsg("P_DATA_FINAL"));
        validDefMsg(P_GRAU_CONTA, getDialogMsg("P_GRAU_CONTA"));
        validDefMsg(P_IMPRIMIR_ATIVO, getDialogMsg("P_IMPRIMIR_ATIVO"));
        validDefMsg(P_IMPRIMIR_PASSIVO, getDialogMsg("P_IMPRIMIR_PASSIVO"));
        validDefMsg(P_IMPRIMIR_PATRIMONIO_LIQUIDO, getDialogMsg("P_IMPRIMIR_PATRIMONIO_LIQUIDO"));
        validDefMsg(P_IMPRIMIR_RESULTADO, getDialogMsg("P_IMPRIMIR_RESULTADO"));
        validDefMsg(P_IMPRIMIR_COMPENSACAO, getDialogMsg("P_IMPRIMIR_COMPENSACAO"));
        validDefMsg(P_PAGINA_INICIAL, getDialogMsg("P_PAGINA_INICIAL"));
        validDefMsg(P_ID_GRUPO_EMPRESA, getDialogMsg("P_ID_GRUPO_EMPRESA"));
        validDefMsg(P_TIPO_SALDO, getDialogMsg("P_TIPO_SALDO"));
        validDefMsg(P_ID_CENTRO_RESULTADO_INICIAL, getDialogMsg("P_ID_CENTRO_RESULTADO_INICIAL"));
        validDefMsg(P_ID_CENTRO_RESULTADO_FINAL, getDialogMsg("P_ID_CENTRO_RESULTADO_FINAL"));
        validDefMsg(P_TIPO_SALDO_RET, getDialogMsg("P_TIPO_SALDO_RET"));
        validDefMsg(P_TIPO_EXIBICAO, getDialogMsg("P_TIPO_EXIBICAO"));
        validDefMsg(P_MOSTRAR_ANOS, getDialogMsg("P_MOSTRAR_ANOS"));
        validDefMsg(P_LOCALIZACAO, getDialogMsg("P_LOCALIZACAO"));
        validDefMsg(pSaltarpagina, getDialogMsg("pSaltarpagina"));
    }

    /**
     * Reads every parameter under the key matching its field name, using the getter for its type:
     * dates, Integer page, Long ids, String location, Short for the rest.
     */
    @Override
    public void init() {
        P_TIPO_GERACAO_SALDO = this.getParamAsShort("P_TIPO_GERACAO_SALDO");
        P_DATA_INICIAL = this.getParamAsDate("P_DATA_INICIAL");
        P_DATA_FINAL = this.getParamAsDate("P_DATA_FINAL");
        P_GRAU_CONTA = this.getParamAsShort("P_GRAU_CONTA");
        P_IMPRIMIR_ATIVO = this.getParamAsShort("P_IMPRIMIR_ATIVO");
        P_IMPRIMIR_PASSIVO = this.getParamAsShort("P_IMPRIMIR_PASSIVO");
        P_IMPRIMIR_PATRIMONIO_LIQUIDO = this.getParamAsShort("P_IMPRIMIR_PATRIMONIO_LIQUIDO");
        P_IMPRIMIR_RESULTADO = this.getParamAsShort("P_IMPRIMIR_RESULTADO");
        P_IMPRIMIR_COMPENSACAO = this.getParamAsShort("P_IMPRIMIR_COMPENSACAO");
        P_PAGINA_INICIAL = this.getParamAsInt("P_PAGINA_INICIAL");
        P_ID_GRUPO_EMPRESA = this.getParamAsLong("P_ID_GRUPO_EMPRESA");
        P_TIPO_SALDO = this.getParamAsShort("P_TIPO_SALDO");
        P_ID_CENTRO_RESULTADO_INICIAL = this.getParamAsLong("P_ID_CENTRO_RESULTADO_INICIAL");
        P_ID_CENTRO_RESULTADO_FINAL = this.getParamAsLong("P_ID_CENTRO_RESULTADO_FINAL");
        P_TIPO_SALDO_RET = this.getParamAsShort("P_TIPO_SALDO_RET");
        P_TIPO_EXIBICAO = this.getParamAsShort("P_TIPO_EXIBICAO");
        P_MOSTRAR_ANOS = this.getParamAsShort("P_MOSTRAR_ANOS");
        P_LOCALIZACAO = this.getParamAsString("P_LOCALIZACAO");
        pSaltarpagina = this.getParamAsShort("pSaltarpagina");

    }

    @Override
    public DataResultBI processData() throws ExceptionBuildBI {

        EnumConstantsNivelContaRet nivel = getNivelContaEnum(P_GRAU_CONTA);
        EnumConstantsTipoSaldo tipoSaldo = getTipoSaldoEnum(P_TIPO_SALDO);
        List saldo = getSaldo(tipoSaldo, nivel);
        // The first pass filters by nature only (tipoRet 0). Dropping zero rows now would test
        // F_SALDO_1 and F_SALDO_2 while they are still 0.0, and would lose an account that is zero
        // this year but not in an earlier one.
        saldo = filtrarSaldo(saldo, (short) 0, P_IMPRIMIR_ATIVO, P_IMPRIMIR_PASSIVO, P_IMPRIMIR_PATRIMONIO_LIQUIDO, P_IMPRIMIR_RESULTADO, P_IMPRIMIR_COMPENSACAO);
        int ano3 = ToolDate.getYearFromDate(P_DATA_FINAL);
        int ano2 = 0;
        int ano1 = 0;

        // Ends as follows: with setting 1 it is 1 when the previous-year list has rows, else 0;
        // with setting 2 it is 2 when the second list has rows, else 1.
        P_LINHA_PRINT = P_MOSTRAR_ANOS;

        if (P_MOSTRAR_ANOS.equals(C_ANO_ANTERIOR)
                || P_MOSTRAR_ANOS.equals(C_ANOS_ANTERIORES)) {
            P_LINHA_PRINT = C_ANO_ANTERIOR;
            // Example: a final date of 31/12/2024 becomes 31/12/2023, so ano2 is 2023, and the
            // next block shifts again to 31/12/2022 for ano1.
            P_DATA_INICIAL = getDataAno(P_DATA_INICIAL, 1);
            P_DATA_FINAL = getDataAno(P_DATA_FINAL, 1);

            ano2 = ToolDate.getYearFromDate(P_DATA_FINAL);

            List saldo1 = getSaldo(tipoSaldo, nivel);
            // The earlier-year rows are still filtered by nature and by P_TIPO_SALDO_RET before
            // merging, so an account absent from this list keeps its 0.0 default in the current
            // rows.
            saldo1 = filtrarSaldo(saldo1, P_TIPO_SALDO_RET, P_IMPRIMIR_ATIVO, P_IMPRIMIR_PASSIVO, P_IMPRIMIR_PATRIMONIO_LIQUIDO, P_IMPRIMIR_RESULTADO, P_IMPRIMIR_COMPENSACAO);
            if (saldo1 != null && saldo1.size() > 0) {
                mesclarSaldo(saldo, saldo1, "_1");
            } else {
                P_LINHA_PRINT = 0;
            }

        }

        if (P_MOSTRAR_ANOS.equals(C_ANOS_ANTERIORES)) {
            P_LINHA_PRINT = C_ANOS_ANTERIORES;
            P_DATA_INICIAL = getDataAno(P_DATA_INICIAL, 1);
            P_DATA_FINAL = getDataAno(P_DATA_FINAL, 1);

            ano1 = ToolDate.getYearFromDate(P_DATA_FINAL);

            List saldo2 = getSaldo(tipoSaldo, nivel);
            saldo2 = filtrarSaldo(saldo2, P_TIPO_SALDO_RET, P_IMPRIMIR_ATIVO, P_IMPRIMIR_PASSIVO, P_IMPRIMIR_PATRIMONIO_LIQUIDO, P_IMPRIMIR_RESULTADO, P_IMPRIMIR_COMPENSACAO);
            if (saldo2 != null && saldo2.size() > 0) {
                mesclarSaldo(saldo, saldo2, "_2");
            } else {
                P_LINHA_PRINT = 1;
            }

        }
        // ano2 and ano1 stay 0 when their year was not requested.
        getParams().getParameters().getParamsOutrosParametros().put("P_ANO_3", ano3);
        getParams().getParameters().getParamsOutrosParametros().put("P_ANO_2", ano2);
        getParams().getParameters().getParamsOutrosParametros().put("P_ANO_1", ano1);
        getParams().getParameters().getParamsOutrosParametros().put("P_LINHA_PRINT", P_LINHA_PRINT);
        // The final pass applies P_TIPO_SALDO_RET now that F_SALDO_1 and F_SALDO_2 hold the merged
        // values.
        saldo = filtrarSaldo(saldo, P_TIPO_SALDO_RET, P_IMPRIMIR_ATIVO, P_IMPRIMIR_PASSIVO, P_IMPRIMIR_PATRIMONIO_LIQUIDO, P_IMPRIMIR_RESULTADO, P_IMPRIMIR_COMPENSACAO);
        return new DataResultBI(saldo);
    }

    /**
     * With generation type 1 the closing variant is used and gets only the final date; otherwise
     * the ranged variant gets both dates. Both ask for all balances in numeric order and are
     * converted by toMap.
     */
    private List getSaldo(EnumConstantsTipoSaldo tipoSaldo, EnumConstantsNivelContaRet nivel) {
        ServiceSaldoContaImpl serviceSaldo = Context.get(ServiceSaldoContaImpl.class);
        List ret;
        if (isEquals(P_TIPO_GERACAO_SALDO, TIPO_SALDO_POR_ENCERRAMENTO)) {
            ret = serviceSaldo.findSaldosContaEncerramento(P_ID_CENTRO_RESULTADO_INICIAL,
                    P_ID_CENTRO_RESULTADO_FINAL, null, null, P_DATA_FINAL, P_ID_GRUPO_EMPRESA,
                    EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, tipoSaldo, nivel, EnumConstantsOrdenacao.ORDEM_NUMERICA);
        } else {
            ret = serviceSaldo.findSaldosConta(P_ID_CENTRO_RESULTADO_INICIAL,
                    P_ID_CENTRO_RESULTADO_FINAL, null, null, P_DATA_INICIAL, P_DATA_FINAL, P_ID_GRUPO_EMPRESA,
                    EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, tipoSaldo, nivel, EnumConstantsOrdenacao.ORDEM_NUMERICA);
        }
        return toMap(ret);
    }

    /**
     * This changes only the year. Calendar.add keeps the day within the month, so 29 Feb 2024
     * minus one year becomes 28 Feb 2023.
     */
    private Date getDataAno(Date dataInicialP, int anos) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataInicialP);
        // The amount is negated, so a positive anos moves the date into the past.
        g.add(Calendar.YEAR, -anos);
        return g.getTime();
    }

    /**
     * Keeps rows in their input order. Nature codes 01 to 05 are each tied to one flag, and a row
     * is kept only when its code's flag is 1. The codes are distinct, so a row is added at most
     * once. When tipoRet is 1 it then drops rows whose three balances are all zero; a row with
     * current 0.0 and F_SALDO_1 150.0 is kept.
     */
    private List filtrarSaldo(List<Map> saldo, Short tipoRet, Short imprimirAtivoP, Short imprimirPassivoP, Short imprimirPatLiquidoP, Short imprimirResultadoP, Short imprimirCompensacaoP) {
        LinkedList<Map> ret = new LinkedList<>();
        for (Map m : saldo) {
            String codNatPc = (String) m.get("F_COD_NAT_PLANO_CONTA");
            if (imprimirAtivoP == 1 && isEquals(codNatPc, "01")) {
                ret.add(m);
            }
            if (imprimirPassivoP == 1 && isEquals(codNatPc, "02")) {
                ret.add(m);
            }
            if (imprimirPatLiquidoP == 1 && isEquals(codNatPc, "03")) {
                ret.add(m);
            }
            if (imprimirResultadoP == 1 && isEquals(codNatPc, "04")) {
                ret.add(m);
            }
            if (imprimirCompensacaoP == 1 && isEquals(codNatPc, "05")) {
                ret.add(m);
            }
        }
        if (tipoRet == 1) {
            LinkedList<Map> ret2 = new LinkedList<>();
            for (Map m : ret) {
                Double saldoAtual = (Double) m.get("F_SALDO_ATUAL");
                Double saldo1 = (Double) m.get("F_SALDO_1");
                Double saldo2 = (Double) m.get("F_SALDO_2");
                if (saldoAtual != 0.0 || saldo1 != 0.0 || saldo2 != 0.0) {
                    ret2.add(m);
                }
            }
            return ret2;
        }
        return ret;
    }

    /**
     * For each current row, finds the first earlier-year row with the same plan account id and
     * copies its current balance into F_SALDO plus the suffix, for example F_SALDO_1 for "_1". Ids
     * are compared as long values, so an Integer and a Long id still match. Earlier-year rows with
     * no current counterpart are not added.
     */
    private void mesclarSaldo(List<Map> saldos, List<Map> saldos1, String sufix) {
        for (Map map : saldos) {
            Number idPlanoConta = (Number) map.get("F_ID_PLANO_CONTA");
            for (Map map1 : saldos1) {
                Number idPlanoConta1 = (Number) map1.get("F_ID_PLANO_CONTA");
                if (idPlanoConta.longValue() == idPlanoConta1.longValue()) {
                    Number saldo = (Number) map1.get("F_SALDO_ATUAL");
                    map.put("F_SALDO" + sufix, saldo);
                    break;
                }
            }
        }
    }

    /**
     * Builds one HashMap per SaldoContaContabil in input order. F_SALDO_1 and F_SALDO_2 start at
     * 0.0 so filtrarSaldo always finds a number to compare and mesclarSaldo only overwrites them
     * when a match exists.
     */
    private List toMap(List ret) {
        LinkedList aux = new LinkedList<>();
        for (Object object : ret) {
            SaldoContaContabil s = (SaldoContaContabil) object;
            HashMap h = new HashMap<>();
            h.put("F_ID_PLANO_CONTA", s.getIdPlanoConta());
            h.put("F_COD_NAT_PLANO_CONTA", s.getCodigoNatPlanoConta());
            h.put("F_DESCRICAO_CONTA", s.getDescricaoPlanoConta());
            h.put("F_MARCA", s.getMarca());
            h.put("F_SALDO_ATUAL", s.getSaldoAtual());
            h.put("F_COD", s.getCodigoPlanoConta());
            h.put("F_SALDO_ANTERIOR", s.getSaldoAnterior());
            h.put("F_VALOR_DEBITO", s.getValorDebito());
            h.put("F_VALOR_CREDITO", s.getValorCredito());
            h.put("F_SALDO_1", 0.0);
            h.put("F_SALDO_2", 0.0);
            aux.add(h);
        }
        return aux;
    }

    /**
     * Degrees 1 to 4 map to the synthetic levels and 5 to the analytic level. Any other value, for
     * example 7, selects all levels.
     */
    private EnumConstantsNivelContaRet getNivelContaEnum(Short grauContaP) {
        EnumConstantsNivelContaRet nivel;
        switch (grauContaP) {
            case 1: {
                nivel = EnumConstantsNivelContaRet.CONTAS_NIVEL_SINTETICO_1;
                break;
            }
            case 2: {
                nivel = EnumConstantsNivelContaRet.CONTAS_NIVEL_SINTETICO_2;
                break;
            }
            case 3: {
                nivel = EnumConstantsNivelContaRet.CONTAS_NIVEL_SINTETICO_3;
                break;
            }
            case 4: {
                nivel = EnumConstantsNivelContaRet.CONTAS_NIVEL_SINTETICO_4;
                break;
            }
            case 5: {
                nivel = EnumConstantsNivelContaRet.CONTAS_NIVEL_ANALITICO;
                break;
            }
            default: {
                nivel = EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS;
                break;
            }
        }
        return nivel;
    }

    /**
     * Only 0 selects the general balance; every other value, including 1 or 9, selects the
     * result-centre balance.
     */
    private EnumConstantsTipoSaldo getTipoSaldoEnum(Short tipoSaldoP) {
        switch (tipoSaldoP) {
            case 0: {
                return EnumConstantsTipoSaldo.TIPO_SALDO_GERAL;
            }
            default: {
                return EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO;
            }
        }
    }

}
