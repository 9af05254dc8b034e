/*
 * Maps a template token to text from an own invoice. getValue trims and lowercases the token, then
 * a single switch sends each accepted spelling (several aliases share a branch) to an invoice
 * field, formatting numbers, dates and amounts on the way. One eagerly built instance is handed
 * out by getInstance and keeps nothing between calls.
 */
package mentorcore.utilities.impl.nfe;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Text of the tokens of a template (boleto instructions, messages) taken from an own invoice.
 * Tokens match case-insensitively; an unknown token, or a token whose value the invoice does not
 * hold, gives "".
 */
public class NFeBuildText {

    private static final NFeBuildText INSTANCE = new NFeBuildText();

    public static NFeBuildText getInstance() {
        return INSTANCE;
    }

    public String getValue(String token, NotaFiscalPropria vo) {
        if (token == null || vo == null) {
            return "";
        }
        // Locale.ROOT keeps the lowercasing the same whatever the default locale is; with the
        // trim, "  Numero Nota " becomes "numero nota" and matches.
        String t = token.trim().toLowerCase(Locale.ROOT);
        switch (t) {
            case "numero nota":
            case "nr nota":
                return vo.getNumeroNota() != null ? String.valueOf(vo.getNumeroNota()) : "";
            case "serie":
            case "serie nota":
                return vo.getSerie() != null ? vo.getSerie() : "";
            case "data emissao":
                // A new formatter is built on each call because SimpleDateFormat keeps mutable
                // state and this instance is shared; the output is day/month/year.
                return vo.getDataEmissaoNota() != null ? new SimpleDateFormat("dd/MM/yyyy").format(vo.getDataEmissaoNota()) : "";
            case "data saida":
                return vo.getDataEntradaSaida() != null ? new SimpleDateFormat("dd/MM/yyyy").format(vo.getDataEntradaSaida()) : "";
            case "chave nfe":
                return vo.getChaveNFE() != null ? vo.getChaveNFE() : "";
            case "valor total":
            case "valor nota":
                // Brazilian grouping and decimal marks with two places, so a total of 1234.5 gives
                // "1.234,50".
                return vo.getValoresNfPropria() != null && vo.getValoresNfPropria().getValorTotal() != null
                        ? String.format(new Locale("pt", "BR"), "%,.2f", vo.getValoresNfPropria().getValorTotal()) : "";
            case "natureza operacao":
                return vo.getNaturezaOperacao() != null ? vo.getNaturezaOperacao().toString() : "";
            case "cliente":
            case "nome cliente":
                // Only the unit is checked for null; its person is read directly, so a unit must
                // carry a person here.
                return vo.getUnidadeFatCliente() != null ? vo.getUnidadeFatCliente().getPessoa().getNome() : "";
            case "cnpj cliente":
                return vo.getUnidadeFatCliente() != null && vo.getUnidadeFatCliente().getPessoa().getComplemento() != null
                        && vo.getUnidadeFatCliente().getPessoa().getComplemento().getCnpj() != null
                        ? vo.getUnidadeFatCliente().getPessoa().getComplemento().getCnpj() : "";
            case "empresa":
                return vo.getEmpresa() != null ? vo.getEmpresa().getPessoa().getNome() : "";
            default:
                return "";
        }
    }
}
