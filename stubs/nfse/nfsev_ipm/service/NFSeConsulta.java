/*
 * Stand-in (not the provider's client): the query by RPS of the IPM NFS-e web service, answered
 * by ServidorNfseIpmStandIn, the local stand-in of the town hall's server.
 */
package nfse.nfsev_ipm.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_ipm.model.consulta_rps;
import nfse.nfsev_ipm.model.retorno;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseIpmStandIn;

public class NFSeConsulta {

    public static class EncapsuledMessageRec extends MensagemNfse<consulta_rps, retorno> {
    }

    public EncapsuledMessageRec prepareMessage(consulta_rps envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRec(), envio, url);
    }

    public void recepcaoLote(EncapsuledMessageRec mensagem, String url, String login, String senha, String cidade)
            throws RemoteException, JAXBException, NFseException {
        mensagem.receber(retorno.class, ServidorNfseIpmStandIn.consultar(mensagem.gerarXmlEnvio(), login, senha, cidade));
    }
}
