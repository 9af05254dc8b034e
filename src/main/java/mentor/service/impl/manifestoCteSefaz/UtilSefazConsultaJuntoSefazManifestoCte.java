package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorlogger.TLogger;

import java.net.MalformedURLException;
import java.util.List;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.services.ManifestoCteConsulta;

import sefaz.standin.MensagemSefaz;

class UtilSefazConsultaJuntoSefazManifestoCte {

    private static final TLogger logger = TLogger.get(UtilSefazConsultaJuntoSefazManifestoCte.class);

    /**
     * Situation of the MDF-e by its access key (authorised, cancelled, closed or unknown): a
     * situation of the document is kept in the manifest as stored (not saved here), which is the
     * auxiliar.
     */
    ManifestoCteConsulta.EncapsuledMessageRec consultarJuntoSefaz(List<ConfConexaoManifestoCteUF> conexoes, ManifestoCteConstTipoAmbiente tpAmb, int codUF, String versao, ManifestoCteEletronico manifesto) throws ManifestoCteException {
        // The manifest as stored, read in this service's session: the one given may still belong to
        // the open session of the screen that listed it, where it could not be saved again.
        if (manifesto.getIdentificador() != null) {
            manifesto = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession().get(ManifestoCteEletronico.class, manifesto.getIdentificador());
        }
        String url = UtilSefazManifestoCteURL.getURL(conexoes, tpAmb, null, ConfConexaoManifestoCteUF::getUrlConsultaHom, ConfConexaoManifestoCteUF::getUrlConsultaProd);
        try {
            ManifestoCteConsulta.EncapsuledMessageRec m = MensagemSefaz.preparar(new ManifestoCteConsulta.EncapsuledMessageRec(),
                    "<consSitMDFe xmlns=\"http://www.portalfiscal.inf.br/mdfe\" versao=\"" + versao + "\"><tpAmb>" + tpAmb.shortValue()
                    + "</tpAmb><xServ>CONSULTAR</xServ><chMDFe>" + manifesto.getChaveManifestoCte() + "</chMDFe></consSitMDFe>", url, codUF);
            m.enviar();
            String[] r = {m.getValor("cStat"), m.getValor("xMotivo")};
            if ("100".equals(r[0]) || "101".equals(r[0]) || "132".equals(r[0])) {
                manifesto.setStatus(Integer.valueOf(r[0]));
                manifesto.setMotivo(r[1]);
            }
            m.setAuxiliar(manifesto);
            m.setMsgProcessada("Situação do Manifesto " + manifesto.getChaveManifestoCte() + ":\nStatus: " + r[0] + "\nMotivo: " + r[1]);
            return m;
        } catch (MalformedURLException | JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("Erro ao consultar o Manifesto em " + url + ": " + ex.getMessage());
        }
    }
}
