/*
 * Wraps one Confirmacao element of type TcConfirmacaoCancelamento, read after unmarshalling.
 */
package nfse.nfsev_issnet.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcCancelamentoNfse")
public class TcCancelamentoNfse {

    @XmlElement(name = "Confirmacao")
    protected TcConfirmacaoCancelamento confirmacao;

    /**
     * Returns null when Confirmacao is absent from the XML.
     */
    public TcConfirmacaoCancelamento getConfirmacao() {
        return confirmacao;
    }
}
