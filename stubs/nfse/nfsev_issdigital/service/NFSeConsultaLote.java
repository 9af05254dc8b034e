/*
 * Stand-in (not the provider's client): the lot query of the ISS Digital NFS-e web service,
 * answered by ServidorNfseDsfStandIn, the local stand-in of the town hall's server.
 */
package nfse.nfsev_issdigital.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_issdigital.model.ReqConsultaLote;
import nfse.nfsev_issdigital.model.RetornoConsultaLote;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseDsfStandIn;

public class NFSeConsultaLote {

    public static class EncapsuledMessageRec extends MensagemNfse<ReqConsultaLote, RetornoConsultaLote> {
    }

    public EncapsuledMessageRec prepareMessage(ReqConsultaLote envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRec(), envio, url);
    }

    public void consultarLote(EncapsuledMessageRec mensagem) throws RemoteException, JAXBException, NFseException {
        mensagem.receber(RetornoConsultaLote.class, ServidorNfseDsfStandIn.consultarLote(mensagem.gerarXmlEnvio()));
    }
}
