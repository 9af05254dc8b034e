/*
 * Runs the lot query against the version 3 service, then uses the parent's request, message,
 * update and error steps.
 */
package mentor.service.impl.nfsesefaz.nfsev_notacarioca;

import com.touchcomp.basementor.model.vo.LoteRps;

import mentorcore.exceptions.ExceptionNFSE;

import nfse.nfsev_notacarioca.service.NFSeConsultaLote;

/**
 * The lot query of the version 3 service: the address comes from the lot itself (not from its
 * first RPS); the answer is read as in UtilConsultaLoteRPSNotaCarioca.
 */
class UtilConsultaLoteRPSNotaCariocaV3 extends UtilConsultaLoteRPSNotaCarioca {

    public NFSeConsultaLote.EncapsuledMessageRecV3 consultaEnvioLoteRPSV3(LoteRps lote) throws ExceptionNFSE {
        try {
            // With no address on the lot, nothing is sent and null is returned. Unlike the parent,
            // Service.initialize is not called.
            if (lote.getEnderecoWebNFse() == null) {
                return null;
            }
            String url = lote.getEnderecoWebNFse().getUrlWebService();
            NFSeConsultaLote n = new NFSeConsultaLote();
            // The V3 preparation and send calls replace the parent's prepareMessage and
            // recepcaoLote.
            NFSeConsultaLote.EncapsuledMessageRecV3 env = n.prepareMessageV3(getConsultarLoteRpsEnvio(lote), url);
            env.setAuxiliar(lote);
            n.consultaLoteV3(env);
            env.setMsgProcesada(getMensagens(env.getToReceive() != null ? env.getToReceive().getListaMensagemRetorno() : null,
                    env.getToReceive() != null && env.getToReceive().getListaNfse() != null ? env.getToReceive().getListaNfse().getCompNfse() : null));
            env.setAuxiliar(updateRPS(lote, env.getXmlReceive()));
            return env;
        } catch (ExceptionNFSE ex) {
            throw ex;
        } catch (Exception ex) {
            throw tratarErro(ex);
        }
    }
}
