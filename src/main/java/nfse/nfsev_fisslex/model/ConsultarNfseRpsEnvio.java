/*
 * Root element of a request that looks up a single invoice by the identity of its RPS and its
 * provider.
 */
package nfse.nfsev_fisslex.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConsultarNfseRpsEnvio")
@XmlType(name = "consultarNfseRpsEnvio")
public class ConsultarNfseRpsEnvio {

    /**
     * Should carry the same number, series and type that were sent in the lot; a null field is
     * simply omitted from the XML.
     */
    @XmlElement(name = "IdentificacaoRps")
    protected TcIdentificacaoRps identificacaoRps;

    @XmlElement(name = "Prestador")
    protected TcIdentificacaoPrestador prestador;

    public void setIdentificacaoRps(TcIdentificacaoRps value) {
        this.identificacaoRps = value;
    }

    public void setPrestador(TcIdentificacaoPrestador value) {
        this.prestador = value;
    }
}
