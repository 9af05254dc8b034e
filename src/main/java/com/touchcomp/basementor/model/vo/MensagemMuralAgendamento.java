/*
 * Stores one entry with a date-time, a Short interval value and an Integer repeat value in
 * MENSAGEM_MURAL_AGENDAMENTO. It holds no reference back to its MensagemMural. The
 * ID_MENSAGEM_MURAL column is filled by the owning MensagemMural list mapping.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "MENSAGEM_MURAL_AGENDAMENTO")
public class MensagemMuralAgendamento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MENSAGEM_MURAL_AGENDAMENTO")
    @SequenceGenerator(name = "GEN_MENSAGEM_MURAL_AGENDAMENTO", sequenceName = "GEN_MENSAGEM_MURAL_AGENDAMENTO", allocationSize = 1)
    @Column(name = "ID_MENSAGEM_MURAL_AGENDAMENTO")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of day, so a value such as 14:30 survives the
     * round trip instead of being cut to midnight.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date horario;

    private Short intervaloRepeticao;

    private Integer repetir;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getHorario() {
        return horario;
    }

    public void setHorario(Date horario) {
        this.horario = horario;
    }

    public Short getIntervaloRepeticao() {
        return intervaloRepeticao;
    }

    public void setIntervaloRepeticao(Short intervaloRepeticao) {
        this.intervaloRepeticao = intervaloRepeticao;
    }

    public Integer getRepetir() {
        return repetir;
    }

    public void setRepetir(Integer repetir) {
        this.repetir = repetir;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances equal only themselves, so two new entries with identical horario
        // values stay distinct in a list or a set.
        if (!(obj instanceof MensagemMuralAgendamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((MensagemMuralAgendamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is assigned, then the key's own hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
