/*
 * Holds the repeated Nota elements, each unmarshalled into a TpNFSe carrying its verification code
 * and two numbers.
 */
package nfse.nfsev_issdigital.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpListaNFSeConsultaNota")
public class TpListaNFSeConsultaNota {

    @XmlElement(name = "Nota")
    protected List<TpNFSe> nota;

    /**
     * Creates the list if it is null, so iterating a reply with no Nota elements gives zero
     * entries.
     */
    public List<TpNFSe> getNota() {
        if (nota == null) {
            nota = new ArrayList<>();
        }
        return nota;
    }
}
