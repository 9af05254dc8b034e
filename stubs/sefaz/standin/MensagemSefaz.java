/*
 * Stand-in (not the SEFAZ client library): the message envelope of the SEFAZ web services (CT-e,
 * MDF-e, NF-e). It holds the document sent, the XML that went out and came back, the answer read
 * from it, the text shown to the user and the record the exchange is about (auxiliar).
 */
package sefaz.standin;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class MensagemSefaz<E, R> {

    private E toSend;
    private R toReceive;
    private Integer codUF;
    private String xmlReceive;
    private String msgProcessada;
    private Object auxiliar;

    public static <M extends MensagemSefaz<E, ?>, E> M preparar(M mensagem, E envio, String url, Integer codUF) throws MalformedURLException {
        if (url == null || url.trim().isEmpty()) {
            throw new MalformedURLException("Endereço do web service não informado.");
        }
        new URL(url.trim());
        MensagemSefaz<E, ?> m = mensagem;
        m.toSend = envio;
        m.codUF = codUF;
        return mensagem;
    }

    public String gerarXmlEnvio() throws JAXBException {
        Marshaller m = JAXBContext.newInstance(toSend.getClass()).createMarshaller();
        m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        StringWriter w = new StringWriter();
        m.marshal(toSend, w);
        return w.toString();
    }

    public void receber(Class<R> classeResposta, String xml) throws JAXBException {
        xmlReceive = xml;
        toReceive = classeResposta.cast(JAXBContext.newInstance(classeResposta).createUnmarshaller()
                .unmarshal(new StringReader(xml)));
    }

    public void receberXml(String xml) {
        xmlReceive = xml;
    }

    public E getToSend() {
        return toSend;
    }

    public R getToReceive() {
        return toReceive;
    }

    public Integer getCodUF() {
        return codUF;
    }

    public String getXmlReceive() {
        return xmlReceive;
    }

    public String getMsgProcessada() {
        return msgProcessada;
    }

    public void setMsgProcessada(String msgProcessada) {
        this.msgProcessada = msgProcessada;
    }

    public Object getAuxiliar() {
        return auxiliar;
    }

    public void setAuxiliar(Object auxiliar) {
        this.auxiliar = auxiliar;
    }
}
