/*
 * Maps DIA_HORARIO_TRABALHO: one dated entry belonging to a HorarioTrabalho, holding a date and a
 * total of hours for that date. Identity, hash and text come only from the sequence-generated key.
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
@Table(name = "DIA_HORARIO_TRABALHO")
public class DiaHorarioTrabalho implements InterfaceVO, Serializable {

    /**
     * One value from GEN_DIA_HORARIO_TRABALHO per insert; the key is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DIA_HORARIO_TRABALHO")
    @SequenceGenerator(name = "GEN_DIA_HORARIO_TRABALHO", sequenceName = "GEN_DIA_HORARIO_TRABALHO", allocationSize = 1)
    @Column(name = "ID_DIA_HORARIO_TRABALHO")
    private Long identificador;

    /**
     * Date-only column, so a time of day set on the Date is not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataHorTrab;

    /**
     * Lazy owning side: the ID_HORARIO_TRABALHO column is written from this field, and the
     * schedule loads only on first use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HORARIO_TRABALHO")
    private HorarioTrabalho horarioTrabalho;

    private Double totalHorasDia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataHorTrab() {
        return dataHorTrab;
    }

    public void setDataHorTrab(Date dataHorTrab) {
        this.dataHorTrab = dataHorTrab;
    }

    public HorarioTrabalho getHorarioTrabalho() {
        return horarioTrabalho;
    }

    public void setHorarioTrabalho(HorarioTrabalho horarioTrabalho) {
        this.horarioTrabalho = horarioTrabalho;
    }

    public Double getTotalHorasDia() {
        return totalHorasDia;
    }

    public void setTotalHorasDia(Double totalHorasDia) {
        this.totalHorasDia = totalHorasDia;
    }

    /**
     * An unsaved entry equals only itself; saved entries match by key, read through the other
     * side's getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiaHorarioTrabalho) || identificador == null) {
            return false;
        }
        return identificador.equals(((DiaHorarioTrabalho) obj).getIdentificador());
    }

    /**
     * 0 until the key is set, then the key's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * "null" before save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
