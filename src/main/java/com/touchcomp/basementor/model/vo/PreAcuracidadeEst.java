/*
 * JPA entity for the PRE_ACURACIDADE_EST table, tying a stock center and an ApuracidadeEstoque
 * record to a calendar date. Both links are many-to-one and lazy, so several rows may point at the
 * same stock center or the same ApuracidadeEstoque. Equality, hashing and display follow the
 * sequence key only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PRE_ACURACIDADE_EST")
public class PreAcuracidadeEst implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_ACURACIDADE_EST")
    @SequenceGenerator(name = "GEN_PRE_ACURACIDADE_EST", sequenceName = "GEN_PRE_ACURACIDADE_EST", allocationSize = 1)
    @Column(name = "ID_PRE_ACURACIDADE_EST")
    private Long identificador;

    /**
     * Loaded on first access, so reading it after the persistence context is closed works only if
     * it was fetched earlier.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    /**
     * DATE keeps only the day, so two rows made on the same day at different hours store the same
     * value.
     */
    @Temporal(TemporalType.DATE)
    private Date dataApuracidadeEstoque;

    /**
     * The join column is not marked nullable=false, so the mapping lets a row be saved without
     * this link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACIDADE_ESTOQUE")
    private ApuracidadeEstoque apuracidadeEstoque;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Date getDataApuracidadeEstoque() {
        return dataApuracidadeEstoque;
    }

    public void setDataApuracidadeEstoque(Date dataApuracidadeEstoque) {
        this.dataApuracidadeEstoque = dataApuracidadeEstoque;
    }

    public ApuracidadeEstoque getApuracidadeEstoque() {
        return apuracidadeEstoque;
    }

    public void setApuracidadeEstoque(ApuracidadeEstoque apuracidadeEstoque) {
        this.apuracidadeEstoque = apuracidadeEstoque;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A missing id ends the check with false, so two unsaved rows with the same fields stay
        // distinct.
        if (!(obj instanceof PreAcuracidadeEst) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreAcuracidadeEst) obj).getIdentificador());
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
