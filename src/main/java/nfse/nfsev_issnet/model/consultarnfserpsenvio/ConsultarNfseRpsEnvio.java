package nfse.nfsev_issnet.model.consultarnfserpsenvio;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConsultarNfseRpsEnvio")
@XmlType(name = "consultarNfseRpsEnvio")
public class ConsultarNfseRpsEnvio {

    @XmlElement(name = "IdentificacaoRps")
    protected nfse.nfsev_issnet.model.TcIdentificacaoRps identificacaoRps;

    @XmlElement(name = "Prestador")
    protected nfse.nfsev_issnet.model.TcIdentificacaoPrestador prestador;

    public void setIdentificacaoRps(nfse.nfsev_issnet.model.TcIdentificacaoRps value) {
        this.identificacaoRps = value;
    }

    public void setPrestador(nfse.nfsev_issnet.model.TcIdentificacaoPrestador value) {
        this.prestador = value;
    }
}
