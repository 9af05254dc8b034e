/*
 * Holds a sequence-keyed MENSAGEM_MURAL row and owns its list of MensagemMuralAgendamento rows,
 * which are saved, updated and deleted through this entity. Equality rests on the key alone.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "MENSAGEM_MURAL")
public class MensagemMural implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MENSAGEM_MURAL")
    @SequenceGenerator(name = "GEN_MENSAGEM_MURAL", sequenceName = "GEN_MENSAGEM_MURAL", allocationSize = 1)
    @Column(name = "ID_MENSAGEM_MURAL")
    private Long identificador;

    /**
     * The mapping is a unidirectional one-to-many: the ID_MENSAGEM_MURAL foreign key sits in the
     * MensagemMuralAgendamento table and is written from this side. With cascade ALL and
     * orphanRemoval, a row dropped from the list is deleted when this entity is flushed.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MENSAGEM_MURAL")
    private List<MensagemMuralAgendamento> agendamentos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<MensagemMuralAgendamento> getAgendamentos() {
        return agendamentos;
    }

    public void setAgendamentos(List<MensagemMuralAgendamento> agendamentos) {
        this.agendamentos = agendamentos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means unsaved, and such an instance equals only itself.
        if (!(obj instanceof MensagemMural) || identificador == null) {
            return false;
        }
        return identificador.equals(((MensagemMural) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved instance, because String.valueOf receives a null Long.
        return String.valueOf(identificador);
    }
}
