/*
 * Builds the consulta_rps root element from three optional children (cidade, numero_rps,
 * serie_rps). The caller sets them, and JAXB marshals the object as a standalone document.
 */
package nfse.nfsev_ipm.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "consulta_rps")
@XmlType(name = "consulta_rps")
public class consulta_rps {

    @XmlElement(name = "cidade")
    protected String cidade;

    @XmlElement(name = "numero_rps")
    protected Long numero_rps;

    @XmlElement(name = "serie_rps")
    protected String serie_rps;

    public void setCidade(String value) {
        this.cidade = value;
    }

    /**
     * Long wrapper: leaving it null omits numero_rps from the XML rather than sending 0.
     */
    public void setNumero_rps(Long value) {
        this.numero_rps = value;
    }

    public void setSerie_rps(String value) {
        this.serie_rps = value;
    }
}
