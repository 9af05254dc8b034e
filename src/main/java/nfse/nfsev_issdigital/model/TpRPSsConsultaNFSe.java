/*
 * Wraps the repeated RPS lookup entries that TpLoteConsultaNFSe nests under RPSConsulta.
 */
package nfse.nfsev_issdigital.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpRPSsConsultaNFSe")
public class TpRPSsConsultaNFSe {

    @XmlElement(name = "RPS")
    protected List<TpRPSConsultaNFSe> rps;

    /**
     * Returns the live list, created on first call; each entry is written as one RPS element.
     */
    public List<TpRPSConsultaNFSe> getRPS() {
        if (rps == null) {
            rps = new ArrayList<>();
        }
        return rps;
    }
}
