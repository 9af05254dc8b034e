package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoISSModeloRPS;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import com.touchcomp.basementor.model.vo.Rps;

import mentorcore.exceptions.ExceptionCalculoPisCofins;

/**
 * Taxes of an RPS: the service value from its lines, the calculation base and the ISS, PIS,
 * COFINS, CSLL, IR, INSS and other values from the rates set on it, and the net value of the
 * NFS-e (service value less the taxes withheld).
 */
public class CalculosImpFiscaisRPS {

    public static void calcularImpFiscaisRPS(Rps rps) throws ExceptionCalculoPisCofins {
        if (rps == null) {
            return;
        }
        if (rps.getItensRps() != null && !rps.getItensRps().isEmpty()) {
            double servico = 0.0;
            for (Object o : rps.getItensRps()) {
                Double v = ((ItemServicoRPSRPS) o).getValor();
                servico += v != null ? v : 0.0;
            }
            rps.setValorServico(arredondar(servico));
        }
        double valorServico = valor(rps.getValorServico());
        double desconto = rps.getValorDescontoIncondicionado() != null ? rps.getValorDescontoIncondicionado().doubleValue() : 0.0;
        if (desconto == 0.0 && rps.getPercDescontoIncondicionado() != null) {
            desconto = valorServico * rps.getPercDescontoIncondicionado() / 100.0;
        }
        double base = arredondar(valorServico - valor(rps.getValorDeducoes()) - desconto);
        if (base < 0) {
            throw new ExceptionCalculoPisCofins("As deduções e descontos superam o valor dos serviços.");
        }
        rps.setValorBaseCalculo(base);

        rps.setBcPis(base);
        rps.setValorPis(imposto(base, rps.getAliquotaPis()));
        rps.setBcCofins(base);
        rps.setValorCofins(imposto(base, rps.getAliquotaCofins()));
        rps.setBcCsll(base);
        rps.setValorContSoc(imposto(base, rps.getAliquotaContSoc()));
        rps.setBcIr(base);
        rps.setValorIr(imposto(base, rps.getAliquotaIr()));
        rps.setBcInss(base);
        rps.setValorInss(imposto(base, rps.getAliquotaInss()));
        rps.setBcOutros(base);
        rps.setValorOutros(imposto(base, rps.getAliquotaOutros()));

        Short tipoIss = rps.getTipoIss();
        boolean issRetido = false;
        if (tipoIss == null || tipoIss.equals(EnumConstTipoISSModeloRPS.TIPO_ISS_NORMAL.getValue())
                || tipoIss.equals(EnumConstTipoISSModeloRPS.TIPO_ISS_RETIDO.getValue())) {
            rps.setBcIss(base);
            rps.setValorIss(imposto(base, rps.getAliquotaIss()));
            issRetido = tipoIss != null && tipoIss.equals(EnumConstTipoISSModeloRPS.TIPO_ISS_RETIDO.getValue());
        } else if (tipoIss.equals(EnumConstTipoISSModeloRPS.TIPO_ISS_EXIBIR_ALIQ_BC_NAO_CALC.getValue())) {
            rps.setBcIss(base);
            rps.setValorIss(0.0);
        } else if (tipoIss.equals(EnumConstTipoISSModeloRPS.TIPO_ISS_NAO_CALCULAR.getValue())) {
            rps.setBcIss(0.0);
            rps.setValorIss(0.0);
        }
        // TIPO_ISS_HABILITAR_CAMPOS keeps the ISS typed on the screen

        double retidos = valor(rps.getValorPis()) + valor(rps.getValorCofins()) + valor(rps.getValorContSoc())
                + valor(rps.getValorIr()) + valor(rps.getValorInss()) + valor(rps.getValorOutros())
                + (issRetido ? valor(rps.getValorIss()) : 0.0);
        rps.setValorLiquidoNfse(arredondar(valorServico - desconto - retidos));
    }

    private static double imposto(double base, Double aliquota) {
        return aliquota != null ? arredondar(base * aliquota / 100.0) : 0.0;
    }

    private static double valor(Double v) {
        return v != null ? v : 0.0;
    }

    private static double arredondar(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
