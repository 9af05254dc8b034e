/*
 * Collects the repeated Item elements as TpItens entries for JAXB field binding.
 */
package nfse.nfsev_issdigital.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpListaItens")
public class TpListaItens {

    @XmlElement(name = "Item")
    protected List<TpItens> item;

    /**
     * Creates the list lazily; callers fill it in place because the class has no setter.
     */
    public List<TpItens> getItem() {
        if (item == null) {
            item = new ArrayList<>();
        }
        return item;
    }
}
