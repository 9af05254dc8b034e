/*
 * Stand-in (not the SEFAZ client library): the message envelope of the SEFAZ web services (CT-e,
 * MDF-e, NF-e). It holds the request (its XML, or the object that is written as it), sends it to
 * the service (ServidorSefazStandIn) with the UF code of the header, and holds the answer the
 * service gave, read by the program, with the text shown to the user and the record the exchange
 * is about (auxiliar).
 */
package sefaz.standin;

import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

public class MensagemSefaz<E, R> {

    private E toSend;
    private R toReceive;
    private Integer codUF;
    private Element resposta;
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

    /** The request as XML: the text given, or the object written by its JAXB mapping. */
    private String gerarXmlEnvio() throws JAXBException {
        if (toSend instanceof String) {
            return (String) toSend;
        }
        Marshaller m = JAXBContext.newInstance(toSend.getClass()).createMarshaller();
        m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        StringWriter w = new StringWriter();
        m.marshal(toSend, w);
        return w.toString();
    }

    /** Sends the request; the answer is then read with getValor and getGrupos. */
    public void enviar() throws JAXBException {
        resposta = ServidorSefazStandIn.documento(ServidorSefazStandIn.atender(gerarXmlEnvio(), codUF));
    }

    /** Sends the request and reads the answer as an object of the class. */
    public void enviar(Class<R> classeResposta) throws JAXBException {
        enviar();
        toReceive = classeResposta.cast(JAXBContext.newInstance(classeResposta).createUnmarshaller().unmarshal(resposta));
    }

    /** The text of the answer's first element of that name, or null. */
    public String getValor(String tag) {
        return ServidorSefazStandIn.texto(resposta, tag);
    }

    /** The answer's elements of that name (a document's or an event's result). */
    public List<Element> getGrupos(String tag) {
        return ServidorSefazStandIn.elementos(resposta, tag);
    }

    /** The text of the group's first element of that name, or null. */
    public static String valor(Element grupo, String tag) {
        return ServidorSefazStandIn.texto(grupo, tag);
    }

    /** The group as XML text, as the authority answered it. */
    public static String xml(Element grupo) {
        try {
            StringWriter w = new StringWriter();
            TransformerFactory t = TransformerFactory.newInstance();
            javax.xml.transform.Transformer tr = t.newTransformer();
            tr.setOutputProperty("omit-xml-declaration", "yes");
            tr.transform(new DOMSource(grupo), new StreamResult(w));
            return w.toString();
        } catch (TransformerException e) {
            throw new IllegalStateException(e);
        }
    }

    public E getToSend() {
        return toSend;
    }

    public R getToReceive() {
        return toReceive;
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
