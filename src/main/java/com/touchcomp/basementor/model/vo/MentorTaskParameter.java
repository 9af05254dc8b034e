/*
 * Stores one named value for a MentorTask in MENTOR_TASK_PARAMETER, with up to 250 characters of
 * name and 100 of value. This side holds the ID_MENTOR_TASK foreign key that MentorTask.paramConf
 * maps back to.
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
@Table(name = "MENTOR_TASK_PARAMETER")
public class MentorTaskParameter implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MENTOR_TASK_PARAMETER")
    @SequenceGenerator(name = "GEN_MENTOR_TASK_PARAMETER", sequenceName = "GEN_MENTOR_TASK_PARAMETER", allocationSize = 1)
    @Column(name = "ID_MENTOR_TASK_PARAMETER")
    private Long identificador;

    @Column(length = 250)
    private String nomeParametro;

    /**
     * Owning side of the paramConf relation: only this field sets ID_MENTOR_TASK, so it must point
     * at the task for the row to be linked. It is loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MENTOR_TASK")
    private MentorTask mentorTask;

    /**
     * valor is kept as text whatever it represents, limited to 100 characters.
     */
    @Column(length = 100)
    private String valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNomeParametro() {
        return nomeParametro;
    }

    public void setNomeParametro(String nomeParametro) {
        this.nomeParametro = nomeParametro;
    }

    public MentorTask getMentorTask() {
        return mentorTask;
    }

    public void setMentorTask(MentorTask mentorTask) {
        this.mentorTask = mentorTask;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A parameter not yet saved equals only itself, so two new parameters with the same name
        // and value are still distinct.
        if (!(obj instanceof MentorTaskParameter) || identificador == null) {
            return false;
        }
        return identificador.equals(((MentorTaskParameter) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
