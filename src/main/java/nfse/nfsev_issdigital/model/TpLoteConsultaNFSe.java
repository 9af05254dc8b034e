/*
 * Describes a lookup batch made of an Id attribute and a single RPSConsulta wrapper of type
 * TpRPSsConsultaNFSe, built through setters only.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpLoteConsultaNFSe")
public class TpLoteConsultaNFSe {

    @XmlAttribute(name = "Id")
    protected String id;

    /**
     * A single wrapper element; the individual RPS lookup entries live inside its own list.
     */
    @XmlElement(name = "RPSConsulta")
    protected TpRPSsConsultaNFSe rpsConsulta;

    public void setId(String value) {
        this.id = value;
    }

    public void setRPSConsulta(TpRPSsConsultaNFSe value) {
        this.rpsConsulta = value;
    }
}
