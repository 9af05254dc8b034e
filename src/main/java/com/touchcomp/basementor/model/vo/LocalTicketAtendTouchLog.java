/*
 * Maps one attendance entry of a support ticket: the consultant who handled it, when it was
 * finished, and the tasks done in it. It has no field pointing at its ticket; the ticket writes
 * that link from its logsAtendimento list. In the same way, this entry writes the link for each
 * task. Saving or deleting the entry cascades to its tasks, and a task dropped from the list is
 * deleted on flush. Equality and hashing rest on the id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LOCAL_TICKE_ATEND_TOUCH_LOG")
public class LocalTicketAtendTouchLog implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOCAL_TICKE_ATEND_TOUCH_LOG")
    @SequenceGenerator(name = "GEN_LOCAL_TICKE_ATEND_TOUCH_LOG", sequenceName = "GEN_LOCAL_TICKE_ATEND_TOUCH_LOG", allocationSize = 1)
    @Column(name = "ID_LOCAL_TICKE_ATEND_TOUCH_LOG")
    private Long identificador;

    /**
     * The foreign key column in the task table has the same name as this entry's own primary key
     * column, ID_LOCAL_TICKE_ATEND_TOUCH_LOG. It is filled from this list, because the task class
     * has no reference back.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_LOCAL_TICKE_ATEND_TOUCH_LOG")
    private List<LocalTicketAtendTouchLogTar> tarefas = new ArrayList<>();

    @Column(length = 100)
    private String consultor;

    /**
     * Stores date and time, unlike the ticket's date-only closing date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataFinalizacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<LocalTicketAtendTouchLogTar> getTarefas() {
        return tarefas;
    }

    public void setTarefas(List<LocalTicketAtendTouchLogTar> tarefas) {
        this.tarefas = tarefas;
    }

    public String getConsultor() {
        return consultor;
    }

    public void setConsultor(String consultor) {
        this.consultor = consultor;
    }

    public Date getDataFinalizacao() {
        return dataFinalizacao;
    }

    public void setDataFinalizacao(Date dataFinalizacao) {
        this.dataFinalizacao = dataFinalizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the entry equal only to itself; otherwise ids 8 and 8 compare equal.
        if (!(obj instanceof LocalTicketAtendTouchLog) || identificador == null) {
            return false;
        }
        return identificador.equals(((LocalTicketAtendTouchLog) obj).getIdentificador());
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
