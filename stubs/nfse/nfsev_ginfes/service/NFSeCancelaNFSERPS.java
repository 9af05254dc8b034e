/*
 * Stand-in (not the provider's client): the cancellation service of the ginfes NFS-e web service.
 * It sends the document to ServidorNfseStandIn, the local stand-in of the town hall's server,
 * and reads the answer it builds from the document.
 */
package nfse.nfsev_ginfes.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_ginfes.model.CancelarNfseEnvio;
import nfse.nfsev_ginfes.model.CancelarNfseResposta;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseStandIn;

public class NFSeCancelaNFSERPS {

    public static class EncapsuledMessageRec extends MensagemNfse<CancelarNfseEnvio, CancelarNfseResposta> {
    }

    public void cancelaRPSNFSe(EncapsuledMessageRec mensagem) throws RemoteException, JAXBException, NFseException {
        mensagem.trocar(CancelarNfseResposta.class, ServidorNfseStandIn.CANCELAMENTO);
    }

    public EncapsuledMessageRec prepareMessage(CancelarNfseEnvio envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRec(), envio, url);
    }
}
