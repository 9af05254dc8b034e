/*
 * Maps table PROJECAO_FERIAS as a JPA entity holding a start date, a Double day count and a Short
 * flag for one Colaborador, linked lazily to one PrevisaoFerias. Nothing here cascades or
 * validates, so the class only carries stored values. The id comes from sequence
 * GEN_PROJECAO_FERIAS and drives equality.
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
@Table(name = "PROJECAO_FERIAS")
public class ProjecaoFerias implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROJECAO_FERIAS")
    @SequenceGenerator(name = "GEN_PROJECAO_FERIAS", sequenceName = "GEN_PROJECAO_FERIAS", allocationSize = 1)
    @Column(name = "ID_PROJECAO_FERIAS")
    private Long identificador;

    /**
     * Lazy: the Colaborador is fetched on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * DATE column: the time part of the given Date is discarded.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    /**
     * A Double, so a fractional count such as 2.5 is stored as given; no bound is checked.
     */
    private Double diasGozo;

    /**
     * Short with no enforced set of values; null is allowed.
     */
    private Short feriasComAbono;

    /**
     * Many-to-one with no cascade, so the PrevisaoFerias must already be persisted when this row
     * is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PREVISAO_FERIAS")
    private PrevisaoFerias previsaoFerias;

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

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Double getDiasGozo() {
        return diasGozo;
    }

    public void setDiasGozo(Double diasGozo) {
        this.diasGozo = diasGozo;
    }

    public Short getFeriasComAbono() {
        return feriasComAbono;
    }

    public void setFeriasComAbono(Short feriasComAbono) {
        this.feriasComAbono = feriasComAbono;
    }

    public PrevisaoFerias getPrevisaoFerias() {
        return previsaoFerias;
    }

    public void setPrevisaoFerias(PrevisaoFerias previsaoFerias) {
        this.previsaoFerias = previsaoFerias;
    }

    /**
     * Equal only by a shared non-null identifier.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProjecaoFerias) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProjecaoFerias) obj).getIdentificador());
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
