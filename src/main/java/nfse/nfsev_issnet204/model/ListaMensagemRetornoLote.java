/*
 * Wrapper for lot-level messages typed as TcMensagemRetornoLote, although the child element is
 * still named MensagemRetorno. The getter creates the list lazily, so it never returns null.
 */
package nfse.nfsev_issnet204.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listaMensagemRetornoLote")
public class ListaMensagemRetornoLote {

    @XmlElement(name = "MensagemRetorno")
    protected List<TcMensagemRetornoLote> mensagemRetorno;

    public List<TcMensagemRetornoLote> getMensagemRetorno() {
        if (mensagemRetorno == null) {
            mensagemRetorno = new ArrayList<>();
        }
        return mensagemRetorno;
    }
}
