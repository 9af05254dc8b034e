/*
 * Binds the repeated ConsultaNFSe elements to TpConsultaNFSe objects, letting JAXB populate the
 * list field directly.
 */
package nfse.nfsev_issdigital.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpListaNFSe")
public class TpListaNFSe {

    @XmlElement(name = "ConsultaNFSe")
    protected List<TpConsultaNFSe> consultaNFSe;

    /**
     * Returns the live list, creating it when JAXB left the field null because no ConsultaNFSe
     * element was present.
     */
    public List<TpConsultaNFSe> getConsultaNFSe() {
        if (consultaNFSe == null) {
            consultaNFSe = new ArrayList<>();
        }
        return consultaNFSe;
    }
}
