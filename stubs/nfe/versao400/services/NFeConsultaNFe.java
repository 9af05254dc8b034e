/*
 * Stand-in (not the SEFAZ client library): the NF-e query by access key. It sends the consSitNFe
 * to ServidorSefazStandIn, the local stand-in of the SEFAZ server, and reads its retConsSitNFe.
 */
package nfe.versao400.services;

import java.net.MalformedURLException;

import javax.xml.bind.JAXBException;

import nfe.exception.ValidateException;
import nfe.versao400.model.TConsSitNFe;
import sefaz.standin.MensagemSefaz;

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
        mensagem.enviar();
        mensagem.setMsgProcessada(mensagem.getValor("cStat") + " - " + mensagem.getValor("xMotivo"));
    }
}
