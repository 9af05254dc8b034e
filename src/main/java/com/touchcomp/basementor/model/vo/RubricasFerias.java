/*
 * Maps a row of RUBRICAS_FERIAS with the same three data fields as Rubricas2299: a factor, a value
 * and a lazily loaded TipoCalculo. Accessors only store and return values. Identity rests on the
 * key drawn from its own sequence.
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
@Table(name = "RUBRICAS_FERIAS")
public class RubricasFerias implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 draws each key singly from GEN_RUBRICAS_FERIAS; the field stays null
     * until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RUBRICAS_FERIAS")
    @SequenceGenerator(name = "GEN_RUBRICAS_FERIAS", sequenceName = "GEN_RUBRICAS_FERIAS", allocationSize = 1)
    @Column(name = "ID_RUBRICAS_FERIAS")
    private Long identificador;

    /**
     * A boxed Double, so null is possible and distinct from zero; unboxing a null getter result
     * throws NullPointerException.
     */
    private Double fatorRubrica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO")
    private TipoCalculo tipoCalculo;

    private Double valorRubrica;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getFatorRubrica() {
        return fatorRubrica;
    }

    public void setFatorRubrica(Double fatorRubrica) {
        this.fatorRubrica = fatorRubrica;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public Double getValorRubrica() {
        return valorRubrica;
    }

    public void setValorRubrica(Double valorRubrica) {
        this.valorRubrica = valorRubrica;
    }

    /**
     * Equality is key-based: an object with a null key matches only itself, and otherwise equal
     * keys mean equal objects.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RubricasFerias) || identificador == null) {
            return false;
        }
        return identificador.equals(((RubricasFerias) obj).getIdentificador());
    }

    /**
     * The hash is 0 before the key exists and changes once the key is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the key as text, or "null" if the row is unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
