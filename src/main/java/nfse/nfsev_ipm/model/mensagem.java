/*
 * Binds one mensagem element of a response and exposes only the text of its codigo child, which is
 * null when that child is absent.
 */
package nfse.nfsev_ipm.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mensagem")
public class mensagem {

    @XmlElement(name = "codigo")
    protected String codigo;

    public String getCodigo() {
        return codigo;
    }
}
