/*
 * Binds a pair of NumeroRPS and SerieRPS text children, read through getters after unmarshalling.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpChaveRPS")
public class TpChaveRPS {

    /**
     * NumeroRPS is held as a String here, so its text, leading zeros included, is kept exactly as
     * received.
     */
    @XmlElement(name = "NumeroRPS")
    protected String numeroRPS;

    @XmlElement(name = "SerieRPS")
    protected String serieRPS;

    public String getNumeroRPS() {
        return numeroRPS;
    }

    public String getSerieRPS() {
        return serieRPS;
    }
}
