package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorlogger.TLogger;

import java.net.MalformedURLException;
import java.util.Date;
import java.util.List;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.services.ManifestoCteRecepcaoEventos;

import sefaz.standin.MensagemSefaz;
import sefaz.standin.ServidorSefazStandIn;

class UtilSefazEventosManifestoCte {

    private static final TLogger logger = TLogger.get(UtilSefazEventosManifestoCte.class);
    private static final String CANCELAMENTO = "110111";
    private static final String ENCERRAMENTO = "110112";

    /**
     * Sends the lot's event (its cancellation or, when none, its closing) of the MDF-e; status,
     * reason and protocol are kept in the lot (sent flag 1 when registered), which is saved and is
     * the auxiliar.
     */
    ManifestoCteRecepcaoEventos.EncapsuledMessageRec enviarEnvento(List<ConfConexaoManifestoCteUF> conexoes, ManifestoCteConstTipoAmbiente tpAmb, int codUF, String versao, LoteEventoManifestoCte lote) throws ManifestoCteException {
        String url = UtilSefazManifestoCteURL.getURL(conexoes, tpAmb, null, ConfConexaoManifestoCteUF::getUrlEventoHom, ConfConexaoManifestoCteUF::getUrlEventoProd);
        String tipo = lote.getEventoCancelamento() != null ? CANCELAMENTO : ENCERRAMENTO;
        ManifestoCteEletronico manifesto = lote.getEventoCancelamento() != null ? lote.getEventoCancelamento().getManifestoCteEletronico()
                : lote.getEventoEncerramento().getManifestoCteEletronico();
        String justificativa = lote.getEventoCancelamento() != null ? lote.getEventoCancelamento().getJustificativa() : lote.getEventoEncerramento().getMotivoEncerramento();
        try {
            ManifestoCteRecepcaoEventos.EncapsuledMessageRec m = MensagemSefaz.preparar(new ManifestoCteRecepcaoEventos.EncapsuledMessageRec(), lote, url, codUF);
            String[] r = ServidorSefazStandIn.registrarEvento(String.valueOf(tpAmb.shortValue()), manifesto.getChaveManifestoCte(), tipo, justificativa, codUF);
            m.receberXml("<retEventoMDFe versao=\"" + versao + "\"><infEvento><tpAmb>" + tpAmb.shortValue() + "</tpAmb><cOrgao>" + codUF + "</cOrgao><cStat>"
                    + r[0] + "</cStat><xMotivo>" + r[1] + "</xMotivo><chMDFe>" + manifesto.getChaveManifestoCte() + "</chMDFe><tpEvento>" + tipo + "</tpEvento>"
                    + (r[2] == null ? "" : "<nProt>" + r[2] + "</nProt>") + "</infEvento></retEventoMDFe>");
            lote.setStatus(Integer.valueOf(r[0]));
            lote.setMotivo(r[1]);
            if (r[2] != null) {
                lote.setNumeroProtocolo(r[2]);
                lote.setEnviadoReceita(1);
                if (lote.getEventoCancelamento() != null) {
                    lote.getEventoCancelamento().setDataEvento(new Date());
                }
            }
            UtilSefazManifestoCteURL.salvar(lote);
            m.setAuxiliar(lote);
            m.setMsgProcessada((CANCELAMENTO.equals(tipo) ? "Cancelamento" : "Encerramento") + " do Manifesto " + manifesto.getChaveManifestoCte()
                    + ":\nStatus: " + r[0] + "\nMotivo: " + r[1] + (r[2] == null ? "" : "\nProtocolo: " + r[2]));
            return m;
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("URL de conexão inválida: " + url);
        }
    }
}
