/*
 * Holds one day tied to an ItemIntegPtEletronico, with its file date, start and end hour values,
 * credited and missing hours and a weekday number. The two-argument constructor fills only the
 * date and the missing hours; every other field is set through setters. Identity comes from the
 * generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.util.Date;
import javax.persistence.TemporalType;
import javax.persistence.Temporal;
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
@Table(name = "DIA_HORA_TRABALHO")
public class DiaHoraTrabalho implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert; the key is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DIA_HORA_TRABALHO")
    @SequenceGenerator(name = "GEN_DIA_HORA_TRABALHO", sequenceName = "GEN_DIA_HORA_TRABALHO", allocationSize = 1)
    @Column(name = "ID_DIA_HORA_TRABALHO")
    private Long identificador;

    private Double creditos;

    /**
     * Only the date part is stored; any time of day carried by the Date is dropped on the way to
     * the database.
     */
    @Temporal(TemporalType.DATE)
    private Date dataArquivo;

    private Double faltas;

    private Double horaFinal;

    private Double horaInicial;

    private Integer diaSemana;

    /**
     * Lazy owning side: the ID_ITEM_INTEG column is written from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_INTEG")
    private ItemIntegPtEletronico itemInteg;

    /**
     * Declared explicitly because adding the two-argument constructor removes the implicit one,
     * and JPA needs a no-argument constructor to build loaded rows.
     */
    public DiaHoraTrabalho() {
    }

    /** A day added to the import with no punches: the profile's daily hours count as missing. */
    public DiaHoraTrabalho(Date dataArquivo, Double horasDia) {
        this.dataArquivo = dataArquivo;
        // Example: with horasDia 8.0, faltas becomes 8.0 while creditos, horaInicial and horaFinal
        // stay null, so code summing them must handle null.
        this.faltas = horasDia;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getCreditos() {
        return creditos;
    }

    public void setCreditos(Double creditos) {
        this.creditos = creditos;
    }

    public Date getDataArquivo() {
        return dataArquivo;
    }

    public void setDataArquivo(Date dataArquivo) {
        this.dataArquivo = dataArquivo;
    }

    public Double getFaltas() {
        return faltas;
    }

    public void setFaltas(Double faltas) {
        this.faltas = faltas;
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

    public Integer getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(Integer diaSemana) {
        this.diaSemana = diaSemana;
    }

    public ItemIntegPtEletronico getItemInteg() {
        return itemInteg;
    }

    public void setItemInteg(ItemIntegPtEletronico itemInteg) {
        this.itemInteg = itemInteg;
    }

    /**
     * A null key equals only the same instance; otherwise keys are compared through the other
     * side's getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiaHoraTrabalho) || identificador == null) {
            return false;
        }
        return identificador.equals(((DiaHoraTrabalho) obj).getIdentificador());
    }

    /**
     * 0 while unsaved, then the key's hash.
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
