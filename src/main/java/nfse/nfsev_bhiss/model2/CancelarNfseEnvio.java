/*
 * Root element of a cancellation request that wraps one Pedido, which the caller sets before
 * marshalling; JAXB reads the field directly, so no getter is needed.
 */
package nfse.nfsev_bhiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CancelarNfseEnvio")
@XmlType(name = "cancelarNfseEnvio")
public class CancelarNfseEnvio {

    @XmlElement(name = "Pedido")
    protected TcPedidoCancelamento pedido;

    public void setPedido(TcPedidoCancelamento value) {
        this.pedido = value;
    }
}
