/*
 * Persists one row of ITEM_ALTERCAO_VALORES_ADD that pairs a collaborator with a previous value
 * and a new value, read and written through plain getters and setters. Identity rests only on the
 * generated identifier, which drives equality, hashing and the text form.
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
@Table(name = "ITEM_ALTERCAO_VALORES_ADD")
public class ItemAltercaoValoresAdd implements InterfaceVO, Serializable {

    /**
     * The primary key comes from its own database sequence. allocationSize 1 makes each insert
     * fetch exactly one value, so the provider keeps no block of ids in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_ALTERCAO_VALORES_ADD")
    @SequenceGenerator(name = "GEN_ITEM_ALTERCAO_VALORES_ADD", sequenceName = "GEN_ITEM_ALTERCAO_VALORES_ADD", allocationSize = 1)
    @Column(name = "ID_ITEM_ALTERCAO_VALORES_ADD")
    private Long identificador;

    /**
     * Lazy fetch: the collaborator row is read only when it is first accessed, not when this item
     * is loaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Both values are nullable wrappers, so an unset value is null rather than zero.
     */
    private Double novoValor;

    private Double valorAnterior;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Double getNovoValor() {
        return novoValor;
    }

    public void setNovoValor(Double novoValor) {
        this.novoValor = novoValor;
    }

    public Double getValorAnterior() {
        return valorAnterior;
    }

    public void setValorAnterior(Double valorAnterior) {
        this.valorAnterior = valorAnterior;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved item with a null identifier equals only itself, so two new items holding the
        // same values stay distinct.
        if (!(obj instanceof ItemAltercaoValoresAdd) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemAltercaoValoresAdd) obj).getIdentificador());
    }

    /**
     * A null identifier hashes to 0, and the hash changes once the id is assigned on insert.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or "null" before the item is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
