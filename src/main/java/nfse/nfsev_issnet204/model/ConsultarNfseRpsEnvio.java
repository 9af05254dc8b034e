/*
 * Root element of a query by RPS in which, unlike the nfsev_issnet ConsultarNfseRpsEnvio, the RPS
 * identification and provider sit inside a nested Pedido element. Callers build a Pedido, fill it
 * through its setters and pass it to setPedido before marshalling.
 */
package nfse.nfsev_issnet204.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConsultarNfseRpsEnvio")
@XmlType(name = "consultarNfseRpsEnvio")
public class ConsultarNfseRpsEnvio {

    @XmlElement(name = "Pedido")
    protected ConsultarNfseRpsEnvio.Pedido pedido;

    public void setPedido(ConsultarNfseRpsEnvio.Pedido value) {
        this.pedido = value;
    }

    /**
     * Anonymous type, so it has no schema type name and appears only as this Pedido element.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Pedido {

        @XmlElement(name = "IdentificacaoRps")
        protected TcIdentificacaoRps identificacaoRps;

        @XmlElement(name = "Prestador")
        protected TcIdentificacaoPessoaEmpresa prestador;

        public void setIdentificacaoRps(TcIdentificacaoRps value) {
            this.identificacaoRps = value;
        }

        public void setPrestador(TcIdentificacaoPessoaEmpresa value) {
            this.prestador = value;
        }
    }
}
