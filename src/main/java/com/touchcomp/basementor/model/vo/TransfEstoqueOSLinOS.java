/*
 * Maps a TRANSF_ESTOQUE_OS_LIN_OS row linking one TransfEstoqueOSLin to one
 * SubdivisaoOSProdLinhaProd. It is the owning side of the parent's child list, so its
 * ID_TRANSF_ESTOQUE_OS_LIN column is written from the transfEstoqueOSLin field. Both links are
 * lazy, and equality and hashing rest only on identificador.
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
@Table(name = "TRANSF_ESTOQUE_OS_LIN_OS")
public class TransfEstoqueOSLinOS implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TRANSF_ESTOQUE_OS_LIN_OS")
    @SequenceGenerator(name = "GEN_TRANSF_ESTOQUE_OS_LIN_OS", sequenceName = "GEN_TRANSF_ESTOQUE_OS_LIN_OS", allocationSize = 1)
    @Column(name = "ID_TRANSF_ESTOQUE_OS_LIN_OS")
    private Long identificador;

    /**
     * No cascade is declared, so the SubdivisaoOSProdLinhaProd must already be persisted when this
     * row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUB_OS")
    private SubdivisaoOSProdLinhaProd subOS;

    /**
     * The parent's list is mapped by this field, so this reference, not the list, decides which
     * TransfEstoqueOSLin the row belongs to. Set it whenever the child is added to that list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSF_ESTOQUE_OS_LIN")
    private TransfEstoqueOSLin transfEstoqueOSLin;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SubdivisaoOSProdLinhaProd getSubOS() {
        return subOS;
    }

    public void setSubOS(SubdivisaoOSProdLinhaProd subOS) {
        this.subOS = subOS;
    }

    public TransfEstoqueOSLin getTransfEstoqueOSLin() {
        return transfEstoqueOSLin;
    }

    public void setTransfEstoqueOSLin(TransfEstoqueOSLin transfEstoqueOSLin) {
        this.transfEstoqueOSLin = transfEstoqueOSLin;
    }

    /**
     * An unsaved child, one with a null identificador, is equal only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransfEstoqueOSLinOS) || identificador == null) {
            return false;
        }
        return identificador.equals(((TransfEstoqueOSLinOS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf turns a null identificador into the text "null" instead of throwing.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
