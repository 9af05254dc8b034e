/*
 * Reusable JAXB type for a list of repeated MensagemRetorno elements, shared by several reply
 * roots.
 */
package nfse.nfsev_bhiss.model2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listaMensagemRetorno")
public class ListaMensagemRetorno {

    @XmlElement(name = "MensagemRetorno")
    protected List<TcMensagemRetorno> mensagemRetorno;

    /**
     * Lazily creates the list, so callers get an empty list rather than null when no messages came
     * back.
     */
    public List<TcMensagemRetorno> getMensagemRetorno() {
        if (mensagemRetorno == null) {
            mensagemRetorno = new ArrayList<>();
        }
        return mensagemRetorno;
    }
}
