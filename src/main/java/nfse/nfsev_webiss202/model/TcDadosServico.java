/*
 * JAXB binding for the tcDadosServico XML type, filled through its setters and written by field
 * access, each field going to the element its annotation names. It carries a
 * TcValoresDeclaracaoServico under Valores and is itself set as the Servico element of
 * TcInfDeclaracaoPrestacaoServico.
 */
package nfse.nfsev_webiss202.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcDadosServico")
public class TcDadosServico {

    /**
     * The int and byte fields are primitives, so JAXB always writes them, and any left unset go
     * out as 0.
     */
    @XmlElement(name = "CodigoCnae")
    protected int codigoCnae;

    @XmlElement(name = "CodigoMunicipio")
    protected int codigoMunicipio;

    @XmlElement(name = "CodigoTributacaoMunicipio")
    protected String codigoTributacaoMunicipio;

    @XmlElement(name = "Discriminacao")
    protected String discriminacao;

    @XmlElement(name = "ExigibilidadeISS")
    protected byte exigibilidadeISS;

    @XmlElement(name = "IssRetido")
    protected byte issRetido;

    @XmlElement(name = "ItemListaServico")
    protected String itemListaServico;

    @XmlElement(name = "MunicipioIncidencia")
    protected int municipioIncidencia;

    /**
     * A Byte, unlike the other small codes, so a null value leaves the ResponsavelRetencao element
     * out of the XML.
     */
    @XmlElement(name = "ResponsavelRetencao")
    protected Byte responsavelRetencao;

    @XmlElement(name = "Valores")
    protected TcValoresDeclaracaoServico valores;

    public void setCodigoCnae(int value) {
        this.codigoCnae = value;
    }

    public void setCodigoMunicipio(int value) {
        this.codigoMunicipio = value;
    }

    public void setCodigoTributacaoMunicipio(String value) {
        this.codigoTributacaoMunicipio = value;
    }

    public void setDiscriminacao(String value) {
        this.discriminacao = value;
    }

    public void setExigibilidadeISS(byte value) {
        this.exigibilidadeISS = value;
    }

    public void setIssRetido(byte value) {
        this.issRetido = value;
    }

    public void setItemListaServico(String value) {
        this.itemListaServico = value;
    }

    public void setMunicipioIncidencia(int value) {
        this.municipioIncidencia = value;
    }

    /**
     * Takes a primitive and boxes it, so through this setter the field can only become non-null. A
     * field never set stays null and its element is omitted.
     */
    public void setResponsavelRetencao(byte value) {
        this.responsavelRetencao = value;
    }

    public void setValores(TcValoresDeclaracaoServico value) {
        this.valores = value;
    }
}
