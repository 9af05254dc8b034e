/*
 * Stand-in (not the provider's client): the lot query service of the issnet NFS-e web service.
 * It sends the document to ServidorNfseStandIn, the local stand-in of the town hall's server,
 * and reads the answer it builds from the document.
 */
package nfse.nfsev_issnet.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_issnet.model.consultarloterpsenvio.ConsultarLoteRpsEnvio;
import nfse.nfsev_issnet.model.consultarloterpsresposta.ConsultarLoteRpsResposta;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseStandIn;

public class NFSeConsultaLote {

    public static class EncapsuledMessageRec extends MensagemNfse<ConsultarLoteRpsEnvio, ConsultarLoteRpsResposta> {
    }

    public EncapsuledMessageRec prepareMessage(ConsultarLoteRpsEnvio envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRec(), envio, url);
    }

    public void recepcaoLote(EncapsuledMessageRec mensagem) throws RemoteException, JAXBException, NFseException {
        mensagem.trocar(ConsultarLoteRpsResposta.class, ServidorNfseStandIn.CONSULTA_LOTE);
    }
}
