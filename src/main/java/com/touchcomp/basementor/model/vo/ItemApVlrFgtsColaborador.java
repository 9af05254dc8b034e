/*
 * Persists one collaborator's FGTS figures in ITEM_AP_VLR_FGTS_COLAB: two base amounts and two
 * FGTS amounts stored side by side, plus the collaborator they belong to. These rows are collected
 * by ItemApuracaoVlrFgtsPeriodo, whose one-to-many mapping writes the period's key into this
 * table's ID_ITEM_APURA_VLR_FGTS_PERIODO column. This class has no field for that link.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_AP_VLR_FGTS_COLAB")
public class ItemApVlrFgtsColaborador implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from its dedicated sequence, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_AP_VLR_FGTS_COLAB")
    @SequenceGenerator(name = "GEN_ITEM_AP_VLR_FGTS_COLAB", sequenceName = "GEN_ITEM_AP_VLR_FGTS_COLAB", allocationSize = 1)
    @Column(name = "ID_ITEM_AP_VLR_FGTS_COLAB")
    private Long identificador;

    /**
     * The four amounts are independent nullable columns. No method here copies one amount into
     * another or computes one from another.
     */
    private Double baseFgts;

    private Double vlrFgts;

    private Double base;

    private Double valorFgts;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getBaseFgts() {
        return baseFgts;
    }

    public void setBaseFgts(Double baseFgts) {
        this.baseFgts = baseFgts;
    }

    public Double getVlrFgts() {
        return vlrFgts;
    }

    public void setVlrFgts(Double vlrFgts) {
        this.vlrFgts = vlrFgts;
    }

    public Double getBase() {
        return base;
    }

    public void setBase(Double base) {
        this.base = base;
    }

    public Double getValorFgts() {
        return valorFgts;
    }

    public void setValorFgts(Double valorFgts) {
        this.valorFgts = valorFgts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved row, one with a null key, equals only itself.
        if (!(obj instanceof ItemApVlrFgtsColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemApVlrFgtsColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the identifier is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * No fetch type is declared, so the JPA default for ManyToOne applies: the collaborator is
     * loaded eagerly together with the item.
     */
    @javax.persistence.ManyToOne
    @javax.persistence.JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }
}
