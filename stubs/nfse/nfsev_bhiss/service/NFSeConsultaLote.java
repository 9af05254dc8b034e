/*
 * Stand-in (not the provider's client): the lot query service of the bhiss NFS-e web service.
 * It sends the document to ServidorNfseStandIn, the local stand-in of the town hall's server,
 * and reads the answer it builds from the document.
 */
package nfse.nfsev_bhiss.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_bhiss.model2.ConsultarLoteRpsEnvio;
import nfse.nfsev_bhiss.model2.ConsultarLoteRpsResposta;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseStandIn;

public class NFSeConsultaLote {

    public static class EncapsuledMessageRecV4 extends MensagemNfse<ConsultarLoteRpsEnvio, ConsultarLoteRpsResposta> {
    }

    public void consultarEnvioLote(EncapsuledMessageRecV4 mensagem) throws RemoteException, JAXBException, NFseException {
        mensagem.trocar(ConsultarLoteRpsResposta.class, ServidorNfseStandIn.CONSULTA_LOTE);
    }

    public EncapsuledMessageRecV4 prepareMessage(ConsultarLoteRpsEnvio envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRecV4(), envio, url);
    }
}
