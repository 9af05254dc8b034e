/*
 * Stand-in (not the provider's library): the message envelope of the municipal NFS-e web
 * services. It holds the document the program sends, the XML that went out and came back, and the
 * answer read from it; the exchange itself runs against ServidorNfseStandIn, a local stand-in for
 * the town hall's server.
 */
package nfse.standin;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import nfse.exception.NFseException;

public class MensagemNfse<E, R> {

    private E toSend;
    private R toReceive;
    private String xmlSend;
    private String xmlReceive;
    private String msgProcesada;
    private Object auxiliar;

    public static <M extends MensagemNfse<E, ?>, E> M preparar(M mensagem, E envio, String url) throws MalformedURLException {
        if (url == null || url.trim().isEmpty()) {
            throw new MalformedURLException("Endereço do web service não informado.");
        }
        new URL(url.trim());
        MensagemNfse<E, ?> m = mensagem;
        m.toSend = envio;
        return mensagem;
    }

    /**
     * Sends the document to the stand-in server and reads its answer into the answer class.
     */
    public void trocar(Class<R> classeResposta, String operacao) throws JAXBException, NFseException {
        trocar(classeResposta, operacao, null);
    }

    /**
     * As trocar(classeResposta, operacao), for services that answer inside an operation element
     * (envoltorio), e.g. RecepcionarLoteRpsResponse holding EnviarLoteRpsResposta.
     */
    public void trocar(Class<R> classeResposta, String operacao, String envoltorio) throws JAXBException, NFseException {
        xmlReceive = ServidorNfseStandIn.processar(operacao, gerarXmlEnvio());
        if (envoltorio != null) {
            xmlReceive = "<" + envoltorio + ">" + xmlReceive.replaceFirst("^<\\?xml[^>]*\\?>", "") + "</" + envoltorio + ">";
        }
        receber(classeResposta, xmlReceive);
    }

    /**
     * Writes the prepared document as the XML that goes out.
     */
    public String gerarXmlEnvio() throws JAXBException, NFseException {
        if (toSend == null) {
            throw new NFseException("Nenhum documento preparado para envio.");
        }
        xmlSend = toXml(toSend);
        return xmlSend;
    }

    /**
     * Keeps the answer XML the server gave and reads it into the answer class.
     */
    public void receber(Class<R> classeResposta, String xml) throws JAXBException {
        xmlReceive = xml;
        toReceive = classeResposta.cast(JAXBContext.newInstance(classeResposta).createUnmarshaller()
                .unmarshal(new StringReader(xml)));
    }

    public static String toXml(Object documento) throws JAXBException {
        Marshaller m = JAXBContext.newInstance(documento.getClass()).createMarshaller();
        m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        StringWriter w = new StringWriter();
        m.marshal(documento, w);
        return w.toString();
    }

    public R getToReceive() {
        return toReceive;
    }

    public String getXmlSend() {
        return xmlSend;
    }

    public String getXmlReceive() {
        return xmlReceive;
    }

    public String getMsgProcesada() {
        return msgProcesada;
    }

    public void setMsgProcesada(String msgProcesada) {
        this.msgProcesada = msgProcesada;
    }

    public Object getAuxiliar() {
        return auxiliar;
    }

    public void setAuxiliar(Object auxiliar) {
        this.auxiliar = auxiliar;
    }
}
