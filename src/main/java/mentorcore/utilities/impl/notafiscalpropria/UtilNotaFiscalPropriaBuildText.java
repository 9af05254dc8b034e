/*
 * Answers a key of an e-mail template with text from an own invoice. getValueEmail resolves the
 * client's person once, then an equalsIgnoreCase chain picks the field and turns any null into "".
 * getInstance lazily creates one shared instance under a lock.
 */
package mentorcore.utilities.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import contatocore.util.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

/**
 * Valores de uma nota fiscal propria para as chaves de um modelo de e-mail.
 */
public class UtilNotaFiscalPropriaBuildText {

    private static UtilNotaFiscalPropriaBuildText instance;

    public static synchronized UtilNotaFiscalPropriaBuildText getInstance() {
        if (instance == null) {
            instance = new UtilNotaFiscalPropriaBuildText();
        }
        return instance;
    }

    /**
     * O valor da chave (sem diferenca de maiusculas) para a nota; "" para chave desconhecida ou
     * dado ausente.
     */
    public String getValueEmail(String chave, NotaFiscalPropria vo) {
        if (chave == null || vo == null) {
            return "";
        }
        // The client person is taken from the billing unit's client, not from the unit's own
        // person as in NFeBuildText. A missing unit or client gives null.
        Pessoa cliente = vo.getUnidadeFatCliente() != null && vo.getUnidadeFatCliente().getCliente() != null
                ? vo.getUnidadeFatCliente().getCliente().getPessoa() : null;
        String ret = null;
        // Keys are not trimmed before comparison, so surrounding spaces give no match.
        if (chave.equalsIgnoreCase("numero nota")) {
            ret = vo.getNumeroNota() != null ? vo.getNumeroNota().toString() : null;
        } else if (chave.equalsIgnoreCase("serie")) {
            ret = vo.getSerie();
        } else if (chave.equalsIgnoreCase("data emissao")) {
            ret = DateUtil.dateToStr(vo.getDataEmissaoNota());
        } else if (chave.equalsIgnoreCase("chave nfe")) {
            ret = vo.getChaveNFE();
        } else if (chave.equalsIgnoreCase("valor total")) {
            // Without invoice values the total key gives ""; otherwise the total is formatted with
            // two decimals by formataNumero.
            ret = vo.getValoresNfPropria() != null ? ContatoFormatUtil.formataNumero(vo.getValoresNfPropria().getValorTotal(), 2) : null;
        } else if (chave.equalsIgnoreCase("nome cliente")) {
            ret = cliente != null ? cliente.getNome() : null;
        } else if (chave.equalsIgnoreCase("cnpj cliente")) {
            ret = cliente != null && cliente.getComplemento() != null ? cliente.getComplemento().getCnpj() : null;
        } else if (chave.equalsIgnoreCase("empresa")) {
            ret = vo.getEmpresa() != null && vo.getEmpresa().getPessoa() != null ? vo.getEmpresa().getPessoa().getNome() : null;
        }
        // Unknown keys leave ret null and fall through to "" here.
        return ret != null ? ret : "";
    }
}
