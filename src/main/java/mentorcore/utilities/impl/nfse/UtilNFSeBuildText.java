/*
 * Answers a key of an e-mail template with text from an RPS. getValueEmail resolves the service
 * taker's person once, then an equalsIgnoreCase chain picks the matching field, and any null
 * result becomes "". getInstance hands out one lazily created instance.
 */
package mentorcore.utilities.impl.nfse;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import contatocore.util.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

/**
 * Valores de um RPS/NFS-e para as chaves de um modelo de e-mail.
 */
public class UtilNFSeBuildText {

    private static UtilNFSeBuildText instance;

    /**
     * synchronized so that two first calls cannot create two instances.
     */
    public static synchronized UtilNFSeBuildText getInstance() {
        if (instance == null) {
            instance = new UtilNFSeBuildText();
        }
        return instance;
    }

    /**
     * O valor da chave (sem diferenca de maiusculas) para o RPS; "" para chave desconhecida ou
     * dado ausente.
     */
    public String getValueEmail(String chave, Rps vo) {
        if (chave == null || vo == null) {
            return "";
        }
        // The taker's person is resolved before matching; a missing unit or taker leaves it null,
        // and the client keys then give "".
        Pessoa tomador = vo.getUnidadeTomPrestRPS() != null && vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS() != null
                ? vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa() : null;
        String ret = null;
        // Keys are compared whole, without trimming, so "numero rps " with a trailing space
        // matches nothing.
        if (chave.equalsIgnoreCase("numero rps")) {
            ret = vo.getNumero() != null ? vo.getNumero().toString() : null;
        } else if (chave.equalsIgnoreCase("numero nfse")) {
            ret = vo.getNumeroNFse() != null ? vo.getNumeroNFse().toString() : null;
        } else if (chave.equalsIgnoreCase("serie")) {
            ret = vo.getSerie();
        } else if (chave.equalsIgnoreCase("codigo verificacao")) {
            ret = vo.getCodigoVerificacao();
        } else if (chave.equalsIgnoreCase("data emissao")) {
            ret = DateUtil.dateToStr(vo.getDataEmissao());
        } else if (chave.equalsIgnoreCase("competencia")) {
            ret = DateUtil.dateToStr(vo.getCompetencia());
        } else if (chave.equalsIgnoreCase("valor servico")) {
            // Both amounts are asked of formataNumero with two decimal places.
            ret = ContatoFormatUtil.formataNumero(vo.getValorServico(), 2);
        } else if (chave.equalsIgnoreCase("valor liquido")) {
            ret = ContatoFormatUtil.formataNumero(vo.getValorLiquidoNfse(), 2);
        } else if (chave.equalsIgnoreCase("nome cliente")) {
            ret = tomador != null ? tomador.getNome() : null;
        } else if (chave.equalsIgnoreCase("cnpj cliente")) {
            ret = tomador != null && tomador.getComplemento() != null ? tomador.getComplemento().getCnpj() : null;
        } else if (chave.equalsIgnoreCase("empresa")) {
            ret = vo.getEmpresa() != null && vo.getEmpresa().getPessoa() != null ? vo.getEmpresa().getPessoa().getNome() : null;
        }
        // A key that matches no branch leaves ret null, as does a field without a value; both
        // return "".
        return ret != null ? ret : "";
    }
}
