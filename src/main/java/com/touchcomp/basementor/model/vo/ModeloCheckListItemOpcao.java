/*
 * Stores one answer option of a checklist item, pairing the item with a CheckListOpcao and adding
 * its own description, a numeric reference value and a short note. Both links are lazy many-to-one
 * foreign keys. This side owns ID_ITEM_CHECK_LIST, and the item's option list is mapped by it. The
 * option is compared by id and displayed by id.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "MODEL_CHECK_LIST_ITEM_OPCAO")
public class ModeloCheckListItemOpcao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODEL_CHECK_LIST_ITEM_OPCAO")
    @SequenceGenerator(name = "GEN_MODEL_CHECK_LIST_ITEM_OPCAO", sequenceName = "GEN_MODEL_CHECK_LIST_ITEM_OPCAO", allocationSize = 1)
    @Column(name = "ID_MODEL_CHECK_LIST_ITEM_OPCAO")
    private Long identificador;

    /**
     * Nothing cascades from this link, so the referenced CheckListOpcao must already be saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCAO_CHECK_LIST")
    private CheckListOpcao opcaoCheckList;

    /**
     * This is the owning side of the item's opcoes list: setting it is what writes
     * ID_ITEM_CHECK_LIST.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CHECK_LIST")
    private ModeloCheckListItem itemCheckList;

    @Column(length = 250)
    private String descricao;

    /**
     * Because this is a boxed Double, an option saved without a reference value stores null rather
     * than 0.
     */
    private Double valorReferencia;

    @Column(length = 250)
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CheckListOpcao getOpcaoCheckList() {
        return opcaoCheckList;
    }

    public void setOpcaoCheckList(CheckListOpcao opcaoCheckList) {
        this.opcaoCheckList = opcaoCheckList;
    }

    public ModeloCheckListItem getItemCheckList() {
        return itemCheckList;
    }

    public void setItemCheckList(ModeloCheckListItem itemCheckList) {
        this.itemCheckList = itemCheckList;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getValorReferencia() {
        return valorReferencia;
    }

    public void setValorReferencia(Double valorReferencia) {
        this.valorReferencia = valorReferencia;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloCheckListItemOpcao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloCheckListItemOpcao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id as text, e.g. "15" for id 15, and "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
