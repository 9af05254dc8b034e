/*
 * Maps the CHECK_LIST_ASSINATURA table, a described signature row that belongs to one CheckList
 * through ID_CHECK_LIST. This class owns that foreign key, as CheckList maps its signature list by
 * this checkList field, and the sequence-generated id alone decides equality and hashing.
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
@Table(name = "CHECK_LIST_ASSINATURA")
public class CheckListAssinatura implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert; the id is null until the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CHECK_LIST_ASSINATURA")
    @SequenceGenerator(name = "GEN_CHECK_LIST_ASSINATURA", sequenceName = "GEN_CHECK_LIST_ASSINATURA", allocationSize = 1)
    @Column(name = "ID_CHECK_LIST_ASSINATURA")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * Because this field owns the relation, setCheckList must be called for the row's
     * ID_CHECK_LIST to be filled; adding the object only to CheckList's list does not set the
     * column.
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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
        // An unsaved signature (null id) never equals another instance.
        if (!(obj instanceof CheckListAssinatura) || identificador == null) {
            return false;
        }
        return identificador.equals(((CheckListAssinatura) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, null when unset.
        return descricao;
    }
}
