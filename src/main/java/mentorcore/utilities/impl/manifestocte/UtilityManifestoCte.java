/*
 * Produces the MDF-e XML strings and files from two sources. The authorised document comes from
 * the XML service, looked up by the manifest's identifier. The cancellation event is assembled
 * here by string concatenation, using the newest matching event lot from the database.
 * recordToFile depends on toXMLString, so a missing XML raises ExceptionFileManipulation before
 * any file is written.
 */
package mentorcore.utilities.impl.manifestocte;

import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLManifestoCTe;

import java.io.File;
import java.text.SimpleDateFormat;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.utilities.CoreUtilityFactory;

import org.hibernate.Query;

/**
 * XML of the electronic cargo manifest (MDF-e): the authorised document of the XML store and
 * its cancellation event (procEventoMDFe), written to files named by access key.
 */
public class UtilityManifestoCte {

    /**
     * Default namespace written on the procEventoMDFe root element.
     */
    private static final String NS_MDFE = "http://www.portalfiscal.inf.br/mdfe";

    public String toXMLString(ManifestoCteEletronico manifesto) throws ExceptionFileManipulation {
        // The service is looked up by the manifest's identifier; a null or blank stored content
        // counts as missing.
        XMLManifestoCte xml = ConfApplicationContext.getBean(ServiceXMLManifestoCTe.class).getOrCreateXMLManifestoCte(manifesto.getIdentificador());
        if (xml == null || xml.getConteudoXML() == null || xml.getConteudoXML().trim().isEmpty()) {
            throw new ExceptionFileManipulation("XML do Manifesto " + manifesto.getChaveManifestoCte() + " não encontrado.");
        }
        return xml.getConteudoXML();
    }

    public File recordToFile(ManifestoCteEletronico manifesto, String diretorio) throws ExceptionFileManipulation {
        // The file goes in the given directory under the access key plus "-mdfeProc.xml".
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(new File(diretorio, manifesto.getChaveManifestoCte() + "-mdfeProc.xml").getAbsolutePath(), toXMLString(manifesto));
    }

    /**
     * procEventoMDFe of the registered cancellation of the manifest: the event with its reason and
     * the answer with its protocol.
     */
    public String toXMLStringEvento(ManifestoCteEletronico manifesto) throws ExceptionFileManipulation {
        // Sorting by descending identifier and taking one result picks the newest lot for this
        // manifest.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from LoteEventoManifestoCte l where l.eventoCancelamento.manifestoCteEletronico = :manifesto "
                + " and l.status = :registrado order by l.identificador desc");
        q.setEntity("manifesto", manifesto);
        // Only lots whose status equals this value match.
        q.setInteger("registrado", 135);
        q.setMaxResults(1);
        LoteEventoManifestoCte lote = (LoteEventoManifestoCte) q.uniqueResult();
        if (lote == null) {
            throw new ExceptionFileManipulation("O Manifesto " + manifesto.getChaveManifestoCte() + " não possui cancelamento registrado.");
        }
        // A manifest with no version falls back to "3.00"; the same value is used in all four
        // versao attributes.
        String versao = manifesto.getVersaoManifestoCte() != null ? manifesto.getVersaoManifestoCte().getCodigo() : "3.00";
        // The XXX pattern writes the zone offset with a colon; when the event has no date,
        // dhEvento is left empty.
        String data = lote.getEventoCancelamento().getDataEvento() != null
                ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(lote.getEventoCancelamento().getDataEvento()) : "";
        // The event Id is "ID" + the event type + the access key + "01". Protocol, justification
        // and reason texts go through valor. The returned cStat is the lot's own status.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procEventoMDFe xmlns=\"" + NS_MDFE + "\" versao=\"" + versao + "\">"
                + "<eventoMDFe versao=\"" + versao + "\"><infEvento Id=\"ID110111" + manifesto.getChaveManifestoCte() + "01\"><chMDFe>"
                + manifesto.getChaveManifestoCte() + "</chMDFe><dhEvento>" + data + "</dhEvento><tpEvento>110111</tpEvento><nSeqEvento>1</nSeqEvento>"
                + "<detEvento versaoEvento=\"" + versao + "\"><evCancMDFe><descEvento>Cancelamento</descEvento><nProt>" + valor(manifesto.getNumeroProtocolo())
                + "</nProt><xJust>" + valor(lote.getEventoCancelamento().getJustificativa()) + "</xJust></evCancMDFe></detEvento></infEvento></eventoMDFe>"
                + "<retEventoMDFe versao=\"" + versao + "\"><infEvento><cStat>" + lote.getStatus() + "</cStat><xMotivo>" + valor(lote.getMotivo())
                + "</xMotivo><chMDFe>" + manifesto.getChaveManifestoCte() + "</chMDFe><tpEvento>110111</tpEvento><nProt>" + valor(lote.getNumeroProtocolo())
                + "</nProt></infEvento></retEventoMDFe></procEventoMDFe>";
    }

    /**
     * Null becomes an empty string. The ampersand is replaced first, so the ampersands in the
     * entities added for < and > are not escaped again.
     */
    private String valor(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
