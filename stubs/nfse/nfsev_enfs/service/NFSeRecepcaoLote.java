/*
 * Stand-in (not the provider's client): the lot reception service of the enfs NFS-e web service.
 * It sends the document to ServidorNfseStandIn, the local stand-in of the town hall's server,
 * and reads the answer it builds from the document.
 */
package nfse.nfsev_enfs.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_enfs.model.EnviarLoteRpsEnvio;
import nfse.nfsev_enfs.model.EnviarLoteRpsResposta;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseStandIn;

import mentorcore.exceptions.ExceptionService;

public class NFSeRecepcaoLote {

    public static class EncapsuledMessageRec extends MensagemNfse<EnviarLoteRpsEnvio, EnviarLoteRpsResposta> {
    }

    public static class EncapsuledMessageRecV3 extends MensagemNfse<EnviarLoteRpsEnvio, EnviarLoteRpsResposta> {
    }

    public EncapsuledMessageRec prepareMessage(EnviarLoteRpsEnvio envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRec(), envio, url);
    }

    public EncapsuledMessageRecV3 prepareMessageV3(EnviarLoteRpsEnvio envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRecV3(), envio, url);
    }

    public void recepcaoLote(EncapsuledMessageRec mensagem) throws RemoteException, JAXBException, NFseException {
        mensagem.trocar(EnviarLoteRpsResposta.class, ServidorNfseStandIn.RECEPCAO);
    }

    public void recepcaoLoteV3(EncapsuledMessageRecV3 mensagem) throws RemoteException, JAXBException, NFseException, ExceptionService {
        mensagem.trocar(EnviarLoteRpsResposta.class, ServidorNfseStandIn.RECEPCAO);
    }

    public String toXLMLoteRps(EnviarLoteRpsEnvio envio) throws JAXBException {
        return MensagemNfse.toXml(envio);
    }

    public String toXLMLoteRpsDiretoSite(EnviarLoteRpsEnvio envio) throws JAXBException {
        return MensagemNfse.toXml(envio);
    }
}
