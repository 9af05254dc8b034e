/*
 * Stand-in (not the provider's client): the lot query service of the Nota Carioca NFS-e web
 * service. It sends the document to ServidorNfseStandIn, the local stand-in of the town hall's
 * server, and reads the answer it builds from the document.
 */
package nfse.nfsev_notacarioca.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_notacarioca.model.ConsultarLoteRpsEnvio;
import nfse.nfsev_notacarioca.model.ConsultarLoteRpsResposta;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseStandIn;

public class NFSeConsultaLote {

    public static class EncapsuledMessageRec extends MensagemNfse<ConsultarLoteRpsEnvio, ConsultarLoteRpsResposta> {
    }

    public static class EncapsuledMessageRecV3 extends MensagemNfse<ConsultarLoteRpsEnvio, ConsultarLoteRpsResposta> {
    }

    public EncapsuledMessageRec prepareMessage(ConsultarLoteRpsEnvio envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRec(), envio, url);
    }

    public EncapsuledMessageRecV3 prepareMessageV3(ConsultarLoteRpsEnvio envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRecV3(), envio, url);
    }

    public void recepcaoLote(EncapsuledMessageRec mensagem) throws RemoteException, JAXBException, NFseException {
        mensagem.trocar(ConsultarLoteRpsResposta.class, ServidorNfseStandIn.CONSULTA_LOTE);
    }

    public void consultaLoteV3(EncapsuledMessageRecV3 mensagem) throws RemoteException, JAXBException, NFseException {
        mensagem.trocar(ConsultarLoteRpsResposta.class, ServidorNfseStandIn.CONSULTA_LOTE);
    }
}
