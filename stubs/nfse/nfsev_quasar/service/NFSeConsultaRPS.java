/*
 * Stand-in (not the provider's client): the query by RPS service of the quasar NFS-e web service.
 * It sends the document to ServidorNfseStandIn, the local stand-in of the town hall's server,
 * and reads the answer it builds from the document.
 */
package nfse.nfsev_quasar.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_quasar.model.ConsultarNfseRpsEnvio;
import nfse.nfsev_quasar.model.ConsultarNfseRpsResposta;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseStandIn;

public class NFSeConsultaRPS {

    public static class EncapsuledMessageRecV2 extends MensagemNfse<ConsultarNfseRpsEnvio, ConsultarNfseRpsResposta> {
    }

    public void consultaRPSNFSe(EncapsuledMessageRecV2 mensagem) throws RemoteException, JAXBException, NFseException {
        mensagem.trocar(ConsultarNfseRpsResposta.class, ServidorNfseStandIn.CONSULTA_RPS);
    }

    public EncapsuledMessageRecV2 prepareMessageV2(ConsultarNfseRpsEnvio envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRecV2(), envio, url);
    }
}
