/*
 * Concatenates three optional sources into newline-separated text, skipping null lists and blank
 * descriptions, and trims the result, so it has no trailing newline and is empty when nothing
 * applies.
 */
package mentorcore.utilities.impl.locacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Discriminação do RPS de uma apuração de locação: a discriminação do serviço, os históricos das
 * opções de locação e uma linha por contrato apurado (número, apuração e valor líquido).
 */
public class ApuracaoBuildText {

    public static String getDiscriminacaoRPS(List<HistoricoPadrao> historicos, List<ApuracaoLocacaoContrato> apuracoes, ServicoRPS servico) {
        StringBuilder sb = new StringBuilder();
        if (servico != null && servico.getDiscriminacao() != null && !servico.getDiscriminacao().trim().isEmpty()) {
            sb.append(servico.getDiscriminacao().trim()).append("\n");
        }
        if (historicos != null) {
            for (HistoricoPadrao h : historicos) {
                if (h.getDescricao() != null && !h.getDescricao().trim().isEmpty()) {
                    sb.append(h.getDescricao().trim()).append("\n");
                }
            }
        }
        if (apuracoes != null) {
            // Both formatters are made on each call, so calls share no formatter; the amount uses
            // the default locale's grouping and decimal symbols, e.g. 1234.5 gives "1,234.50" in
            // an English locale.
            SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
            DecimalFormat valor = new DecimalFormat("#,##0.00");
            for (ApuracaoLocacaoContrato a : apuracoes) {
                sb.append("Contrato ");
                if (a.getContratoLocacao() != null) {
                    // When the contract has no contract number, its identifier is written instead.
                    Long numero = a.getContratoLocacao().getNumeroContrato() != null ? a.getContratoLocacao().getNumeroContrato() : a.getContratoLocacao().getIdentificador();
                    sb.append(numero);
                }
                if (a.getApuracaoLocacao() != null && a.getApuracaoLocacao().getDataApuracao() != null) {
                    sb.append(" - apuração de ").append(data.format(a.getApuracaoLocacao().getDataApuracao()));
                }
                if (a.getValorTotalLiquido() != null) {
                    sb.append(" - R$ ").append(valor.format(a.getValorTotalLiquido()));
                }
                sb.append("\n");
            }
        }
        // Trimming drops the newline after the last line and any leading whitespace of the first
        // source.
        return sb.toString().trim();
    }
}
