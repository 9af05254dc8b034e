/*
 * Stand-in (not the provider's client): the lot reception service of the webiss202 NFS-e web service.
 * It sends the document to ServidorNfseStandIn, the local stand-in of the town hall's server,
 * and reads the answer it builds from the document.
 */
package nfse.nfsev_webiss202.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_webiss202.model.EnviarLoteRpsEnvio;
import nfse.nfsev_webiss202.model.EnviarLoteRpsResposta;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseStandIn;

import javax.xml.stream.XMLStreamException;

public class NFSeRecepcaoLote {

    public static class EncapsuledMessageRec extends MensagemNfse<EnviarLoteRpsEnvio, EnviarLoteRpsResposta> {
    }

    public EncapsuledMessageRec prepareMessage(EnviarLoteRpsEnvio envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRec(), envio, url);
    }

    public void recepcaoLote(EncapsuledMessageRec mensagem) throws RemoteException, JAXBException, NFseException, XMLStreamException {
        mensagem.trocar(EnviarLoteRpsResposta.class, ServidorNfseStandIn.RECEPCAO);
    }
}
