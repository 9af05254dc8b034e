/*
 * Stand-in (not the provider's client): the lot reception service of the quasar NFS-e web service.
 * It sends the document to ServidorNfseStandIn, the local stand-in of the town hall's server,
 * and reads the answer it builds from the document.
 */
package nfse.nfsev_quasar.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_quasar.model.EnviarLoteRpsEnvio;
import nfse.nfsev_quasar.model.EnviarLoteRpsResposta;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseStandIn;

import mentorcore.exceptions.ExceptionService;

public class NFSeRecepcaoLote {

    public static class EncapsuledMessageRecV2 extends MensagemNfse<EnviarLoteRpsEnvio, EnviarLoteRpsResposta> {
    }

    public EncapsuledMessageRecV2 prepareMessageV2(EnviarLoteRpsEnvio envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRecV2(), envio, url);
    }

    public void recepcaoLoteV2(EncapsuledMessageRecV2 mensagem) throws RemoteException, JAXBException, NFseException, ExceptionService {
        mensagem.trocar(EnviarLoteRpsResposta.class, ServidorNfseStandIn.RECEPCAO);
    }

    public String toXLMLoteRps(EnviarLoteRpsEnvio envio) throws JAXBException {
        return MensagemNfse.toXml(envio);
    }
}
