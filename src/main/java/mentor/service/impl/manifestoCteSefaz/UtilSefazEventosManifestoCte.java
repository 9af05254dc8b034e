/*
 * Sends one MDF-e event for a lot: a cancellation when the lot holds one, otherwise a closing. The
 * event XML is assembled by hand from the manifest's key, protocol and issuer CNPJ. The answer's
 * status, reason and protocol are written to the lot, which is saved and returned as the message's
 * auxiliar.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorlogger.TLogger;

import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.services.ManifestoCteRecepcaoEventos;

import sefaz.standin.MensagemSefaz;

class UtilSefazEventosManifestoCte {

    private static final TLogger logger = TLogger.get(UtilSefazEventosManifestoCte.class);
    /**
     * These event codes go into both tpEvento and the event Id.
     */
    private static final String CANCELAMENTO = "110111";
    private static final String ENCERRAMENTO = "110112";

    /**
     * Sends the lot's event (its cancellation or, when none, its closing) of the MDF-e; status,
     * reason and protocol are kept in the lot (sent flag 1 when registered), which is saved and is
     * the auxiliar.
     */
    ManifestoCteRecepcaoEventos.EncapsuledMessageRec enviarEnvento(List<ConfConexaoManifestoCteUF> conexoes, ManifestoCteConstTipoAmbiente tpAmb, int codUF, String versao, LoteEventoManifestoCte lote) throws ManifestoCteException {
        String url = UtilSefazManifestoCteURL.getURL(conexoes, tpAmb, null, ConfConexaoManifestoCteUF::getUrlEventoHom, ConfConexaoManifestoCteUF::getUrlEventoProd);
        // A cancellation takes precedence. Without one, the closing event must be present, or the
        // next lines fail on null.
        String tipo = lote.getEventoCancelamento() != null ? CANCELAMENTO : ENCERRAMENTO;
        ManifestoCteEletronico manifesto = lote.getEventoCancelamento() != null ? lote.getEventoCancelamento().getManifestoCteEletronico()
                : lote.getEventoEncerramento().getManifestoCteEletronico();
        // Only the cancellation uses this text. The closing reason is read but not placed in the
        // event XML.
        String justificativa = lote.getEventoCancelamento() != null ? lote.getEventoCancelamento().getJustificativa() : lote.getEventoEncerramento().getMotivoEncerramento();
        try {
            String chave = manifesto.getChaveManifestoCte();
            // For a cancellation, & is escaped before <, so the &lt; it adds is not escaped again:
            // "A&B<C" becomes "A&amp;B&lt;C". A closing sends today's date as yyyy-MM-dd and the
            // UF code.
            String det = CANCELAMENTO.equals(tipo) ? "<evCancMDFe><descEvento>Cancelamento</descEvento><nProt>" + manifesto.getNumeroProtocolo()
                    + "</nProt><xJust>" + (justificativa == null ? "" : justificativa.replace("&", "&amp;").replace("<", "&lt;")) + "</xJust></evCancMDFe>"
                    : "<evEncMDFe><descEvento>Encerramento</descEvento><nProt>" + manifesto.getNumeroProtocolo() + "</nProt><dtEnc>"
                    + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "</dtEnc><cUF>" + codUF + "</cUF></evEncMDFe>";
            // The Id is "ID", then the event code, the 44-digit key and a fixed "01". The sequence
            // number is 1. Non-digits are dropped from the CNPJ, so "12.345.678/0001-99" becomes
            // "12345678000199". dhEvento carries the local offset, such as -03:00.
            ManifestoCteRecepcaoEventos.EncapsuledMessageRec m = MensagemSefaz.preparar(new ManifestoCteRecepcaoEventos.EncapsuledMessageRec(),
                    "<eventoMDFe xmlns=\"http://www.portalfiscal.inf.br/mdfe\" versao=\"" + versao + "\"><infEvento Id=\"ID" + tipo + chave + "01\"><cOrgao>"
                    + codUF + "</cOrgao><tpAmb>" + tpAmb.shortValue() + "</tpAmb><CNPJ>" + manifesto.getEmpresa().getPessoa().getComplemento().getCnpj()
                    .replaceAll("\\D", "") + "</CNPJ><chMDFe>" + chave + "</chMDFe><dhEvento>" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
                    .format(new Date()) + "</dhEvento><tpEvento>" + tipo + "</tpEvento><nSeqEvento>1</nSeqEvento><detEvento versaoEvento=\"" + versao
                    + "\">" + det + "</detEvento></infEvento></eventoMDFe>", url, codUF);
            m.enviar();
            // cStat must be numeric for Integer.valueOf. A non-numeric value throws
            // NumberFormatException, which is not caught below.
            String[] r = {m.getValor("cStat"), m.getValor("xMotivo"), m.getValor("nProt")};
            lote.setStatus(Integer.valueOf(r[0]));
            lote.setMotivo(r[1]);
            // Only an answer that carries a protocol marks the lot as sent and, for a
            // cancellation, stamps the event date. A refusal keeps just the status and reason.
            if (r[2] != null) {
                lote.setNumeroProtocolo(r[2]);
                lote.setEnviadoReceita(1);
                if (lote.getEventoCancelamento() != null) {
                    lote.getEventoCancelamento().setDataEvento(new Date());
                }
            }
            // Saved in both cases, so a refusal's status and reason are also kept.
            UtilSefazManifestoCteURL.salvar(lote);
            m.setAuxiliar(lote);
            m.setMsgProcessada((CANCELAMENTO.equals(tipo) ? "Cancelamento" : "Encerramento") + " do Manifesto " + manifesto.getChaveManifestoCte()
                    + ":\nStatus: " + r[0] + "\nMotivo: " + r[1] + (r[2] == null ? "" : "\nProtocolo: " + r[2]));
            return m;
        } catch (MalformedURLException | JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("Erro ao enviar o evento para " + url + ": " + ex.getMessage());
        }
    }
}
