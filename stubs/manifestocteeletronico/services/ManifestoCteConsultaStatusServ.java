/*
 * Stand-in (not the SEFAZ client library): the MDF-e service status query. It sends the
 * consStatServMDFe to ServidorSefazStandIn, the local stand-in of the SEFAZ server, and reads its
 * retConsStatServMDFe answer.
 */
package manifestocteeletronico.services;

import java.net.MalformedURLException;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.model.TConsStatServ;
import manifestocteeletronico.model.TRetConsStatServ;
import sefaz.standin.MensagemSefaz;

public class ManifestoCteConsultaStatusServ {

    public static class EncapsuledMessageRec extends MensagemSefaz<TConsStatServ, TRetConsStatServ> {
    }

    public EncapsuledMessageRec prepareMessage(TConsStatServ consulta, String url, int codUF) throws MalformedURLException {
        return MensagemSefaz.preparar(new EncapsuledMessageRec(), consulta, url, codUF);
    }

    public void consultaStatusServico(EncapsuledMessageRec mensagem) throws JAXBException {
        mensagem.enviar(TRetConsStatServ.class);
    }
}
