/*
 * JPA entity for table XML_MANIFESTO_CTE keeping one manifest's XML as large text, linked by the
 * plain id column ID_MANIFESTO; the mapping is on the getters, so access goes through them.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** XML of an electronic cargo manifest (MDF-e). */
@Entity
@Table(name = "XML_MANIFESTO_CTE")
public class XMLManifestoCte implements Serializable {

    private Long identificador;
    private Long idManifesto;
    private String conteudoXML;

    /**
     * Generated on first save; null until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "ID_XML_MANIFESTO_CTE")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * No relation or unique rule is mapped on this id.
     */
    @Column(name = "ID_MANIFESTO")
    public Long getIdManifesto() {
        return idManifesto;
    }

    public void setIdManifesto(Long idManifesto) {
        this.idManifesto = idManifesto;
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
