/*
 * Persists one indexed entry of a DiasGozoFerias as a row of ITEM_DIAS_GOZO_FERIAS. The entry
 * holds two Short day counts and a lazy TipoCalculoEvento. A table constraint keeps indice unique
 * within each parent. Equality, hash and text form use only the generated key.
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
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint allows one item per indice within a DiasGozoFerias. Adding a second item
 * with indice 2 to the same parent makes the insert fail at the database, while indice 2 under a
 * different parent is accepted.
 */
@Entity
@Table(name = "ITEM_DIAS_GOZO_FERIAS", uniqueConstraints = @UniqueConstraint(name = "UNQ1_ITEM_DIAS_GOZO_FERIAS", columnNames = {"ID_DIAS_GOZO_FERIAS", "indice"}))
public class ItemDiasGozoFerias implements InterfaceVO, Serializable {

    // Sequence GEN_ITEM_DIAS_GOZO_FERIAS supplies one id per insert, and the key is null before
    // persist.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_DIAS_GOZO_FERIAS")
    @SequenceGenerator(name = "GEN_ITEM_DIAS_GOZO_FERIAS", sequenceName = "GEN_ITEM_DIAS_GOZO_FERIAS", allocationSize = 1)
    @Column(name = "ID_ITEM_DIAS_GOZO_FERIAS")
    private Long identificador;

    // The constraint names the column literally as indice, which matches this field's default
    // column name, so renaming the field without an explicit @Column would break that match.
    private Short indice;

    // The day counts are nullable Shorts, and nothing here checks that they are non-negative or
    // relates one to the other.
    private Short nrDiasFaltas;

    private Short nrDiasGozoFerias;

    // This is a lazy link written to ID_TIPO_CALCULO.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO")
    private TipoCalculoEvento tipoCalculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DIAS_GOZO_FERIAS")
    private DiasGozoFerias diasGozoFerias;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    public Short getNrDiasFaltas() {
        return nrDiasFaltas;
    }

    public void setNrDiasFaltas(Short nrDiasFaltas) {
        this.nrDiasFaltas = nrDiasFaltas;
    }

    public Short getNrDiasGozoFerias() {
        return nrDiasGozoFerias;
    }

    public void setNrDiasGozoFerias(Short nrDiasGozoFerias) {
        this.nrDiasGozoFerias = nrDiasGozoFerias;
    }

    public TipoCalculoEvento getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculoEvento tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public DiasGozoFerias getDiasGozoFerias() {
        return diasGozoFerias;
    }

    public void setDiasGozoFerias(DiasGozoFerias diasGozoFerias) {
        this.diasGozoFerias = diasGozoFerias;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to itself or to an item with the same non-null key.
        if (!(obj instanceof ItemDiasGozoFerias) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemDiasGozoFerias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
