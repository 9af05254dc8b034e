/*
 * Read-only JAXB wrapper that binds the InfPedidoCancelamento element to a
 * TcInfPedidoCancelamento; getInfPedidoCancelamento returns null when the element is missing.
 */
package nfse.nfsev_issnet.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcPedidoCancelamento")
public class TcPedidoCancelamento {

    @XmlElement(name = "InfPedidoCancelamento")
    protected TcInfPedidoCancelamento infPedidoCancelamento;

    public TcInfPedidoCancelamento getInfPedidoCancelamento() {
        return infPedidoCancelamento;
    }
}
