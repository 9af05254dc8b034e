package nfse.nfsev_notacarioca.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Confirmation of a cancellation. The Id comes from an attribute on the element, while the request
 * and the cancellation timestamp are child elements. All three are set by unmarshalling and read
 * through getters that return null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcConfirmacaoCancelamento")
public class TcConfirmacaoCancelamento {

    @XmlAttribute(name = "Id")
    protected String id;

    @XmlElement(name = "Pedido")
    protected TcPedidoCancelamento pedido;

    @XmlElement(name = "DataHoraCancelamento")
    protected XMLGregorianCalendar dataHoraCancelamento;

    public String getId() {
        return id;
    }

    public TcPedidoCancelamento getPedido() {
        return pedido;
    }

    public XMLGregorianCalendar getDataHoraCancelamento() {
        return dataHoraCancelamento;
    }
}
