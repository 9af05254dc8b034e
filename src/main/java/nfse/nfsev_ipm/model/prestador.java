/*
 * Binds the prestador element with two optional String children, cidade and cpfcnpj. The caller
 * sets them, JAXB writes them verbatim, and null values drop their element.
 */
package nfse.nfsev_ipm.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prestador")
public class prestador {

    @XmlElement(name = "cidade")
    protected String cidade;

    @XmlElement(name = "cpfcnpj")
    protected String cpfcnpj;

    public void setCidade(String value) {
        this.cidade = value;
    }

    public void setCpfcnpj(String value) {
        this.cpfcnpj = value;
    }
}
