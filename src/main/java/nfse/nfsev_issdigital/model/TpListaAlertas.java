/*
 * Wraps the repeated Alerta element as a list of TpEvento that JAXB fills and reads through the
 * field itself.
 */
package nfse.nfsev_issdigital.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpListaAlertas")
public class TpListaAlertas {

    @XmlElement(name = "Alerta")
    protected List<TpEvento> alerta;

    /**
     * Creates the list on first call and returns it live, so alerts added here show up in the XML.
     */
    public List<TpEvento> getAlerta() {
        if (alerta == null) {
            alerta = new ArrayList<>();
        }
        return alerta;
    }
}
