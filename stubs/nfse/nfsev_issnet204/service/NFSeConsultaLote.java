/*
 * Stand-in (not the provider's client): the lot query service of the issnet204 NFS-e web service.
 * It sends the document to ServidorNfseStandIn, the local stand-in of the town hall's server,
 * and reads the answer it builds from the document.
 */
package nfse.nfsev_issnet204.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_issnet204.model.ConsultarLoteRpsEnvio;
import nfse.nfsev_issnet204.model.ConsultarLoteRpsResponse;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseStandIn;

public class NFSeConsultaLote {

    public static class EncapsuledMessageRec extends MensagemNfse<ConsultarLoteRpsEnvio, ConsultarLoteRpsResponse> {
    }

    public void consultarEnvioLote(EncapsuledMessageRec mensagem) throws RemoteException, JAXBException, NFseException {
        mensagem.trocar(ConsultarLoteRpsResponse.class, ServidorNfseStandIn.CONSULTA_LOTE, "ConsultarLoteRpsResponse");
    }

    public EncapsuledMessageRec prepareMessage(ConsultarLoteRpsEnvio envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRec(), envio, url);
    }
}
