/*
 * Maps each repeated Erro element to a TpEvento, the same entry type the alert list uses.
 */
package nfse.nfsev_issdigital.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpListaErros")
public class TpListaErros {

    @XmlElement(name = "Erro")
    protected List<TpEvento> erro;

    /**
     * Never returns null: if no Erro element was read, an empty list is created here on demand.
     */
    public List<TpEvento> getErro() {
        if (erro == null) {
            erro = new ArrayList<>();
        }
        return erro;
    }
}
