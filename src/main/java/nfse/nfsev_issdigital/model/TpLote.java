/*
 * Models a batch of TpRPS entries written as repeated RPS elements, tagged with an Id attribute.
 * The list and the Id are independent, and each must be filled before marshalling to appear in the
 * output.
 */
package nfse.nfsev_issdigital.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpLote")
public class TpLote {

    @XmlElement(name = "RPS")
    protected List<TpRPS> rps;

    /**
     * Written as an attribute of the batch element, not as a child, and left out when null.
     */
    @XmlAttribute(name = "Id")
    protected String id;

    /**
     * Returns the live list, created on demand; each entry becomes one RPS child element.
     */
    public List<TpRPS> getRPS() {
        if (rps == null) {
            rps = new ArrayList<>();
        }
        return rps;
    }

    public void setId(String value) {
        this.id = value;
    }
}
