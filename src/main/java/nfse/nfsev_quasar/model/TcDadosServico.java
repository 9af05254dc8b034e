/*
 * Carries the service section of a declaration as JAXB-mapped fields: codes, description, ISS
 * flags and a nested values block. Each is set through its own setter, and the marshaller reads
 * the fields directly because access type is FIELD. Wrapper types let an element be left out when
 * null, while the primitive exigibilidadeISS is always written, as 0 if it was never set.
 */
package nfse.nfsev_quasar.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcDadosServico")
public class TcDadosServico {

    @XmlElement(name = "CodigoCnae")
    protected Integer codigoCnae;

    @XmlElement(name = "CodigoMunicipio")
    protected Integer codigoMunicipio;

    /**
     * Country code is a String here, unlike the Integer country code in TcEndereco.
     */
    @XmlElement(name = "CodigoPais")
    protected String codigoPais;

    @XmlElement(name = "Discriminacao")
    protected String discriminacao;

    /**
     * A primitive byte cannot be null, so this element appears in every marshalled output.
     */
    @XmlElement(name = "ExigibilidadeISS")
    protected byte exigibilidadeISS;

    @XmlElement(name = "IssRetido")
    protected Byte issRetido;

    @XmlElement(name = "ItemListaServico")
    protected String itemListaServico;

    @XmlElement(name = "MunicipioIncidencia")
    protected Integer municipioIncidencia;

    @XmlElement(name = "ResponsavelRetencao")
    protected Byte responsavelRetencao;

    @XmlElement(name = "Valores")
    protected TcValoresDeclaracaoServico valores;

    public void setCodigoCnae(Integer value) {
        this.codigoCnae = value;
    }

    public void setCodigoMunicipio(Integer value) {
        this.codigoMunicipio = value;
    }

    public void setCodigoPais(String value) {
        this.codigoPais = value;
    }

    public void setDiscriminacao(String value) {
        this.discriminacao = value;
    }

    public void setExigibilidadeISS(byte value) {
        this.exigibilidadeISS = value;
    }

    public void setIssRetido(Byte value) {
        this.issRetido = value;
    }

    public void setItemListaServico(String value) {
        this.itemListaServico = value;
    }

    public void setMunicipioIncidencia(Integer value) {
        this.municipioIncidencia = value;
    }

    /**
     * Takes a primitive byte and autoboxes it into the Byte field, so this setter can never set
     * the element back to null.
     */
    public void setResponsavelRetencao(byte value) {
        this.responsavelRetencao = value;
    }

    public void setValores(TcValoresDeclaracaoServico value) {
        this.valores = value;
    }
}
