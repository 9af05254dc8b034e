/*
 * Stand-in (not the provider's client): the lot reception of the ISS Digital NFS-e web service,
 * answered by ServidorNfseDsfStandIn, the local stand-in of the town hall's server.
 */
package nfse.nfsev_issdigital.service;

import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;

import nfse.exception.NFseException;
import nfse.nfsev_issdigital.model.ReqEnvioLoteRPS;
import nfse.nfsev_issdigital.model.RetornoEnvioLoteRPS;
import nfse.standin.MensagemNfse;
import nfse.standin.ServidorNfseDsfStandIn;

import mentorcore.exceptions.ExceptionService;

public class NFSeRecepcaoLote {

    public static class EncapsuledMessageRecV3 extends MensagemNfse<ReqEnvioLoteRPS, RetornoEnvioLoteRPS> {
    }

    public EncapsuledMessageRecV3 prepareMessageV3(ReqEnvioLoteRPS envio, String url) throws MalformedURLException {
        return MensagemNfse.preparar(new EncapsuledMessageRecV3(), envio, url);
    }

    public void recepcaoLoteV3(EncapsuledMessageRecV3 mensagem) throws RemoteException, JAXBException, NFseException, ExceptionService {
        mensagem.receber(RetornoEnvioLoteRPS.class, ServidorNfseDsfStandIn.enviarLote(mensagem.gerarXmlEnvio()));
    }

    public String toXLMLoteRps(ReqEnvioLoteRPS envio) throws JAXBException {
        return MensagemNfse.toXml(envio);
    }
}
