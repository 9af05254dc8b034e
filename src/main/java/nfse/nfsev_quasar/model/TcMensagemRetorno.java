/*
 * Holds one message returned by the service, with a code, a text and a correction, all strings
 * that can only be read. JAXB sets them on unmarshalling, and any element missing from the
 * response yields null from its getter.
 */
package nfse.nfsev_quasar.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcMensagemRetorno")
public class TcMensagemRetorno {

    @XmlElement(name = "Codigo")
    protected String codigo;

    @XmlElement(name = "Correcao")
    protected String correcao;

    @XmlElement(name = "Mensagem")
    protected String mensagem;

    public String getCodigo() {
        return codigo;
    }

    public String getCorrecao() {
        return correcao;
    }

    public String getMensagem() {
        return mensagem;
    }
}
