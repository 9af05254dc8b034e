/*
 * Persists a MENTOR_TASK row made of text settings (taskClass, taskName, intervaloExecucao,
 * destinatarios, tituloEmail), three Short settings and a lazy link to a ServidorEmail. Its
 * MentorTaskParameter rows hang off paramConf and are saved and deleted with the task. Each
 * parameter's own mentorTask field decides its foreign key. Equality and hashing use only the
 * sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "MENTOR_TASK")
public class MentorTask implements InterfaceVO, Serializable {

    /**
     * Uses sequence GEN_MENTOR_TASK, one value per insert because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MENTOR_TASK")
    @SequenceGenerator(name = "GEN_MENTOR_TASK", sequenceName = "GEN_MENTOR_TASK", allocationSize = 1)
    @Column(name = "ID_MENTOR_TASK")
    private Long identificador;

    private Short ativo;

    /**
     * All recipients share one 100-character column, so the whole string, separators included,
     * must fit in 100 characters.
     */
    @Column(length = 100)
    private String destinatarios;

    private Short enviarEmailStatus;

    private Short habilitadaUsoCliente;

    @Lob
    private String intervaloExecucao;

    /**
     * mappedBy makes MentorTaskParameter.mentorTask the owning side. A parameter added here
     * without its setMentorTask(this) is cascaded on save but gets no ID_MENTOR_TASK value.
     * orphanRemoval deletes a parameter that is removed from the list.
     */
    @OneToMany(mappedBy = "mentorTask", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<MentorTaskParameter> paramConf = new ArrayList<>();

    /**
     * Read lazily from ID_SERVIDOR_EMAIL on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_EMAIL")
    private ServidorEmail servidorEmail;

    /**
     * taskClass, taskName and tituloEmail are each capped at 100 characters by their column
     * length.
     */
    @Column(length = 100)
    private String taskClass;

    @Column(length = 100)
    private String taskName;

    @Column(length = 100)
    private String tituloEmail;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getDestinatarios() {
        return destinatarios;
    }

    public void setDestinatarios(String destinatarios) {
        this.destinatarios = destinatarios;
    }

    public Short getEnviarEmailStatus() {
        return enviarEmailStatus;
    }

    public void setEnviarEmailStatus(Short enviarEmailStatus) {
        this.enviarEmailStatus = enviarEmailStatus;
    }

    public Short getHabilitadaUsoCliente() {
        return habilitadaUsoCliente;
    }

    public void setHabilitadaUsoCliente(Short habilitadaUsoCliente) {
        this.habilitadaUsoCliente = habilitadaUsoCliente;
    }

    public String getIntervaloExecucao() {
        return intervaloExecucao;
    }

    public void setIntervaloExecucao(String intervaloExecucao) {
        this.intervaloExecucao = intervaloExecucao;
    }

    public List<MentorTaskParameter> getParamConf() {
        return paramConf;
    }

    public void setParamConf(List<MentorTaskParameter> paramConf) {
        this.paramConf = paramConf;
    }

    public ServidorEmail getServidorEmail() {
        return servidorEmail;
    }

    public void setServidorEmail(ServidorEmail servidorEmail) {
        this.servidorEmail = servidorEmail;
    }

    public String getTaskClass() {
        return taskClass;
    }

    public void setTaskClass(String taskClass) {
        this.taskClass = taskClass;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTituloEmail() {
        return tituloEmail;
    }

    public void setTituloEmail(String tituloEmail) {
        this.tituloEmail = tituloEmail;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved task (null key) equals only itself. Saved tasks match by key, so two loads of
        // key 12 are equal.
        if (!(obj instanceof MentorTask) || identificador == null) {
            return false;
        }
        return identificador.equals(((MentorTask) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null, so the hash changes once the task is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
