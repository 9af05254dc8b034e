/*
 * Maps the CHECK_LIST_ITEM table: one row inside a CheckList, linking a ModeloCheckListItem and a
 * ModeloCheckListItemOpcao, with a Short photo flag and a free-text observation. Its checkList
 * field owns ID_CHECK_LIST, which CheckList's itensCheckList collection maps by, so saving the
 * parent cascades here. The sequence-generated id decides equality, hashing and text form.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CHECK_LIST_ITEM")
public class CheckListItem implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 takes one sequence value per insert, so new items carry a null id until
     * saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CHECK_LIST_ITEM")
    @SequenceGenerator(name = "GEN_CHECK_LIST_ITEM", sequenceName = "GEN_CHECK_LIST_ITEM", allocationSize = 1)
    @Column(name = "ID_CHECK_LIST_ITEM")
    private Long identificador;

    /**
     * Short wrapper, so null is allowed alongside any stored code; the class checks no range.
     */
    private Short informadoFoto;

    /**
     * Lazy link through ID_MODELO_CHECK_LIST_IT_OPCAO, read only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_CHECK_LIST_IT_OPCAO")
    private ModeloCheckListItemOpcao modeloCheckListItOpcao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_CHECK_LIST_ITEM")
    private ModeloCheckListItem modeloCheckListItem;

    /**
     * Large-object text with no length limit declared.
     */
    @Lob
    private String observacao;

    /**
     * Owner side of CheckList.itensCheckList: without setCheckList the item is saved with a null
     * ID_CHECK_LIST even if it sits in the parent's list, and orphan removal there deletes this
     * row once it leaves that list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CHECK_LIST")
    private CheckList checkList;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getInformadoFoto() {
        return informadoFoto;
    }

    public void setInformadoFoto(Short informadoFoto) {
        this.informadoFoto = informadoFoto;
    }

    public ModeloCheckListItemOpcao getModeloCheckListItOpcao() {
        return modeloCheckListItOpcao;
    }

    public void setModeloCheckListItOpcao(ModeloCheckListItemOpcao modeloCheckListItOpcao) {
        this.modeloCheckListItOpcao = modeloCheckListItOpcao;
    }

    public ModeloCheckListItem getModeloCheckListItem() {
        return modeloCheckListItem;
    }

    public void setModeloCheckListItem(ModeloCheckListItem modeloCheckListItem) {
        this.modeloCheckListItem = modeloCheckListItem;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public CheckList getCheckList() {
        return checkList;
    }

    public void setCheckList(CheckList checkList) {
        this.checkList = checkList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved items never compare equal, even when they point to the same model item.
        if (!(obj instanceof CheckListItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((CheckListItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // "null" before persist, the id digits after.
        return String.valueOf(identificador);
    }
}
