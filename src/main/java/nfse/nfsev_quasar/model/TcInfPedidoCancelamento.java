/*
 * Holds the cancellation code of a cancellation request and can only be read. JAXB fills it on
 * unmarshalling, and the getter returns null when the response carries no CodigoCancelamento.
 */
package nfse.nfsev_quasar.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcInfPedidoCancelamento")
public class TcInfPedidoCancelamento {

    @XmlElement(name = "CodigoCancelamento")
    protected String codigoCancelamento;

    public String getCodigoCancelamento() {
        return codigoCancelamento;
    }
}
