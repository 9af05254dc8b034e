/*
 * Holds the repeated Deducao elements as TpDeducoes entries, with JAXB binding the field rather
 * than the getter.
 */
package nfse.nfsev_issdigital.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpListaDeducoes")
public class TpListaDeducoes {

    @XmlElement(name = "Deducao")
    protected List<TpDeducoes> deducao;

    /**
     * Returns the same list on every call, created empty on first use; an empty or untouched list
     * writes no Deducao element.
     */
    public List<TpDeducoes> getDeducao() {
        if (deducao == null) {
            deducao = new ArrayList<>();
        }
        return deducao;
    }
}
