/*
 * Maps one task line of an attendance entry, holding only an id and a text of up to 100
 * characters. It has no reference to its entry; the entry's tarefas list writes the foreign key
 * and cascades saves and deletes here. Equality and hashing rest on the id, so two unsaved tasks
 * with the same text are unequal.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "LOCA_TICK_ATEN_TOUC_LOG_TAR")
public class LocalTicketAtendTouchLogTar implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOCA_TICK_ATEN_TOUC_LOG_TAR")
    @SequenceGenerator(name = "GEN_LOCA_TICK_ATEN_TOUC_LOG_TAR", sequenceName = "GEN_LOCA_TICK_ATEN_TOUC_LOG_TAR", allocationSize = 1)
    @Column(name = "ID_LOCA_TICK_ATEN_TOUC_LOG_TAR")
    private Long identificador;

    /**
     * The length of 100 applies to the column only; the setter accepts longer text and leaves it
     * to the database.
     */
    @Column(length = 100)
    private String tarefa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getTarefa() {
        return tarefa;
    }

    public void setTarefa(String tarefa) {
        this.tarefa = tarefa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalTicketAtendTouchLogTar) || identificador == null) {
            return false;
        }
        return identificador.equals(((LocalTicketAtendTouchLogTar) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while unsaved, so the hash changes when the task is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
