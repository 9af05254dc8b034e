/*
 * Maps REGIME_TRIBUTARIO as a JPA entity that pairs a numeric codigo with a description. It has no
 * version or timestamp columns, so no optimistic lock check applies to its updates. Equality rests
 * on the generated id.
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
@Table(name = "REGIME_TRIBUTARIO")
public class RegimeTributario implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REGIME_TRIBUTARIO")
    @SequenceGenerator(name = "GEN_REGIME_TRIBUTARIO", sequenceName = "GEN_REGIME_TRIBUTARIO", allocationSize = 1)
    @Column(name = "ID_REGIME_TRIBUTARIO")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * An Integer, unlike the text codigo of the other code tables here, so it sorts numerically;
     * it is null when unset.
     */
    private Integer codigo;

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

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegimeTributario) || identificador == null) {
            return false;
        }
        return identificador.equals(((RegimeTributario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Joins codigo and descricao with " - ": codigo 3 and descricao "A" give "3 - A". A null part
     * prints as the text null, as in "null - A".
     */
    @Override
    public String toString() {
        return codigo + " - " + descricao;
    }
}
