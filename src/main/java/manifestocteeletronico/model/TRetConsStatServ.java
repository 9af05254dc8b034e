/*
 * JAXB binding for a service-status reply whose root element is retConsStatServMDFe. Unmarshalling
 * fills five text fields, and the getters only read them back.
 */
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB reads and writes the protected fields directly, so the class needs no
 * setters and the getters take no part in the binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "retConsStatServMDFe")
@XmlType(name = "tRetConsStatServ")
public class TRetConsStatServ {

    @XmlElement(name = "cStat")
    protected String cStat;

    /**
     * The Java field is named cuf, but the annotation maps it to the cUF element, and getCUF
     * returns it.
     */
    @XmlElement(name = "cUF")
    protected String cuf;

    @XmlElement(name = "tpAmb")
    protected String tpAmb;

    @XmlElement(name = "xMotivo")
    protected String xMotivo;

    @XmlElement(name = "xObs")
    protected String xObs;

    public String getCStat() {
        return cStat;
    }

    public String getCUF() {
        return cuf;
    }

    public String getTpAmb() {
        return tpAmb;
    }

    public String getXMotivo() {
        return xMotivo;
    }

    public String getXObs() {
        return xObs;
    }
}
