/*
 * Contact details for the service taker, written as Email and Telefone elements. Unset fields are
 * null and are omitted from the output.
 */
package nfse.nfsev_fisslex.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcContato")
public class TcContato {

    @XmlElement(name = "Email")
    protected String email;

    @XmlElement(name = "Telefone")
    protected String telefone;

    public void setEmail(String value) {
        this.email = value;
    }

    public void setTelefone(String value) {
        this.telefone = value;
    }
}
