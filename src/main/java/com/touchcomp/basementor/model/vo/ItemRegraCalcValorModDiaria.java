/*
 * Maps ITE_REGR_CALC_VALO_MOD_DIAR with a generated key and two nullable amounts, valorBase and
 * valorHora. The code only stores these amounts and never relates or computes them. Equality and
 * hashing use only the key.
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
@Table(name = "ITE_REGR_CALC_VALO_MOD_DIAR")
public class ItemRegraCalcValorModDiaria implements InterfaceVO, Serializable {

    /**
     * One value is drawn from the sequence per insert, so the key is null before persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_REGR_CALC_VALO_MOD_DIAR")
    @SequenceGenerator(name = "GEN_ITE_REGR_CALC_VALO_MOD_DIAR", sequenceName = "GEN_ITE_REGR_CALC_VALO_MOD_DIAR", allocationSize = 1)
    @Column(name = "ID_ITE_REGR_CALC_VALO_MOD_DIAR")
    private Long identificador;

    private Double valorBase;

    private Double valorHora;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorBase() {
        return valorBase;
    }

    public void setValorBase(Double valorBase) {
        this.valorBase = valorBase;
    }

    public Double getValorHora() {
        return valorHora;
    }

    public void setValorHora(Double valorHora) {
        this.valorHora = valorHora;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances, whose key is null, are equal only to themselves.
        if (!(obj instanceof ItemRegraCalcValorModDiaria) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemRegraCalcValorModDiaria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
