/*
 * JAXB binding for the tcEndereco type, filled only through setters and written by field access.
 * It is set as the Endereco element of TcDadosTomador.
 */
package nfse.nfsev_webiss202.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcEndereco")
public class TcEndereco {

    @XmlElement(name = "Bairro")
    protected String bairro;

    @XmlElement(name = "Cep")
    protected String cep;

    /**
     * The one primitive here, so it is always written, as 0 when never set. The String fields that
     * are left null are omitted instead.
     */
    @XmlElement(name = "CodigoMunicipio")
    protected int codigoMunicipio;

    /**
     * A String rather than an int like CodigoMunicipio, so leading zeros are kept as given, and
     * null leaves the element out.
     */
    @XmlElement(name = "CodigoPais")
    protected String codigoPais;

    @XmlElement(name = "Complemento")
    protected String complemento;

    @XmlElement(name = "Endereco")
    protected String endereco;

    @XmlElement(name = "Numero")
    protected String numero;

    @XmlElement(name = "Uf")
    protected String uf;

    public void setBairro(String value) {
        this.bairro = value;
    }

    public void setCep(String value) {
        this.cep = value;
    }

    public void setCodigoMunicipio(int value) {
        this.codigoMunicipio = value;
    }

    public void setCodigoPais(String value) {
        this.codigoPais = value;
    }

    public void setComplemento(String value) {
        this.complemento = value;
    }

    public void setEndereco(String value) {
        this.endereco = value;
    }

    public void setNumero(String value) {
        this.numero = value;
    }

    public void setUf(String value) {
        this.uf = value;
    }
}
