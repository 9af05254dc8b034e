package mentorcore.utilities.impl.locacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ServicoRPS;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Texts of the rental billing.
 */
public class ApuracaoBuildText {

    /**
     * The description of the services of an RPS of rental: the service's own description, the
     * standard histories of the rental options, then one line per contract with its number and
     * net value.
     */
    public static String getDiscriminacaoRPS(List<HistoricoPadrao> historicos, List<ApuracaoLocacaoContrato> apuracoes, ServicoRPS servico) {
        StringBuilder sb = new StringBuilder();
        if (servico != null && servico.getDiscriminacao() != null && !servico.getDiscriminacao().trim().isEmpty()) {
            sb.append(servico.getDiscriminacao().trim());
        }
        if (historicos != null) {
            for (HistoricoPadrao h : historicos) {
                if (h.getDescricao() != null && !h.getDescricao().trim().isEmpty()) {
                    append(sb, h.getDescricao().trim());
                }
            }
        }
        if (apuracoes != null) {
            DecimalFormat valor = new DecimalFormat("#,##0.00");
            for (ApuracaoLocacaoContrato a : apuracoes) {
                Long numero = a.getContratoLocacao() != null ? a.getContratoLocacao().getNumeroContrato() : null;
                append(sb, "Contrato " + (numero != null ? numero : "") + ": R$ "
                        + valor.format(a.getValorTotalLiquido() != null ? a.getValorTotalLiquido() : 0.0));
            }
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String linha) {
        if (sb.length() > 0) {
            sb.append("\n");
        }
        sb.append(linha);
    }
}
