/*
 * Maps the consSitNFe XML request for JAXB. With field access the binder reads and writes the
 * annotated fields directly, so chNFe, tpAmb and xServ become child elements and versao becomes an
 * attribute of the root.
 */
package nfe.versao400.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "consSitNFe")
@XmlType(name = "tConsSitNFe")
public class TConsSitNFe {

    @XmlElement(name = "chNFe")
    protected String chNFe;

    @XmlElement(name = "tpAmb")
    protected String tpAmb;

    /**
     * Has a setter but no getter; JAXB still writes it, because field access does not need one.
     */
    @XmlAttribute(name = "versao")
    protected String versao;

    @XmlElement(name = "xServ")
    protected String xServ;

    public String getChNFe() {
        return chNFe;
    }

    public void setChNFe(String value) {
        this.chNFe = value;
    }

    public String getTpAmb() {
        return tpAmb;
    }

    public void setTpAmb(String value) {
        this.tpAmb = value;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    public String getXServ() {
        return xServ;
    }

    public void setXServ(String value) {
        this.xServ = value;
    }
}
