/*
 * Postal address of the taker, written as separate elements. Numeric parts use Integer and text
 * parts use String, and any null field is skipped.
 */
package nfse.nfsev_fisslex.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcEndereco")
public class TcEndereco {

    @XmlElement(name = "Bairro")
    protected String bairro;

    /**
     * Stored as an Integer, so it is written without leading zeros: a value of 1310100 goes out as
     * 1310100, never as 01310100.
     */
    @XmlElement(name = "Cep")
    protected Integer cep;

    /**
     * An Integer like Cep; null omits the element.
     */
    @XmlElement(name = "CodigoMunicipio")
    protected Integer codigoMunicipio;

    @XmlElement(name = "Complemento")
    protected String complemento;

    @XmlElement(name = "Endereco")
    protected String endereco;

    @XmlElement(name = "Numero")
    protected String numero;

    /**
     * Written exactly as set; no case or length check happens here.
     */
    @XmlElement(name = "Uf")
    protected String uf;

    public void setBairro(String value) {
        this.bairro = value;
    }

    public void setCep(Integer value) {
        this.cep = value;
    }

    public void setCodigoMunicipio(Integer value) {
        this.codigoMunicipio = value;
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
