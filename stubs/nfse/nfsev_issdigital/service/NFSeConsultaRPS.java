/*
 * Stand-in (not the provider's client): the query by RPS of the ISS Digital NFS-e web service,
 * answered by ServidorNfseDsfStandIn, the local stand-in of the town hall's server.
 */
package nfse.nfsev_issdigital.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_issdigital.model.ReqConsultaNFSeRPS;
import nfse.nfsev_issdigital.model.RetornoConsultaNFSeRPS;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseDsfStandIn;

public class NFSeConsultaRPS {

    public static class EncapsuledMessageRec extends MensagemNfse<ReqConsultaNFSeRPS, RetornoConsultaNFSeRPS> {
    }

    public EncapsuledMessageRec prepareMessage(ReqConsultaNFSeRPS envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRec(), envio, url);
    }

    public void consultaRPSNFSe(EncapsuledMessageRec mensagem) throws RemoteException, JAXBException, NFseException {
        mensagem.receber(RetornoConsultaNFSeRPS.class, ServidorNfseDsfStandIn.consultarRps(mensagem.gerarXmlEnvio()));
    }
}
