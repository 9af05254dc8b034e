/*
 * Root element of a lot submission request; a TcLoteRps set through setLoteRps becomes its only
 * LoteRps child, and it is omitted if left null.
 */
package nfse.nfsev_issnet204.model;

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

    public void setLoteRps(TcLoteRps value) {
        this.loteRps = value;
    }
}
