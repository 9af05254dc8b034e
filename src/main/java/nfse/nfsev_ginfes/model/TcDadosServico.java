/*
 * Service block of an RPS, built through setters and attached with TcInfRps.setServico. It carries
 * the codes, the free-text description, the service list item and the nested Valores amounts.
 */
package nfse.nfsev_ginfes.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcDadosServico")
public class TcDadosServico {

    /**
     * These codes are Integer wrappers rather than int, so a code left null is omitted from the
     * XML instead of being written as 0.
     */
    @XmlElement(name = "CodigoCnae")
    protected Integer codigoCnae;

    @XmlElement(name = "CodigoMunicipio")
    protected Integer codigoMunicipio;

    /**
     * Unlike the two numeric codes above, this code is a String, so its text is written exactly as
     * it was set.
     */
    @XmlElement(name = "CodigoTributacaoMunicipio")
    protected String codigoTributacaoMunicipio;

    @XmlElement(name = "Discriminacao")
    protected String discriminacao;

    @XmlElement(name = "ItemListaServico")
    protected String itemListaServico;

    @XmlElement(name = "Valores")
    protected TcValores valores;

    public void setCodigoCnae(Integer value) {
        this.codigoCnae = value;
    }

    public void setCodigoMunicipio(Integer value) {
        this.codigoMunicipio = value;
    }

    public void setCodigoTributacaoMunicipio(String value) {
        this.codigoTributacaoMunicipio = value;
    }

    public void setDiscriminacao(String value) {
        this.discriminacao = value;
    }

    public void setItemListaServico(String value) {
        this.itemListaServico = value;
    }

    public void setValores(TcValores value) {
        this.valores = value;
    }
}
