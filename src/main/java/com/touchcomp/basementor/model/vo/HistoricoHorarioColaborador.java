/*
 * Maps rows of HISTORICO_HORARIO_COLAB. Each row links a Colaborador to two HorarioTrabalho rows,
 * one through ID_HORARIO_ANTERIOR and one through ID_HORARIO_TRABALHO. It also holds an
 * InfoHorarioTrabalho, a periodo kept to the day and a free-text note. All four references load
 * lazily, a version timestamp guards concurrent updates, and the generated identificador alone
 * decides equality.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "HISTORICO_HORARIO_COLAB")
public class HistoricoHorarioColaborador implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert, and null on a new instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_HISTORICO_HORARIO_COLAB")
    @SequenceGenerator(name = "GEN_HISTORICO_HORARIO_COLAB", sequenceName = "GEN_HISTORICO_HORARIO_COLAB", allocationSize = 1)
    @Column(name = "ID_HISTORICO_HORARIO_COLAB")
    private Long identificador;

    /**
     * Loaded lazily from ID_COLABORADOR.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Set and checked by the provider on each update. An update from an outdated copy is rejected
     * instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Keeps both date and time, unlike periodo below.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The same entity type as horarioTrabalho but a separate foreign key, so the two may point at
     * different rows or at the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HORARIO_ANTERIOR")
    private HorarioTrabalho horarioAnterior;

    /**
     * The fully qualified name refers to the same HorarioTrabalho class in this package. Only the
     * join column differs from horarioAnterior.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HORARIO_TRABALHO")
    private com.touchcomp.basementor.model.vo.HorarioTrabalho horarioTrabalho;

    /**
     * Lazy reference held in ID_INFO_HORARIO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INFO_HORARIO")
    private InfoHorarioTrabalho infoHorario;

    /**
     * Stored as a large object, so it has no fixed length.
     */
    @Lob
    private String observacao;

    /**
     * TemporalType.DATE stores only the day, and any time part is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public HorarioTrabalho getHorarioAnterior() {
        return horarioAnterior;
    }

    public void setHorarioAnterior(HorarioTrabalho horarioAnterior) {
        this.horarioAnterior = horarioAnterior;
    }

    public com.touchcomp.basementor.model.vo.HorarioTrabalho getHorarioTrabalho() {
        return horarioTrabalho;
    }

    public void setHorarioTrabalho(com.touchcomp.basementor.model.vo.HorarioTrabalho horarioTrabalho) {
        this.horarioTrabalho = horarioTrabalho;
    }

    public InfoHorarioTrabalho getInfoHorario() {
        return infoHorario;
    }

    public void setInfoHorario(InfoHorarioTrabalho infoHorario) {
        this.infoHorario = infoHorario;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record equals only itself. Otherwise the ids are compared.
        if (!(obj instanceof HistoricoHorarioColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((HistoricoHorarioColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, for example "8".
        return String.valueOf(identificador);
    }
}
