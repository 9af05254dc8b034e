/*
 * Hibernate entity of the binary store holding one signature image as text. It is linked to its
 * checklist signature record only by that record's id number, with no mapped relation. The mapping
 * annotations sit on the getters, so Hibernate reads and writes the state through the accessors.
 */
package com.touchcomp.basementorbinary.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** Signature image (hex text) of a checklist signature. */
@Entity
@Table(name = "ARQ_CHECKLIST_ASSINATURAS")
public class ArqCheckListAssinaturas implements Serializable {

    private Long identificador;
    private Long idCheckListAssinatura;
    private String conteudoArquivo;

    @Id
    @GeneratedValue
    @Column(name = "ID_ARQ_CHECKLIST_ASSINATURAS")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Column(name = "ID_CHECKLIST_ASSINATURA")
    public Long getIdCheckListAssinatura() {
        return idCheckListAssinatura;
    }

    public void setIdCheckListAssinatura(Long idCheckListAssinatura) {
        this.idCheckListAssinatura = idCheckListAssinatura;
    }

    @Lob
    @Column(name = "CONTEUDO_ARQUIVO")
    public String getConteudoArquivo() {
        return conteudoArquivo;
    }

    public void setConteudoArquivo(String conteudoArquivo) {
        this.conteudoArquivo = conteudoArquivo;
    }
}
