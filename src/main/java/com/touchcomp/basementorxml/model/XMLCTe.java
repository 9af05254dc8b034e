/*
 * JPA entity for table XML_CTE: one row per saved CT-e XML, tied to the CT-e by the plain id
 * column ID_CTE and holding the document and its authorisation as large text. Annotations sit on
 * the getters, so JPA reads and writes through the accessors.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** XML of a CT-e and of its authorisation. */
@Entity
@Table(name = "XML_CTE")
public class XMLCTe implements Serializable {

    private Long identificador;
    private Long idCTe;
    private String conteudoXML;
    private String conteudoAprovacao;

    /**
     * Generated on first save; null marks an entity not yet stored.
     */
    @Id
    @GeneratedValue
    @Column(name = "ID_XML_CTE")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * A plain number, not a relation; the mapping sets no uniqueness on it.
     */
    @Column(name = "ID_CTE")
    public Long getIdCTe() {
        return idCTe;
    }

    public void setIdCTe(Long idCTe) {
        this.idCTe = idCTe;
    }

    @Lob
    @Column(name = "CONTEUDO_XML")
    public String getConteudoXML() {
        return conteudoXML;
    }

    public void setConteudoXML(String conteudoXML) {
        this.conteudoXML = conteudoXML;
    }

    @Lob
    @Column(name = "CONTEUDO_APROVACAO")
    public String getConteudoAprovacao() {
        return conteudoAprovacao;
    }

    public void setConteudoAprovacao(String conteudoAprovacao) {
        this.conteudoAprovacao = conteudoAprovacao;
    }
}
