/*
 * JPA entity for table XML_NFE_TERCEIROS keeping a received NF-e's XML, reachable both by the note
 * id and by the access key. Annotations on the getters give property access.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** XML of a received (third-party) NF-e, by the note id or its access key. */
@Entity
@Table(name = "XML_NFE_TERCEIROS")
public class XMLNfeTerceiros implements Serializable {

    private Long identificador;
    private Long idNotaTerceiros;
    private String chaveNFe;
    private String conteudoXML;

    /**
     * Generated on first save; null until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "ID_XML_NFE_TERCEIROS")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Null on rows built by key through getOrCreateXMLNFeTerceirosChave until the caller sets it.
     */
    @Column(name = "ID_NOTA_TERCEIROS")
    public Long getIdNotaTerceiros() {
        return idNotaTerceiros;
    }

    public void setIdNotaTerceiros(Long idNotaTerceiros) {
        this.idNotaTerceiros = idNotaTerceiros;
    }

    /**
     * Null on rows built by note id, so a key search misses them unless the key is also set.
     */
    @Column(name = "CHAVE_NFE")
    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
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
