/*
 * Binds the tomador element as nineteen optional String children. Each child is filled by its own
 * setter and written by JAXB straight from the field; the class only holds state and applies no
 * rules.
 */
package nfse.nfsev_ipm.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * No propOrder is declared, so this type does not itself pin the order in which the children are
 * written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tomador")
public class tomador {

    @XmlElement(name = "bairro")
    protected String bairro;

    /**
     * Kept as a String, so leading zeros and any punctuation the caller includes are sent exactly
     * as given; nothing here strips or validates characters.
     */
    @XmlElement(name = "cep")
    protected String cep;

    @XmlElement(name = "cidade")
    protected String cidade;

    @XmlElement(name = "complemento")
    protected String complemento;

    /**
     * No check on length or digits happens here. Whatever string is set, including formatting
     * characters, goes into cpfcnpj unchanged.
     */
    @XmlElement(name = "cpfcnpj")
    protected String cpfcnpj;

    /**
     * Each of the three ddd_ fields pairs with a fone_ field. Setting one without the other writes
     * only that one element, since nothing ties them together.
     */
    @XmlElement(name = "ddd_fax")
    protected String ddd_fax;

    @XmlElement(name = "ddd_fone_comercial")
    protected String ddd_fone_comercial;

    @XmlElement(name = "ddd_fone_residencial")
    protected String ddd_fone_residencial;

    @XmlElement(name = "email")
    protected String email;

    @XmlElement(name = "fone_comercial")
    protected String fone_comercial;

    @XmlElement(name = "fone_fax")
    protected String fone_fax;

    @XmlElement(name = "fone_residencial")
    protected String fone_residencial;

    @XmlElement(name = "ie")
    protected String ie;

    @XmlElement(name = "logradouro")
    protected String logradouro;

    @XmlElement(name = "nome_razao_social")
    protected String nome_razao_social;

    @XmlElement(name = "numero_residencia")
    protected String numero_residencia;

    @XmlElement(name = "ponto_referencia")
    protected String ponto_referencia;

    @XmlElement(name = "sobrenome_nome_fantasia")
    protected String sobrenome_nome_fantasia;

    /**
     * tipo is free text here; no enum restricts it, so any value the caller sets is written.
     */
    @XmlElement(name = "tipo")
    protected String tipo;

    /**
     * Every setter overwrites its field. Passing null removes that element from the output, while
     * an empty string still writes an empty element.
     */
    public void setBairro(String value) {
        this.bairro = value;
    }

    public void setCep(String value) {
        this.cep = value;
    }

    public void setCidade(String value) {
        this.cidade = value;
    }

    public void setComplemento(String value) {
        this.complemento = value;
    }

    public void setCpfcnpj(String value) {
        this.cpfcnpj = value;
    }

    public void setDdd_fax(String value) {
        this.ddd_fax = value;
    }

    public void setDdd_fone_comercial(String value) {
        this.ddd_fone_comercial = value;
    }

    public void setDdd_fone_residencial(String value) {
        this.ddd_fone_residencial = value;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public void setFone_comercial(String value) {
        this.fone_comercial = value;
    }

    public void setFone_fax(String value) {
        this.fone_fax = value;
    }

    public void setFone_residencial(String value) {
        this.fone_residencial = value;
    }

    public void setIe(String value) {
        this.ie = value;
    }

    public void setLogradouro(String value) {
        this.logradouro = value;
    }

    public void setNome_razao_social(String value) {
        this.nome_razao_social = value;
    }

    public void setNumero_residencia(String value) {
        this.numero_residencia = value;
    }

    public void setPonto_referencia(String value) {
        this.ponto_referencia = value;
    }

    public void setSobrenome_nome_fantasia(String value) {
        this.sobrenome_nome_fantasia = value;
    }

    public void setTipo(String value) {
        this.tipo = value;
    }
}
