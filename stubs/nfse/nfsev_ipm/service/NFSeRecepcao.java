/*
 * Stand-in (not the provider's client): the note reception of the IPM NFS-e web service. It sends
 * the note to ServidorNfseIpmStandIn, the local stand-in of the town hall's server, and reads the
 * "retorno" it builds from the note.
 */
package nfse.nfsev_ipm.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_ipm.model.nfse_2;
import nfse.nfsev_ipm.model.retorno;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseIpmStandIn;

public class NFSeRecepcao {

    public static class EncapsuledMessageRec extends MensagemNfse<nfse_2, retorno> {
    }

    public EncapsuledMessageRec prepareMessage(nfse_2 envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRec(), envio, url);
    }

    public void recepcaoLote(EncapsuledMessageRec mensagem, String url, String login, String senha, String cidade)
            throws RemoteException, JAXBException, NFseException {
        mensagem.receber(retorno.class, ServidorNfseIpmStandIn.emitir(mensagem.gerarXmlEnvio(), login, senha, cidade));
    }

    public String toXLMLoteRps(nfse_2 envio) throws JAXBException {
        return MensagemNfse.toXml(envio);
    }
}
