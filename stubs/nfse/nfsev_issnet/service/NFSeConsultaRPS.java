/*
 * Stand-in (not the provider's client): the query by RPS service of the issnet NFS-e web service.
 * It sends the document to ServidorNfseStandIn, the local stand-in of the town hall's server,
 * and reads the answer it builds from the document.
 */
package nfse.nfsev_issnet.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_issnet.model.consultarnfserpsenvio.ConsultarNfseRpsEnvio;
import nfse.nfsev_issnet.model.consultarnfserpsresposta.ConsultarNfseRpsResposta;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseStandIn;

public class NFSeConsultaRPS {

    public static class EncapsuledMessageRec extends MensagemNfse<ConsultarNfseRpsEnvio, ConsultarNfseRpsResposta> {
    }

    public void consultaRPSNFSe(EncapsuledMessageRec mensagem) throws RemoteException, JAXBException, NFseException {
        mensagem.trocar(ConsultarNfseRpsResposta.class, ServidorNfseStandIn.CONSULTA_RPS);
    }

    public EncapsuledMessageRec prepareMessage(ConsultarNfseRpsEnvio envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRec(), envio, url);
    }
}
