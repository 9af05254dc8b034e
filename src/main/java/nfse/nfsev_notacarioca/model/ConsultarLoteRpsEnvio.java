/*
 * Root of a batch-status query. The caller sets the provider identification and a protocol string,
 * such as the one from EnviarLoteRpsResposta.getProtocolo, then marshals this as
 * ConsultarLoteRpsEnvio. Null fields are omitted.
 */
package nfse.nfsev_notacarioca.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConsultarLoteRpsEnvio")
@XmlType(name = "consultarLoteRpsEnvio")
public class ConsultarLoteRpsEnvio {

    @XmlElement(name = "Prestador")
    protected TcIdentificacaoPrestador prestador;

    @XmlElement(name = "Protocolo")
    protected String protocolo;

    public void setPrestador(TcIdentificacaoPrestador value) {
        this.prestador = value;
    }

    public void setProtocolo(String value) {
        this.protocolo = value;
    }
}
