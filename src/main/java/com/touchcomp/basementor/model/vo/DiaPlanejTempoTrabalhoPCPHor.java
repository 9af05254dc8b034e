/*
 * Maps one row of DIA_PLAN_TEMP_TRABA_PCP_HOR through JPA. Each row is a time span with start and
 * end timestamps, an hour count, a free-text note and a Short tipoTempo code, and it is attached
 * to one DiaPlanejTempoTrabalhoPCP. The class only holds state: callers fill it through the
 * setters, and the persistence provider reads and writes the annotated fields. equals and hashCode
 * depend only on the sequence-generated identificador, so two instances are equal only once both
 * carry the same id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "DIA_PLAN_TEMP_TRABA_PCP_HOR")
public class DiaPlanejTempoTrabalhoPCPHor implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take exactly one value from
     * GEN_DIA_PLAN_TEMP_TRABA_PCP_HOR, with no preallocated blocks. identificador stays null until
     * the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DIA_PLAN_TEMP_TRABA_PCP_HOR")
    @SequenceGenerator(name = "GEN_DIA_PLAN_TEMP_TRABA_PCP_HOR", sequenceName = "GEN_DIA_PLAN_TEMP_TRABA_PCP_HOR", allocationSize = 1)
    @Column(name = "ID_DIA_PLAN_TEMP_TRABA_PCP_HOR")
    private Long identificador;

    /**
     * TIMESTAMP keeps the time of day as well as the date. Nothing in this class checks that
     * dataTermino falls after dataInicio.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInicio;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataTermino;

    /**
     * The foreign key lives in column ID_DIA_PLANEJ_TEMPO_TRAB_PCP of this table, so many spans
     * can share one parent. LAZY means the parent may not be loaded until it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DIA_PLANEJ_TEMPO_TRAB_PCP")
    private DiaPlanejTempoTrabalhoPCP diaPlanejTempoTrabPCP;

    /**
     * numHoras is stored as given and is never derived from dataInicio and dataTermino here. As a
     * boxed Double, null is a separate state from 0.0.
     */
    private Double numHoras;

    /**
     * Lob lifts the column length limit, so observacao can hold any amount of text the database
     * accepts.
     */
    @Lob
    private String observacao;

    private Short tipoTempo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataTermino() {
        return dataTermino;
    }

    public void setDataTermino(Date dataTermino) {
        this.dataTermino = dataTermino;
    }

    public DiaPlanejTempoTrabalhoPCP getDiaPlanejTempoTrabPCP() {
        return diaPlanejTempoTrabPCP;
    }

    public void setDiaPlanejTempoTrabPCP(DiaPlanejTempoTrabalhoPCP diaPlanejTempoTrabPCP) {
        this.diaPlanejTempoTrabPCP = diaPlanejTempoTrabPCP;
    }

    public Double getNumHoras() {
        return numHoras;
    }

    public void setNumHoras(Double numHoras) {
        this.numHoras = numHoras;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getTipoTempo() {
        return tipoTempo;
    }

    public void setTipoTempo(Short tipoTempo) {
        this.tipoTempo = tipoTempo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance whose identificador is null equals only itself, so two unsaved objects with
        // identical fields are still different. The instanceof test also rejects a null obj.
        if (!(obj instanceof DiaPlanejTempoTrabalhoPCPHor) || identificador == null) {
            return false;
        }
        return identificador.equals(((DiaPlanejTempoTrabalhoPCPHor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while identificador is null and the id's own hash once one is
        // assigned, which keeps it consistent with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a missing id into the text "null". For example, an unsaved span
        // prints null and a span with id 42 prints 42.
        return String.valueOf(identificador);
    }
}
