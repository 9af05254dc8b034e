/*
 * A JPA entity that holds a sequence-generated key and one lazy link to a UnidadeFatCliente. There
 * is no version column. Equality, hashing and the string form use only the key.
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
@Table(name = "PRE_FATUR_NF_ITEM_GRADE")
public class PreFaturamentoNFItemGrade implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each new row consume exactly one value of
     * GEN_PRE_FATUR_NF_ITEM_GRADE.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_FATUR_NF_ITEM_GRADE")
    @SequenceGenerator(name = "GEN_PRE_FATUR_NF_ITEM_GRADE", sequenceName = "GEN_PRE_FATUR_NF_ITEM_GRADE", allocationSize = 1)
    @Column(name = "ID_PRE_FATUR_NF_ITEM_GRADE")
    private Long identificador;

    /**
     * The UnidadeFatCliente row is referenced through ID_UNIDADE_FAT_CLIENTE and loaded on first
     * access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
    private UnidadeFatCliente unidadeFatCliente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality needs a matching type and a non-null id here, then compares ids only.
        if (!(obj instanceof PreFaturamentoNFItemGrade) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreFaturamentoNFItemGrade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for unsaved instances.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
