/*
 * JPA entity for table XML_NFE_PROPRIA holding the XML of one issued note as large text, tied to
 * it by the plain column ID_NOTA; annotations on the getters give property access.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** XML of an NF-e the company issued. */
@Entity
@Table(name = "XML_NFE_PROPRIA")
public class XMLNfePropria implements Serializable {

    private Long identificador;
    private Long idNota;
    private String conteudoXML;

    /**
     * Generated on first save; null until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "ID_XML_NFE_PROPRIA")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Lookups and deletes in ServiceXMLNFePropriaImpl go by this column; no unique rule is mapped.
     */
    @Column(name = "ID_NOTA")
    public Long getIdNota() {
        return idNota;
    }

    public void setIdNota(Long idNota) {
        this.idNota = idNota;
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
