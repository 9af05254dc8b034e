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
import sefaz.standin.ServidorSefazStandIn;

import utilities.MarshallerUtil;

class UtilSefazConsultaManifestoCte {

    private static final TLogger logger = TLogger.get(UtilSefazConsultaManifestoCte.class);

    /**
     * Result of the lot by its receipt: each MDF-e of the answer takes its status, reason and
     * protocol; the lot is saved and is the message's auxiliar.
     */
    /**
     * The authorised MDF-e (mdfeProc: the document with its protocol) goes to the XML store.
     */
    private void guardarXmlAutorizado(ManifestoCteEletronico mdfe, String versao, ManifestoCteConstTipoAmbiente tpAmb, String protocolo) throws ManifestoCteException {
        try {
            String doc = MarshallerUtil.mashall(new UtilSefazManifestoCteLote(tpAmb, versao, null).getMdfe(mdfe, tpAmb)).replaceFirst("<\\?xml[^>]*\\?>", "");
            ServiceXMLManifestoCTe service = ConfApplicationContext.getBean(ServiceXMLManifestoCTe.class);
            XMLManifestoCte xml = service.getOrCreateXMLManifestoCte(mdfe.getIdentificador());
            xml.setConteudoXML("<?xml version=\"1.0\" encoding=\"UTF-8\"?><mdfeProc xmlns=\"http://www.portalfiscal.inf.br/mdfe\" versao=\"" + versao + "\">" + doc
                    + "<protMDFe versao=\"" + versao + "\"><infProt><tpAmb>" + tpAmb.shortValue() + "</tpAmb><chMDFe>" + mdfe.getChaveManifestoCte()
                    + "</chMDFe><nProt>" + protocolo + "</nProt><cStat>100</cStat></infProt></protMDFe></mdfeProc>");
            service.saveOrUpdate(xml);
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("Erro ao guardar o XML do Manifesto: " + ex.getMessage());
        }
    }

    ManifestoCteRetRecepcaoLote.EncapsuledMessageRec consultarLoteFaturamento(List<ConfConexaoManifestoCteUF> conexoes, ManifestoCteConstTipoAmbiente tpAmb, int codUF, String versao, LoteFaturamentoManifestoCte lote) throws ManifestoCteException {
        if (lote.getNumeroReciboLote() == null || lote.getNumeroReciboLote().trim().isEmpty()) {
            throw new ManifestoCteException("O lote ainda não foi enviado: não possui número de recibo.");
        }
        String url = UtilSefazManifestoCteURL.getURL(conexoes, tpAmb, null, ConfConexaoManifestoCteUF::getUrlRetRecepcaoHom, ConfConexaoManifestoCteUF::getUrlRetRecepcaoProd);
        try {
            ManifestoCteRetRecepcaoLote.EncapsuledMessageRec m = MensagemSefaz.preparar(new ManifestoCteRetRecepcaoLote.EncapsuledMessageRec(), lote.getNumeroReciboLote(), url, codUF);
            List<String[]> r = ServidorSefazStandIn.consultarRecibo(String.valueOf(tpAmb.shortValue()), lote.getNumeroReciboLote(), codUF);
            StringBuilder xml = new StringBuilder("<retConsReciMDFe versao=\"" + versao + "\"><tpAmb>" + tpAmb.shortValue() + "</tpAmb><nRec>"
                    + lote.getNumeroReciboLote() + "</nRec><cStat>" + r.get(0)[0] + "</cStat><xMotivo>" + r.get(0)[1] + "</xMotivo>");
            String st = "Resultado do processamento do lote " + lote.getIdentificador() + ":\nStatus: " + r.get(0)[0] + "\nMotivo: " + r.get(0)[1];
            lote.setCodigoStatus(Short.valueOf(r.get(0)[0]));
            lote.setMotivo(r.get(0)[1]);
            for (String[] p : r.subList(1, r.size())) {
                xml.append("<protMDFe><infProt><chMDFe>").append(p[2]).append("</chMDFe>").append(p[3] == null ? "" : "<nProt>" + p[3] + "</nProt>")
                        .append("<cStat>").append(p[0]).append("</cStat><xMotivo>").append(p[1]).append("</xMotivo></infProt></protMDFe>");
                for (ManifestoCteEletronico mdfe : lote.getManifestoCte()) {
                    if (p[2].equals(mdfe.getChaveManifestoCte())) {
                        mdfe.setStatus(Integer.valueOf(p[0]));
                        mdfe.setMotivo(p[1]);
                        mdfe.setNumeroProtocolo(p[3]);
                        if ("100".equals(p[0])) {
                            guardarXmlAutorizado(mdfe, versao, tpAmb, p[3]);
                        }
                        st += "\nManifesto " + mdfe.getIdentificador() + ": " + p[0] + " - " + p[1] + (p[3] == null ? "" : " Protocolo: " + p[3]);
                    }
                }
            }
            m.receberXml(xml.append("</retConsReciMDFe>").toString());
            UtilSefazManifestoCteURL.salvar(lote);
            m.setAuxiliar(lote);
            m.setMsgProcessada(st);
            return m;
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("URL de conexão inválida: " + url);
        }
    }
}
