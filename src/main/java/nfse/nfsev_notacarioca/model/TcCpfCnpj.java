/*
 * Holds a Cnpj and a Cpf string for JAXB; the two setters are independent, so whichever fields are
 * non-null at marshal time become elements and null ones are omitted.
 */
package nfse.nfsev_notacarioca.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcCpfCnpj")
public class TcCpfCnpj {

    @XmlElement(name = "Cnpj")
    protected String cnpj;

    @XmlElement(name = "Cpf")
    protected String cpf;

    public void setCnpj(String value) {
        this.cnpj = value;
    }

    public void setCpf(String value) {
        this.cpf = value;
    }
}
