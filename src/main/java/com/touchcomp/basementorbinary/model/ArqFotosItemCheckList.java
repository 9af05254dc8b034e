/*
 * Hibernate entity of the binary store keeping one photo of a checklist item as text in a
 * large-object column. Several rows may point at the same item through the plain id in
 * ID_CHECKLIST_ITEM, and nothing here limits their number. The mapping is read from the getters.
 */
package com.touchcomp.basementorbinary.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** Photo (hex text) of a checklist item. */
@Entity
@Table(name = "ARQ_FOTOS_ITEM_CHECKLIST")
public class ArqFotosItemCheckList implements Serializable {

    private Long identificador;
    private Long idCheckListItem;
    private String conteudoArquivo;

    @Id
    @GeneratedValue
    @Column(name = "ID_ARQ_FOTOS_ITEM_CHECKLIST")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Column(name = "ID_CHECKLIST_ITEM")
    public Long getIdCheckListItem() {
        return idCheckListItem;
    }

    public void setIdCheckListItem(Long idCheckListItem) {
        this.idCheckListItem = idCheckListItem;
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
