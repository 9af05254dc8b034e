/*
 * JPA entity for table XML_NFE_CTE, keeping an NF-e's XML that is found by access key or by number
 * plus issuer CNPJ rather than by an internal note id. The mapping sits on the getters, so access
 * goes through the accessors.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** XML of an NF-e carried by CT-es, by key, issuer CNPJ and number. */
@Entity
@Table(name = "XML_NFE_CTE")
public class XMLNFeCTe implements Serializable {

    private Long identificador;
    private String chaveNFe;
    private String cnpjEmitente;
    private Integer numero;
    private String conteudoXML;

    /**
     * Generated on save; ServiceXMLNFeCTeImpl orders by it descending to pick one of several
     * matching rows.
     */
    @Id
    @GeneratedValue
    @Column(name = "ID_XML_NFE_CTE")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Column(name = "CHAVE_NFE")
    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    /**
     * ServiceXMLNFeCTeImpl compares this column with a digits-only CNPJ, so a value stored with
     * punctuation is never found by that search.
     */
    @Column(name = "CNPJ_EMITENTE")
    public String getCnpjEmitente() {
        return cnpjEmitente;
    }

    public void setCnpjEmitente(String cnpjEmitente) {
        this.cnpjEmitente = cnpjEmitente;
    }

    @Column(name = "NUMERO")
    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    @Lob
    @Column(name = "CONTEUDO_XML")
    public String getConteudoXML() {
        return conteudoXML;
    }

    public void setConteudoXML(String conteudoXML) {
        this.conteudoXML = conteudoXML;
    }
}
