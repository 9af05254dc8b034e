/*
 * Maps each row of AGRUP_BD_PROC_TRIGGER to an object that holds only a sequence-generated key and
 * a free-text note, with equals, hashCode and toString all driven by that key.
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
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "AGRUP_BD_PROC_TRIGGER")
public class AgrupBDProcTrigger implements InterfaceVO, Serializable {

    /**
     * The key is drawn from the GEN_AGRUP_BD_PROC_TRIGGER sequence, one value per insert because
     * allocationSize is 1, so it stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AGRUP_BD_PROC_TRIGGER")
    @SequenceGenerator(name = "GEN_AGRUP_BD_PROC_TRIGGER", sequenceName = "GEN_AGRUP_BD_PROC_TRIGGER", allocationSize = 1)
    @Column(name = "ID_AGRUP_BD_PROC_TRIGGER")
    private Long identificador;

    /**
     * Mapped as a large object, so the note is not bound by a column length the way the
     * 250-character descriptions in the other entities are.
     */
    @Lob
    private String observacoes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means an unsaved instance, which equals only itself, so two new notes with
        // identical text never compare equal.
        if (!(obj instanceof AgrupBDProcTrigger) || identificador == null) {
            return false;
        }
        return identificador.equals(((AgrupBDProcTrigger) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, which gives the text "null" before the first save.
        return String.valueOf(identificador);
    }
}
