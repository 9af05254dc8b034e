/*
 * Body of a cancellation request, holding the TcIdentificacaoNfse of the note to cancel and a
 * CodigoCancelamento string.
 */
package nfse.nfsev_bhiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcInfPedidoCancelamento")
public class TcInfPedidoCancelamento {

    /**
     * Set by the caller through setIdentificacaoNfse; a null value is omitted when marshalled.
     */
    @XmlElement(name = "IdentificacaoNfse")
    protected TcIdentificacaoNfse identificacaoNfse;

    @XmlElement(name = "CodigoCancelamento")
    protected String codigoCancelamento;

    public void setIdentificacaoNfse(TcIdentificacaoNfse value) {
        this.identificacaoNfse = value;
    }

    public String getCodigoCancelamento() {
        return codigoCancelamento;
    }
}
