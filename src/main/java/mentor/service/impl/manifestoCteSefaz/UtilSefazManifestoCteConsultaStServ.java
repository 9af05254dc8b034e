/*
 * Checks a SEFAZ status service. It builds a status request from the environment and version,
 * picks the endpoint from the state configs by emission type and environment, sends the request,
 * and stores a readable summary of the reply on the returned message. Errors are logged and passed
 * to AuxProcessaDados.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.TConsStatServ;
import manifestocteeletronico.services.ManifestoCteConsultaStatusServ;

public class UtilSefazManifestoCteConsultaStServ {

    private static final TLogger logger = TLogger.get(UtilSefazManifestoCteConsultaStServ.class);

    ManifestoCteConsultaStatusServ.EncapsuledMessageRec verificarStatusServico(List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF, ManifestoCteConstTipoAmbiente tpAmb, int codUF, String versao, TipoEmissaoManifestoCte p) throws ManifestoCteException {
        try {
            TConsStatServ t = getTConsStatServ(versao, tpAmb, codUF);
            // One ManifestoCteConsultaStatusServ prepares the message with the URL and codUF, and
            // a second one sends it; the summary below is read from tRet's received part after the
            // send.
            ManifestoCteConsultaStatusServ.EncapsuledMessageRec tRet = new ManifestoCteConsultaStatusServ().prepareMessage(t, getURL(confConexaoManifestoCteUF, tpAmb, p), codUF);
            new ManifestoCteConsultaStatusServ().consultaStatusServico(tRet);
            String st = "";
            st += "Resultado da consulta de status servico:";
            st += "\nStatus: " + tRet.getToReceive().getCStat();
            st += "\nUF: " + tRet.getToReceive().getCUF();
            st += "\nTipo Ambiente: " + tRet.getToReceive().getTpAmb();
            st += "\nMotivo: " + tRet.getToReceive().getXMotivo();
            // xObs is optional in the reply, so the observation line is added only when it is
            // present.
            if (tRet.getToReceive().getXObs() != null) {
                st += "\nObservação: " + tRet.getToReceive().getXObs();
            }
            tRet.setMsgProcessada(st);
            return tRet;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            new AuxProcessaDados().trataExcecoesNFe(ex);
            return null;
        }
    }

    /**
     * The request holds the environment as text, for example short 2 becomes "2", plus the version
     * and the fixed service name STATUS.
     */
    private TConsStatServ getTConsStatServ(String versao, ManifestoCteConstTipoAmbiente tpAmb, int codUF) {
        TConsStatServ t = new TConsStatServ();
        t.setTpAmb(String.valueOf(tpAmb.shortValue()));
        t.setVersao(versao);
        t.setXServ("STATUS");
        return t;
    }

    private String getURL(List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF, ManifestoCteConstTipoAmbiente tmAmb, TipoEmissaoManifestoCte tipoEmissao) throws ManifestoCteException {
        String url = null;
        short codEmissaoManifestoCte = tipoEmissao.getCodigo();
        if (codEmissaoManifestoCte == 1) {
            codEmissaoManifestoCte = 1;
        }
        // Takes the first config whose emission type code matches; environment 2 selects the Hom
        // status URL, and any other value selects the Prod one.
        for (Object o : confConexaoManifestoCteUF) {
            ConfConexaoManifestoCteUF c = (ConfConexaoManifestoCteUF) o;
            if (c.getTipoManifestoEmissaoCTe().getCodigo() == codEmissaoManifestoCte) {
                if (tmAmb.shortValue() == 2) {
                    url = c.getUrlStatusServHom();
                } else {
                    url = c.getUrlStatusServProd();
                }
                break;
            }
        }
        // No matching config, or a match whose URL is null or blank, both end in the same
        // exception.
        if (url == null || url.trim().length() <= 0) {
            throw new ManifestoCteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
        }
        return url;
    }

}
