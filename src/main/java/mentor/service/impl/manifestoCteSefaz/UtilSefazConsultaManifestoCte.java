/*
 * Reads the result of an MDF-e lot that was already sent, using its receipt number, and copies the
 * status back onto the lot and each of its manifests. Every manifest answered with status 100 has
 * its document rebuilt through UtilSefazManifestoCteLote.getMdfe. It is wrapped with the
 * authority's protMDFe in an mdfeProc and stored in the XML service. The lot is saved once, after
 * every protocol is applied.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLManifestoCTe;

import java.net.MalformedURLException;
import java.util.List;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.services.ManifestoCteRetRecepcaoLote;

import sefaz.standin.MensagemSefaz;

import org.w3c.dom.Element;

import utilities.MarshallerUtil;

class UtilSefazConsultaManifestoCte {

    private static final TLogger logger = TLogger.get(UtilSefazConsultaManifestoCte.class);

    /**
     * The authorised MDF-e (mdfeProc: the document with the authority's protMDFe) goes to the XML
     * store.
     */
    private void guardarXmlAutorizado(ManifestoCteEletronico mdfe, String versao, ManifestoCteConstTipoAmbiente tpAmb, String protMDFe) throws ManifestoCteException {
        try {
            // Built with no billing options. The XML declaration is stripped so the document can
            // sit inside mdfeProc, which gets its own declaration below.
            String doc = MarshallerUtil.mashall(new UtilSefazManifestoCteLote(tpAmb, versao, null).getMdfe(mdfe, tpAmb)).replaceFirst("<\\?xml[^>]*\\?>", "");
            ServiceXMLManifestoCTe service = ConfApplicationContext.getBean(ServiceXMLManifestoCTe.class);
            // Looked up by the manifest's identifier, so querying the same lot again overwrites
            // the same stored record.
            XMLManifestoCte xml = service.getOrCreateXMLManifestoCte(mdfe.getIdentificador());
            xml.setConteudoXML("<?xml version=\"1.0\" encoding=\"UTF-8\"?><mdfeProc xmlns=\"http://www.portalfiscal.inf.br/mdfe\" versao=\"" + versao + "\">" + doc
                    + protMDFe + "</mdfeProc>");
            service.saveOrUpdate(xml);
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("Erro ao guardar o XML do Manifesto: " + ex.getMessage());
        }
    }

    ManifestoCteRetRecepcaoLote.EncapsuledMessageRec consultarLoteFaturamento(List<ConfConexaoManifestoCteUF> conexoes, ManifestoCteConstTipoAmbiente tpAmb, int codUF, String versao, LoteFaturamentoManifestoCte lote) throws ManifestoCteException {
        // Result of the lot by its receipt: each MDF-e of the answer takes its status, reason and
        // protocol; the lot is saved and is the message's auxiliar.
        if (lote.getNumeroReciboLote() == null || lote.getNumeroReciboLote().trim().isEmpty()) {
            // A null or blank receipt fails before any URL lookup or network call.
            throw new ManifestoCteException("O lote ainda não foi enviado: não possui número de recibo.");
        }
        String url = UtilSefazManifestoCteURL.getURL(conexoes, tpAmb, null, ConfConexaoManifestoCteUF::getUrlRetRecepcaoHom, ConfConexaoManifestoCteUF::getUrlRetRecepcaoProd);
        try {
            ManifestoCteRetRecepcaoLote.EncapsuledMessageRec m = MensagemSefaz.preparar(new ManifestoCteRetRecepcaoLote.EncapsuledMessageRec(),
                    "<consReciMDFe xmlns=\"http://www.portalfiscal.inf.br/mdfe\" versao=\"" + versao + "\"><tpAmb>" + tpAmb.shortValue() + "</tpAmb><nRec>"
                    + lote.getNumeroReciboLote() + "</nRec></consReciMDFe>", url, codUF);
            m.enviar();
            // The summary reads the raw cStat and xMotivo before they are parsed, so it shows the
            // answer exactly as received.
            String st = "Resultado do processamento do lote " + lote.getIdentificador() + ":\nStatus: " + m.getValor("cStat") + "\nMotivo: " + m.getValor("xMotivo");
            // cStat must be numeric: Short.valueOf throws NumberFormatException otherwise, and the
            // catch below does not handle it.
            lote.setCodigoStatus(Short.valueOf(m.getValor("cStat")));
            lote.setMotivo(m.getValor("xMotivo"));
            // Each protMDFe group is matched to the lot's manifests by access key. A protocol
            // whose key matches none changes nothing, and a manifest with no protocol keeps its
            // previous status.
            for (Element prot : m.getGrupos("protMDFe")) {
                String[] p = {MensagemSefaz.valor(prot, "cStat"), MensagemSefaz.valor(prot, "xMotivo"), MensagemSefaz.valor(prot, "chMDFe"), MensagemSefaz.valor(prot, "nProt")};
                for (ManifestoCteEletronico mdfe : lote.getManifestoCte()) {
                    if (p[2].equals(mdfe.getChaveManifestoCte())) {
                        mdfe.setStatus(Integer.valueOf(p[0]));
                        mdfe.setMotivo(p[1]);
                        mdfe.setNumeroProtocolo(p[3]);
                        // Only status 100 stores the XML, and it does so before releasing the
                        // DAMDFE. If storing fails, the flag stays unset.
                        if ("100".equals(p[0])) {
                            guardarXmlAutorizado(mdfe, versao, tpAmb, MensagemSefaz.xml(prot));
                            mdfe.setLiberarDAMDFE(1.0);
                        }
                        // One line is added per matched manifest. The protocol part is left out
                        // when nProt is absent.
                        st += "\nManifesto " + mdfe.getIdentificador() + ": " + p[0] + " - " + p[1] + (p[3] == null ? "" : " Protocolo: " + p[3]);
                    }
                }
            }
            // Saved after every matched manifest has been updated, whatever the lot status.
            UtilSefazManifestoCteURL.salvar(lote);
            m.setAuxiliar(lote);
            m.setMsgProcessada(st);
            return m;
        } catch (MalformedURLException | JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("Erro ao consultar o lote em " + url + ": " + ex.getMessage());
        }
    }
}
