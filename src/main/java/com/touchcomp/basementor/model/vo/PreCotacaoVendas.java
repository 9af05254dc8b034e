/*
 * A JPA entity for a record with a send date, a Short desistencia flag and an optional lazily
 * loaded MotivoDesistencia. Its key comes from sequence GEN_PRE_COTACAO_VENDAS. Unlike the
 * neighbouring entities, it has no version field, so the provider makes no optimistic-lock check
 * and the last update to commit wins. Equality and hashing use only the identifier.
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
@Table(name = "PRE_COTACAO_VENDAS")
public class PreCotacaoVendas implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, the generator fetches one sequence value per insert, so the ids seen
     * here are exactly the sequence values.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_COTACAO_VENDAS")
    @SequenceGenerator(name = "GEN_PRE_COTACAO_VENDAS", sequenceName = "GEN_PRE_COTACAO_VENDAS", allocationSize = 1)
    @Column(name = "ID_PRE_COTACAO_VENDAS")
    private Long identificador;

    /**
     * Only the date part is persisted, and the time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEnvio;

    private Short desistencia;

    /**
     * The reason is a separate lazily loaded row referenced through ID_MOTIVO_DESISTENCIA. This
     * class does not tie it to the desistencia flag, so either can be set without the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOTIVO_DESISTENCIA")
    private MotivoDesistencia motivoDesistencia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEnvio() {
        return dataEnvio;
    }

    public void setDataEnvio(Date dataEnvio) {
        this.dataEnvio = dataEnvio;
    }

    public Short getDesistencia() {
        return desistencia;
    }

    public void setDesistencia(Short desistencia) {
        this.desistencia = desistencia;
    }

    public MotivoDesistencia getMotivoDesistencia() {
        return motivoDesistencia;
    }

    public void setMotivoDesistencia(MotivoDesistencia motivoDesistencia) {
        this.motivoDesistencia = motivoDesistencia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances, whose id is null, are never equal to anything except themselves.
        if (!(obj instanceof PreCotacaoVendas) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreCotacaoVendas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for an unsaved instance and follows the id once one is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
