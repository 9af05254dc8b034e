package mentor.gui.frame.transportador.importacaoxmlnotascte.prerps;

import mentor.gui.frame.transportador.importacaoxmlnotascte.rps.ImportarRPSXmlFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.ServiceFactory;

import mentorcore.service.CoreRequestContext;

/**
 * Import step of the notes that become pre-RPS of transport (their RPS is issued later, grouped):
 * as the RPS step, with a pre-RPS made for each note.
 */
public class ImportarPreRPSXmlFrame extends ImportarRPSXmlFrame {

    @Override
    public String getDescription() {
        return "Pré RPS's";
    }

    @Override
    protected String getChaveNotas() {
        return "xmlNotasPreRps";
    }

    @Override
    protected Object gerarDocumento(XMLNota x) throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("xmlNFe", x);
        return ServiceFactory.getServiceNFSE().execute(r, "gerarPre0RpsTransporteFromXMLNFSe");
    }
}
