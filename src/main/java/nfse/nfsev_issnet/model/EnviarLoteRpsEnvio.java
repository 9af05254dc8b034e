/*
 * Root element EnviarLoteRpsEnvio, which JAXB can marshal as a whole document: it holds one
 * LoteRps of type TcLoteRps and a Signature element, both set before marshalling.
 */
package nfse.nfsev_issnet.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "EnviarLoteRpsEnvio")
@XmlType(name = "enviarLoteRpsEnvio")
public class EnviarLoteRpsEnvio {

    @XmlElement(name = "LoteRps")
    protected TcLoteRps loteRps;

    /**
     * A String, so its value is written as escaped text content of Signature, not as child XML
     * elements.
     */
    @XmlElement(name = "Signature")
    protected String signature;

    public void setLoteRps(TcLoteRps value) {
        this.loteRps = value;
    }

    public void setSignature(String value) {
        this.signature = value;
    }
}
