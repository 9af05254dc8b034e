/*
 * JPA entity for table XML_EVENTO_CTE holding, per CT-e event id, the XML sent and the XML
 * received, both as large text columns. The mapping is on the getters, so JPA uses property access
 * through the accessors.
 */
package com.touchcomp.basementorxml.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** XML sent and received for a CT-e event. */
@Entity
@Table(name = "XML_EVENTO_CTE")
public class XMLEventoCTe implements Serializable {

    private Long identificador;
    private Long idEvento;
    private String conteudoEnviado;
    private String conteudoRecebido;

    /**
     * Generated on first save; null until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "ID_XML_EVENTO_CTE")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Plain id column with no relation or unique rule in the mapping.
     */
    @Column(name = "ID_EVENTO")
    public Long getIdEvento() {
        return idEvento;
    }

    public void setIdEvento(Long idEvento) {
        this.idEvento = idEvento;
    }

    @Lob
    @Column(name = "CONTEUDO_ENVIADO")
    public String getConteudoEnviado() {
        return conteudoEnviado;
    }

    public void setConteudoEnviado(String conteudoEnviado) {
        this.conteudoEnviado = conteudoEnviado;
    }

    @Lob
    @Column(name = "CONTEUDO_RECEBIDO")
    public String getConteudoRecebido() {
        return conteudoRecebido;
    }

    public void setConteudoRecebido(String conteudoRecebido) {
        this.conteudoRecebido = conteudoRecebido;
    }
}
