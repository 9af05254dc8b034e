/*
 * Root element of a batch query, which a caller builds through setters and JAXB marshals. It
 * identifies the provider through Prestador and the batch through the Protocolo string.
 */
package nfse.nfsev_ginfes.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConsultarLoteRpsEnvio")
@XmlType(name = "consultarLoteRpsEnvio")
public class ConsultarLoteRpsEnvio {

    /**
     * Bound as an attribute, giving <ConsultarLoteRpsEnvio Id="..."> instead of a child element; a
     * null value leaves the attribute out.
     */
    @XmlAttribute(name = "Id")
    protected String id;

    @XmlElement(name = "Prestador")
    protected TcIdentificacaoPrestador prestador;

    @XmlElement(name = "Protocolo")
    protected String protocolo;

    public void setId(String value) {
        this.id = value;
    }

    public void setPrestador(TcIdentificacaoPrestador value) {
        this.prestador = value;
    }

    public void setProtocolo(String value) {
        this.protocolo = value;
    }
}
