/*
 * Stand-in (not the SEFAZ client library): the NF-e query by access key. It checks the request
 * and answers through ServidorSefazStandIn, the local stand-in of the SEFAZ server, with a
 * retConsSitNFe document.
 */
package nfe.versao400.services;

import java.net.MalformedURLException;

import javax.xml.bind.JAXBException;

import nfe.exception.ValidateException;
import nfe.versao400.model.TConsSitNFe;
import sefaz.standin.MensagemSefaz;
import sefaz.standin.ServidorSefazStandIn;

public class NFeConsultaNFe {

    public static final String VERSAO = "4.00";

    public static class EncapsuledMessageRec extends MensagemSefaz<TConsSitNFe, Object> {
    }

    public EncapsuledMessageRec prepareMessage(TConsSitNFe consulta, String url, Integer codUF) throws MalformedURLException, ValidateException {
        if (consulta == null || consulta.getChNFe() == null) {
            throw new ValidateException("Chave de acesso da NF-e não informada.");
        }
        return MensagemSefaz.preparar(new EncapsuledMessageRec(), consulta, url, codUF);
    }

    public void consultaSituacaoNFe(EncapsuledMessageRec mensagem) throws JAXBException, ValidateException {
        TConsSitNFe c = mensagem.getToSend();
        if (!"CONSULTAR".equals(c.getXServ())) {
            throw new ValidateException("Serviço da consulta deve ser CONSULTAR.");
        }
        mensagem.gerarXmlEnvio();
        String[] r = ServidorSefazStandIn.consultarChave(c.getTpAmb(), c.getChNFe(), mensagem.getCodUF());
        mensagem.receberXml("<retConsSitNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"" + VERSAO + "\"><tpAmb>"
                + c.getTpAmb() + "</tpAmb><verAplic>STANDIN</verAplic><cStat>" + r[0] + "</cStat><xMotivo>" + r[1]
                + "</xMotivo><cUF>" + mensagem.getCodUF() + "</cUF><chNFe>" + c.getChNFe() + "</chNFe></retConsSitNFe>");
        mensagem.setMsgProcessada(r[0] + " - " + r[1]);
    }
}
