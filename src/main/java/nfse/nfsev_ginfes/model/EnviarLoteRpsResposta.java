/*
 * Root element unmarshalled from the reply to a batch submission. Read-only getters expose the
 * batch number, the receipt time, the protocol string and any returned messages. Each getter
 * returns null when the reply lacked that element.
 */
package nfse.nfsev_ginfes.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "EnviarLoteRpsResposta")
@XmlType(name = "enviarLoteRpsResposta")
public class EnviarLoteRpsResposta {

    @XmlElement(name = "NumeroLote")
    protected String numeroLote;

    /**
     * JAXB parses this from the XML date-time text and keeps any timezone offset the text carried.
     */
    @XmlElement(name = "DataRecebimento")
    protected XMLGregorianCalendar dataRecebimento;

    @XmlElement(name = "Protocolo")
    protected String protocolo;

    @XmlElement(name = "ListaMensagemRetorno")
    protected ListaMensagemRetorno listaMensagemRetorno;

    public String getNumeroLote() {
        return numeroLote;
    }

    public XMLGregorianCalendar getDataRecebimento() {
        return dataRecebimento;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public ListaMensagemRetorno getListaMensagemRetorno() {
        return listaMensagemRetorno;
    }
}
