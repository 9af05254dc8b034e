/*
 * Stand-in (not the provider's client): the lot query service of the quasar NFS-e web service.
 * It sends the document to ServidorNfseStandIn, the local stand-in of the town hall's server,
 * and reads the answer it builds from the document.
 */
package nfse.nfsev_quasar.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_quasar.model.ConsultarLoteRpsEnvio;
import nfse.nfsev_quasar.model.ConsultarLoteRpsResposta;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseStandIn;

public class NFSeConsultaLote {

    public static class EncapsuledMessageRecV2 extends MensagemNfse<ConsultarLoteRpsEnvio, ConsultarLoteRpsResposta> {
    }

    public EncapsuledMessageRecV2 prepareMessageV2(ConsultarLoteRpsEnvio envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRecV2(), envio, url);
    }

    public void recepcaoLoteV2(EncapsuledMessageRecV2 mensagem) throws RemoteException, JAXBException, NFseException {
        mensagem.trocar(ConsultarLoteRpsResposta.class, ServidorNfseStandIn.CONSULTA_LOTE);
    }
}
