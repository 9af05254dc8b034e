package mentor.utilities.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.io.IOException;

import mentor.utilities.nota.NotaUtilities;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

/**
 * Helpers of third-party invoices (entry notes).
 */
public class UtilNotaFiscalTerceiros {

    /**
     * Removes the stored NF-e XML of the note; see NotaUtilities.deleteXMLNfeTerceiros.
     */
    public static void deleteXMLNfeTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) throws Exception {
        NotaUtilities.deleteXMLNfeTerceiros(notaFiscalTerceiros);
    }

    /**
     * The record of the NF-e query for the access key, or null when the key was never queried.
     */
    public static ConsultaNFeDestNFe findConsultaNFe(String chave) throws IOException {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ConsultaNFeDestNFe c where c.chNFe = :chave order by c.identificador desc");
        q.setString("chave", chave);
        q.setMaxResults(1);
        return (ConsultaNFeDestNFe) q.uniqueResult();
    }

    /**
     * Whether an entry item of the product in that unit already used a conversion factor other
     * than the given one, in which case the factor can no longer be changed.
     */
    public static Boolean findGradesUtilizadasComFatorConvDiferentes(Produto produto, UnidadeMedida unidadeMedida, Double fatorConversao) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select count(i) from ItemNotaTerceiros i "
                + "where i.produto = :produto and i.unidadeMedida = :unidadeMedida and i.fatorConversao <> :fator");
        q.setEntity("produto", produto);
        q.setEntity("unidadeMedida", unidadeMedida);
        q.setDouble("fator", fatorConversao);
        return ((Number) q.uniqueResult()).longValue() > 0;
    }
}
