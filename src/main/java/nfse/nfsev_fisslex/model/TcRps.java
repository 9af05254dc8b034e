/*
 * Wraps one TcInfRps as an Rps entry of a lot; it is write-only, so its content leaves only
 * through marshalling.
 */
package nfse.nfsev_fisslex.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcRps")
public class TcRps {

    @XmlElement(name = "InfRps")
    protected TcInfRps infRps;

    public void setInfRps(TcInfRps value) {
        this.infRps = value;
    }
}
