/*
 * Stand-in (not the SEFAZ client library): the MDF-e service status query. It checks the request
 * and answers through ServidorSefazStandIn, the local stand-in of the SEFAZ server, with a
 * retConsStatServMDFe document.
 */
package manifestocteeletronico.services;

import java.net.MalformedURLException;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.model.TConsStatServ;
import manifestocteeletronico.model.TRetConsStatServ;
import sefaz.standin.MensagemSefaz;
import sefaz.standin.ServidorSefazStandIn;

public class ManifestoCteConsultaStatusServ {

    public static class EncapsuledMessageRec extends MensagemSefaz<TConsStatServ, TRetConsStatServ> {
    }

    public EncapsuledMessageRec prepareMessage(TConsStatServ consulta, String url, int codUF) throws MalformedURLException {
        return MensagemSefaz.preparar(new EncapsuledMessageRec(), consulta, url, codUF);
    }

    public void consultaStatusServico(EncapsuledMessageRec mensagem) throws JAXBException {
        TConsStatServ c = mensagem.getToSend();
        mensagem.gerarXmlEnvio();
        String[] r = ServidorSefazStandIn.consultarStatus(c.getTpAmb(), c.getVersao(), c.getXServ(), mensagem.getCodUF());
        mensagem.receber(TRetConsStatServ.class, "<retConsStatServMDFe xmlns=\"http://www.portalfiscal.inf.br/mdfe\" versao=\""
                + c.getVersao() + "\"><tpAmb>" + r[2] + "</tpAmb><verAplic>STANDIN</verAplic><cStat>" + r[0] + "</cStat><xMotivo>"
                + r[1] + "</xMotivo><cUF>" + r[3] + "</cUF><dhRecbto>" + r[4] + "</dhRecbto></retConsStatServMDFe>");
    }
}
