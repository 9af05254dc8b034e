/*
 * Builds a CT-e from an XML that carries other CT-e documents. It starts from montarCte, attaches
 * the NF-e keys listed in each document's normal data, and returns what finalizarCte makes of the
 * result.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;

import cteapplication2.versao300.model.CteProc;
import cteapplication2.versao300.model.TCTe;

import java.util.Collection;

import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.utilities.modelofiscal.exceptions.ModeloFiscalCteNotFoundException;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

class UtilGeraCTeXMLCTe extends UtilGeraCTeXMLNFPropria {

    /**
     * A new CT-e for the cargo of the CT-e in the XML: the same parties and fiscal model as for an
     * invoice, with the NF-e that CT-e carried as its documents.
     */
    Cte gerarCteFromNotaCTe(XMLNota xml, RemetenteDestinatarioFrete remDest, Collection unidadesMed, Empresa emp)
            throws ExceptionService, ExceptionDatabase, ModeloFiscalCteNotFoundException {
        Cte cte = montarCte(xml, remDest, emp);
        for (CteProc p : xml.getCteProc()) {
            TCTe.InfCte inf = p.getCTe().getInfCte();
            // A CT-e with no normal info or no document list adds nothing.
            if (inf.getInfCTeNorm() == null || inf.getInfCTeNorm().getInfDoc() == null) {
                continue;
            }
            for (TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe n : inf.getInfCTeNorm().getInfDoc().getInfNFe()) {
                String chave = n.getChave();
                // Only a 44-digit key is cut: characters 25–33 (zero-based) give the invoice
                // number and 22–24 the series, as in the NF-e access key layout. Each part is
                // parsed to drop leading zeros, so "000012345" becomes "12345". Any other key
                // passes null for both.
                addNFe(cte, chave, chave != null && chave.length() == 44 ? String.valueOf(Integer.parseInt(chave.substring(25, 34))) : null,
                        chave != null && chave.length() == 44 ? String.valueOf(Integer.parseInt(chave.substring(22, 25))) : null, null, inf.getIde().getDhEmi());
            }
        }
        return finalizarCte(cte);
    }
}
