/*
 * Maps one row of SEC_DEM_RESU_EXTE_REGI_CAIX for JPA: two pairs of Double amounts, each with a
 * Real counterpart, linked lazily to a SecfParticipacaoExterior. The class only carries values set
 * by callers and derives no amount from another. Equality and hashing use only the
 * sequence-generated key.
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
@Table(name = "SEC_DEM_RESU_EXTE_REGI_CAIX")
public class SecfDemonstrativoResultadoExteriorRegimeCaixa implements InterfaceVO, Serializable {

    /**
     * The table, the sequence and the key column share the name SEC_DEM_RESU_EXTE_REGI_CAIX.
     * allocationSize = 1 draws one sequence value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SEC_DEM_RESU_EXTE_REGI_CAIX")
    @SequenceGenerator(name = "GEN_SEC_DEM_RESU_EXTE_REGI_CAIX", sequenceName = "GEN_SEC_DEM_RESU_EXTE_REGI_CAIX", allocationSize = 1)
    @Column(name = "ID_SEC_DEM_RESU_EXTE_REGI_CAIX")
    private Long identificador;

    private Double valorLucro;

    /**
     * Set separately from valorLucro; this class does not keep the pair in step.
     */
    private Double valorLucroReal;

    private Double valorResultadoPeriodo;

    private Double valorResultadoPeriodoReal;

    /**
     * Lazy: the SecfParticipacaoExterior behind ID_SECF_PARTICIPACAO_EXTERIOR is read when first
     * used, not with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SECF_PARTICIPACAO_EXTERIOR")
    private SecfParticipacaoExterior secfParticipacaoExterior;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorLucro() {
        return valorLucro;
    }

    public void setValorLucro(Double valorLucro) {
        this.valorLucro = valorLucro;
    }

    public Double getValorLucroReal() {
        return valorLucroReal;
    }

    public void setValorLucroReal(Double valorLucroReal) {
        this.valorLucroReal = valorLucroReal;
    }

    public Double getValorResultadoPeriodo() {
        return valorResultadoPeriodo;
    }

    public void setValorResultadoPeriodo(Double valorResultadoPeriodo) {
        this.valorResultadoPeriodo = valorResultadoPeriodo;
    }

    public Double getValorResultadoPeriodoReal() {
        return valorResultadoPeriodoReal;
    }

    public void setValorResultadoPeriodoReal(Double valorResultadoPeriodoReal) {
        this.valorResultadoPeriodoReal = valorResultadoPeriodoReal;
    }

    public SecfParticipacaoExterior getSecfParticipacaoExterior() {
        return secfParticipacaoExterior;
    }

    public void setSecfParticipacaoExterior(SecfParticipacaoExterior secfParticipacaoExterior) {
        this.secfParticipacaoExterior = secfParticipacaoExterior;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances with a null id are equal only to themselves, and subclasses pass the
        // instanceof check.
        if (!(obj instanceof SecfDemonstrativoResultadoExteriorRegimeCaixa) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfDemonstrativoResultadoExteriorRegimeCaixa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows just the key, or "null" before persist.
        return String.valueOf(identificador);
    }
}
