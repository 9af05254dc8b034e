/*
 * Persists one LOG_STATUS_PROJETO row: a Projeto, the StatusProjeto it held, the Usuario linked to
 * the row, a start and end day, and a text field for the time spent in that status. Ids come from
 * the GEN_LOG_STATUS_PROJETO sequence, one per insert. The class only stores these values; it
 * calculates nothing. Equality and hashing rely on the id.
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
@Table(name = "LOG_STATUS_PROJETO")
public class LogStatusProjeto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_STATUS_PROJETO")
    @SequenceGenerator(name = "GEN_LOG_STATUS_PROJETO", sequenceName = "GEN_LOG_STATUS_PROJETO", allocationSize = 1)
    @Column(name = "ID_LOG_STATUS_PROJETO")
    private Long identificador;

    /**
     * Both dates keep only the day. A log whose start and end fall on the same day cannot be
     * ordered by these fields alone.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    /**
     * The end day may be null, since nothing in the mapping requires it.
     */
    @Temporal(TemporalType.DATE)
    private Date dataTermino;

    /**
     * The status, user and project links are each loaded lazily and are optional in the mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_STATUS_PROJETO")
    private StatusProjeto statusProjeto;

    /**
     * This is plain text of up to 100 characters as sized in the schema. Nothing here derives it
     * from dataInicio and dataTermino, so callers must fill it and keep it consistent with them.
     */
    @Column(length = 100)
    private String tempoStatus;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROJETO")
    private Projeto projeto;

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

    public StatusProjeto getStatusProjeto() {
        return statusProjeto;
    }

    public void setStatusProjeto(StatusProjeto statusProjeto) {
        this.statusProjeto = statusProjeto;
    }

    public String getTempoStatus() {
        return tempoStatus;
    }

    public void setTempoStatus(String tempoStatus) {
        this.tempoStatus = tempoStatus;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Projeto getProjeto() {
        return projeto;
    }

    public void setProjeto(Projeto projeto) {
        this.projeto = projeto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved records are never equal, even when every other field matches. Once saved,
        // they are equal only if their ids match.
        if (!(obj instanceof LogStatusProjeto) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogStatusProjeto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id. The value changes when the id is set, which
        // matters for sets filled before saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" while the id is unset.
        return String.valueOf(identificador);
    }
}
