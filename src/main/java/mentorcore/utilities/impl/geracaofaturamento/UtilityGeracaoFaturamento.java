package mentorcore.utilities.impl.geracaofaturamento;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.Rps;

/**
 * Invoices of transport documents (CT-e) and service notes (RPS).
 */
public class UtilityGeracaoFaturamento {

    private UtilityGeracaoFaturamento() {
    }

    /**
     * The totals of the invoice from its documents: service value, value to receive, ICMS base
     * and value; the invoice value is the value to receive plus the additions less the discounts.
     */
    public static void recalculaFatura(FaturaCte fatura) {
        double prestacao = 0.0;
        double receber = 0.0;
        double baseIcms = 0.0;
        double icms = 0.0;
        for (Cte cte : fatura.getCte()) {
            CteVlrImpostos v = cte.getCteVlrImpostos();
            if (v != null) {
                prestacao += valor(v.getVrPrestacao());
                receber += valor(v.getVrReceber());
                baseIcms += valor(v.getBaseCalcIcms());
                icms += valor(v.getVrIcms());
            }
        }
        for (Rps rps : fatura.getRps()) {
            prestacao += valor(rps.getValorServico());
            receber += rps.getValorLiquidoNfse() != null ? rps.getValorLiquidoNfse() : valor(rps.getValorServico());
        }
        fatura.setValorPrestacao(prestacao);
        fatura.setValorReceber(receber);
        fatura.setBaseCalcIcms(baseIcms);
        fatura.setVrIcms(icms);
        fatura.setVlrFatura(receber + valor(fatura.getVlrAcrescimo()) - valor(fatura.getVlrDesconto()));
    }

    private static double valor(Double v) {
        return v == null ? 0.0 : v;
    }
}
