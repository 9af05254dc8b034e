/*
 * The entry method works out the rounding mode, the service value, the unconditional discount and
 * the base, then calls calcularISS and calcularPisCofins, then the federal retentions. Everything
 * is written back into the Rps, and the net value is taken last because it reads the retained ISS
 * and the ST values those two methods have just set.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoCofinsModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoISSModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoPISModeloRPS;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.Rps;
import java.math.BigDecimal;
import java.math.RoundingMode;
import mentorcore.exceptions.ExceptionCalculoPisCofins;

/**
 * Impostos de um RPS (nota de servico): base de calculo do servico, ISS (normal ou retido), PIS e
 * COFINS (normal ou ST) e as retencoes federais (INSS, IR, CSLL e outras) pelas aliquotas do RPS,
 * e o valor liquido da NFS-e. O modo de arredondamento do RPS e o modo de BigDecimal (0 sempre
 * para cima, 1 sempre para baixo, 4, 5 e 6 meio para cima, meio para baixo e meio par).
 */
public class CalculosImpFiscaisRPS {

    /**
     * Retention type of the RPS model meaning no base for that retention.
     */
    private static final short NAO_CALCULAR = 0;

    public static void calcularImpFiscaisRPS(Rps rps) throws ExceptionCalculoPisCofins {
        // Null gives HALF_UP; RoundingMode.valueOf throws IllegalArgumentException for any number
        // outside 0 to 7.
        RoundingMode modo = getModoArredondamento(rps.getModoArredondamento());

        double valorServico = valor(rps.getValorServico());
        // Only when the stored value is zero or less are the items summed; each item must be an
        // ItemServicoRPSRPS or the cast fails.
        if (valorServico <= 0 && rps.getItensRps() != null) {
            for (Object o : rps.getItensRps()) {
                valorServico += valor(((ItemServicoRPSRPS) o).getValor());
            }
            rps.setValorServico(arredondar(valorServico, modo));
        }

        double descIncondicionado = valor(rps.getValorDescontoIncondicionado());
        // A positive percentage replaces the stored discount, e.g. 5% of 1000 gives 50.00.
        if (valor(rps.getPercDescontoIncondicionado()) > 0) {
            descIncondicionado = arredondar(valorServico * rps.getPercDescontoIncondicionado() / 100, modo);
            rps.setValorDescontoIncondicionado(descIncondicionado);
        }
        // Example: 1000 - deductions 100 - discount 50 = 850; a negative result is raised to 0.
        double baseCalculo = arredondar(valorServico - valor(rps.getValorDeducoes()) - descIncondicionado, modo);
        if (baseCalculo < 0) {
            baseCalculo = 0;
        }
        rps.setValorBaseCalculo(baseCalculo);

        calcularISS(rps, baseCalculo, modo);
        calcularPisCofins(rps, baseCalculo, modo);

        ModeloRPS modelo = rps.getModeloRps();
        // The full base is used unless the model says 0, and also when there is no model; the
        // rates come from the RPS itself, e.g. IR at 1.5% on 850 gives 12.75.
        rps.setBcInss(calcular(modelo == null ? null : modelo.getTipoINSS(), baseCalculo));
        rps.setValorInss(imposto(rps.getBcInss(), rps.getAliquotaInss(), modo));
        rps.setBcIr(calcular(modelo == null ? null : modelo.getTipoIRRF(), baseCalculo));
        rps.setValorIr(imposto(rps.getBcIr(), rps.getAliquotaIr(), modo));
        rps.setBcCsll(calcular(modelo == null ? null : modelo.getTipoContSoc(), baseCalculo));
        rps.setValorContSoc(imposto(rps.getBcCsll(), rps.getAliquotaContSoc(), modo));
        rps.setBcOutros(calcular(modelo == null ? null : modelo.getTipoOutros(), baseCalculo));
        // With no positive rate the stored other value is not recalculated and still counts in the
        // retentions below.
        if (valor(rps.getAliquotaOutros()) > 0) {
            rps.setValorOutros(imposto(rps.getBcOutros(), rps.getAliquotaOutros(), modo));
        }

        // Only retained and ST amounts reduce the net value; normal ISS, PIS and COFINS do not.
        double retencoes = valor(rps.getValorIssRetido()) + valor(rps.getValorPisST()) + valor(rps.getValorCofinsST())
                + valor(rps.getValorInss()) + valor(rps.getValorIr()) + valor(rps.getValorContSoc()) + valor(rps.getValorOutros());
        // Example: retained ISS 42.50 and IR 12.75 give 1000 - 50 - 0 - 55.25 = 894.75.
        rps.setValorLiquidoNfse(arredondar(valorServico - descIncondicionado - valor(rps.getValorDescontoCondicionado()) - retencoes, modo));
    }

    private static void calcularISS(Rps rps, double baseCalculo, RoundingMode modo) {
        // A null type is treated as normal ISS.
        short tipoIss = rps.getTipoIss() == null ? EnumConstTipoISSModeloRPS.TIPO_ISS_NORMAL.getValue() : rps.getTipoIss();
        // Cleared first, so only the retained type leaves a retained value.
        rps.setValorIssRetido(0.0);
        if (tipoIss == EnumConstTipoISSModeloRPS.TIPO_ISS_NAO_CALCULAR.getValue()) {
            rps.setBcIss(0.0);
            rps.setValorIss(0.0);
            return;
        }
        rps.setBcIss(baseCalculo);
        // This type shows the base but keeps the value at 0.
        if (tipoIss == EnumConstTipoISSModeloRPS.TIPO_ISS_EXIBIR_ALIQ_BC_NAO_CALC.getValue()) {
            rps.setValorIss(0.0);
            return;
        }
        rps.setValorIss(imposto(baseCalculo, rps.getAliquotaIss(), modo));
        if (tipoIss == EnumConstTipoISSModeloRPS.TIPO_ISS_RETIDO.getValue()) {
            rps.setValorIssRetido(rps.getValorIss());
        }
    }

    private static void calcularPisCofins(Rps rps, double baseCalculo, RoundingMode modo) throws ExceptionCalculoPisCofins {
        // A null type means no calculation.
        short tipoPis = rps.getTipoPis() == null ? EnumConstTipoPISModeloRPS.TIPO_PIS_NAO_CALCULAR.getValue() : rps.getTipoPis();
        short tipoCofins = rps.getTipoCofins() == null ? EnumConstTipoCofinsModeloRPS.TIPO_COFINS_NAO_CALCULAR.getValue() : rps.getTipoCofins();
        // A rate is required whenever the tax is calculated, and the check runs before any field
        // is set.
        if (tipoPis != EnumConstTipoPISModeloRPS.TIPO_PIS_NAO_CALCULAR.getValue() && rps.getAliquotaPis() == null) {
            throw new ExceptionCalculoPisCofins("Informe a alíquota de PIS do RPS.");
        }
        if (tipoCofins != EnumConstTipoCofinsModeloRPS.TIPO_COFINS_NAO_CALCULAR.getValue() && rps.getAliquotaCofins() == null) {
            throw new ExceptionCalculoPisCofins("Informe a alíquota de COFINS do RPS.");
        }
        // A zero base makes the value below 0 when the tax is not calculated.
        rps.setBcPis(tipoPis == EnumConstTipoPISModeloRPS.TIPO_PIS_NAO_CALCULAR.getValue() ? 0.0 : baseCalculo);
        double valorPis = imposto(rps.getBcPis(), rps.getAliquotaPis(), modo);
        // The value goes to the normal field or to the ST field by type; any other calculating
        // type keeps the base with both values at 0.
        rps.setValorPis(tipoPis == EnumConstTipoPISModeloRPS.TIPO_SEM_PIS_NORMAL.getValue() ? valorPis : 0.0);
        rps.setValorPisST(tipoPis == EnumConstTipoPISModeloRPS.TIPO_PIS_ST.getValue() ? valorPis : 0.0);

        rps.setBcCofins(tipoCofins == EnumConstTipoCofinsModeloRPS.TIPO_COFINS_NAO_CALCULAR.getValue() ? 0.0 : baseCalculo);
        double valorCofins = imposto(rps.getBcCofins(), rps.getAliquotaCofins(), modo);
        rps.setValorCofins(tipoCofins == EnumConstTipoCofinsModeloRPS.TIPO_SEM_COFINS_NORMAL.getValue() ? valorCofins : 0.0);
        rps.setValorCofinsST(tipoCofins == EnumConstTipoCofinsModeloRPS.TIPO_COFINS_ST.getValue() ? valorCofins : 0.0);
    }

    /**
     * Base de uma retencao do modelo: nenhuma quando o modelo diz nao calcular (0).
     */
    private static Double calcular(Short tipo, double baseCalculo) {
        return tipo != null && tipo == NAO_CALCULAR ? 0.0 : baseCalculo;
    }

    /**
     * A null base or rate counts as 0.
     */
    private static Double imposto(Double base, Double aliquota, RoundingMode modo) {
        return arredondar(valor(base) * valor(aliquota) / 100, modo);
    }

    private static RoundingMode getModoArredondamento(Short modo) {
        if (modo == null) {
            return RoundingMode.HALF_UP;
        }
        return RoundingMode.valueOf(modo);
    }

    private static double arredondar(double valor, RoundingMode modo) {
        // Going through Double.toString rounds the printed decimal, so 2.675 with HALF_UP gives
        // 2.68.
        return new BigDecimal(Double.toString(valor)).setScale(2, modo).doubleValue();
    }

    private static double valor(Double valor) {
        return valor == null ? 0.0 : valor;
    }
}
