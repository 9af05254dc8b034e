/*
 * Read-only JAXB binding for an element with Codigo and Mensagem children, filled directly into
 * the fields by unmarshalling; either getter returns null when its element was missing.
 */
package nfse.nfsev_bhiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcMensagemRetornoLote")
public class TcMensagemRetornoLote {

    @XmlElement(name = "Codigo")
    protected String codigo;

    @XmlElement(name = "Mensagem")
    protected String mensagem;

    public String getCodigo() {
        return codigo;
    }

    public String getMensagem() {
        return mensagem;
    }
}
