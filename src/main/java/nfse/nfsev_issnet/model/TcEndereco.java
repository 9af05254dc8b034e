/*
 * Write-side Endereco element with string fields Bairro, Complemento, Endereco, Estado and Numero,
 * and Cep and Cidade as Integers. The fields are filled by setters and serialized by JAXB, and any
 * null field is omitted.
 */
package nfse.nfsev_issnet.model;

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
     * Integer drops leading zeros: a Cep parsed from "01310100" is 1310100 and is written with
     * seven digits.
     */
    @XmlElement(name = "Cep")
    protected Integer cep;

    /**
     * Integer code; values above 2147483647 cannot be stored.
     */
    @XmlElement(name = "Cidade")
    protected Integer cidade;

    @XmlElement(name = "Complemento")
    protected String complemento;

    @XmlElement(name = "Endereco")
    protected String endereco;

    @XmlElement(name = "Estado")
    protected String estado;

    /**
     * A String, so non-numeric values such as 12A are accepted as they are.
     */
    @XmlElement(name = "Numero")
    protected String numero;

    public void setBairro(String value) {
        this.bairro = value;
    }

    public void setCep(Integer value) {
        this.cep = value;
    }

    public void setCidade(Integer value) {
        this.cidade = value;
    }

    public void setComplemento(String value) {
        this.complemento = value;
    }

    public void setEndereco(String value) {
        this.endereco = value;
    }

    public void setEstado(String value) {
        this.estado = value;
    }

    public void setNumero(String value) {
        this.numero = value;
    }
}
