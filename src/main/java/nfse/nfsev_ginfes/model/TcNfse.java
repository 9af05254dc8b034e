/*
 * Wrapper around the note data: getInfNfse returns the InfNfse content, or null when that element
 * was missing.
 */
package nfse.nfsev_ginfes.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcNfse")
public class TcNfse {

    @XmlElement(name = "InfNfse")
    protected TcInfNfse infNfse;

    public TcInfNfse getInfNfse() {
        return infNfse;
    }
}
