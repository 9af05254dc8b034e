/*
 * JPA entity for table XML_NFSE_RPS holding one RPS's XML as large text, tied to it by the plain
 * column ID_RPS; the mapping on the getters gives property access.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** XML exchanged with the city for an RPS / NFS-e. */
@Entity
@Table(name = "XML_NFSE_RPS")
public class XMLNfseRPS implements Serializable {

    private Long identificador;
    private Long idRps;
    private String conteudoXML;

    /**
     * Generated on first save; null until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "ID_XML_NFSE_RPS")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * ServiceXMLNFseRPSImpl finds rows by this column; the mapping sets no unique rule.
     */
    @Column(name = "ID_RPS")
    public Long getIdRps() {
        return idRps;
    }

    public void setIdRps(Long idRps) {
        this.idRps = idRps;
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
