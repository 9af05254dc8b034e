/*
 * Root element of a cancellation request: JAXB marshals it as CancelarNfseEnvio, wrapping the
 * single PedidoCancelamento given to the only setter, and omits that child while it is null.
 */
package nfse.nfsev_ginfes.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CancelarNfseEnvio")
@XmlType(name = "cancelarNfseEnvio")
public class CancelarNfseEnvio {

    @XmlElement(name = "PedidoCancelamento")
    protected TcPedidoCancelamento pedidoCancelamento;

    public void setPedidoCancelamento(TcPedidoCancelamento value) {
        this.pedidoCancelamento = value;
    }
}
