/*
 * Maps a row of PERIODO_HOR_TRAB as a JPA entity. It holds one start/end pair stored as Double
 * values and a Short tipoTempo, attached lazily to a DiaHorarioTrabalho. Equality, hashing and
 * toString use only the sequence-assigned identifier, so two rows with identical hours but
 * different ids are distinct.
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
@Table(name = "PERIODO_HOR_TRAB")
public class PeriodoHorTrab implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PERIODO_HOR_TRAB")
    @SequenceGenerator(name = "GEN_PERIODO_HOR_TRAB", sequenceName = "GEN_PERIODO_HOR_TRAB", allocationSize = 1)
    @Column(name = "ID_PERIODO_HOR_TRAB")
    private Long identificador;

    /**
     * Both hours are Doubles saved as given. This class neither converts them nor compares
     * horaFinal with horaInicial.
     */
    private Double horaFinal;

    private Double horaInicial;

    /**
     * Small nullable code saved as is; no values are validated here.
     */
    private Short tipoTempo;

    /**
     * Many rows can point at one DiaHorarioTrabalho through ID_DIA_HORARIO_TRABALHO, which is read
     * lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DIA_HORARIO_TRABALHO")
    private DiaHorarioTrabalho diaHorarioTrabalho;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getHoraFinal() {
        return horaFinal;
    }

    public void setHoraFinal(Double horaFinal) {
        this.horaFinal = horaFinal;
    }

    public Double getHoraInicial() {
        return horaInicial;
    }

    public void setHoraInicial(Double horaInicial) {
        this.horaInicial = horaInicial;
    }

    public Short getTipoTempo() {
        return tipoTempo;
    }

    public void setTipoTempo(Short tipoTempo) {
        this.tipoTempo = tipoTempo;
    }

    public DiaHorarioTrabalho getDiaHorarioTrabalho() {
        return diaHorarioTrabalho;
    }

    public void setDiaHorarioTrabalho(DiaHorarioTrabalho diaHorarioTrabalho) {
        this.diaHorarioTrabalho = diaHorarioTrabalho;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rows without an id equal only themselves, even when their hours match.
        if (!(obj instanceof PeriodoHorTrab) || identificador == null) {
            return false;
        }
        return identificador.equals(((PeriodoHorTrab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, so 3L prints as 3 and a null id as the text null.
        return String.valueOf(identificador);
    }
}
