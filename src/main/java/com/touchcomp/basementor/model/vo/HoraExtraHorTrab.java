/*
 * Maps HORA_EXTRA_HOR_TRAB rows, each tied to one HorarioTrabalho and one TipoCalculoEvento
 * through lazy many-to-one links. Each row holds eight Short fields (domingo through sabado plus
 * feriado), two Doubles horaInicioContagem and horaFinalContagem, an hour count and a percentage.
 * This entity owns the ID_HORARIO_TRABALHO foreign key that HorarioTrabalho.horasExtras reads
 * through mappedBy, so the link is stored from this side. Equality and hashing rest only on the
 * generated key.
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
@Table(name = "HORA_EXTRA_HOR_TRAB")
public class HoraExtraHorTrab implements InterfaceVO, Serializable {

    /**
     * Key comes from sequence GEN_HORA_EXTRA_HOR_TRAB, fetched one value per insert because
     * allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_HORA_EXTRA_HOR_TRAB")
    @SequenceGenerator(name = "GEN_HORA_EXTRA_HOR_TRAB", sequenceName = "GEN_HORA_EXTRA_HOR_TRAB", allocationSize = 1)
    @Column(name = "ID_HORA_EXTRA_HOR_TRAB")
    private Long identificador;

    /**
     * These Short fields are plain columns with no converter or range check here, so whatever
     * value the caller sets is stored as is, including null.
     */
    private Short domingo;

    private Short feriado;

    /**
     * No ordering between horaInicioContagem and horaFinalContagem is enforced in this class.
     */
    private Double horaFinalContagem;

    private Double horaInicioContagem;

    private Double numeroHoras;

    private Double percentualHoraExtra;

    private Short quarta;

    private Short quinta;

    private Short sabado;

    private Short segunda;

    private Short sexta;

    private Short terca;

    /**
     * LAZY lets the provider defer loading the TipoCalculoEvento until it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO")
    private TipoCalculoEvento tipoCalculo;

    /**
     * Owning side of the link to HorarioTrabalho: adding this object to a HorarioTrabalho's
     * horasExtras list without also calling setHorarioTrabalho leaves ID_HORARIO_TRABALHO unset,
     * because the mappedBy side is not written to the database.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HORARIO_TRABALHO")
    private HorarioTrabalho horarioTrabalho;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDomingo() {
        return domingo;
    }

    public void setDomingo(Short domingo) {
        this.domingo = domingo;
    }

    public Short getFeriado() {
        return feriado;
    }

    public void setFeriado(Short feriado) {
        this.feriado = feriado;
    }

    public Double getHoraFinalContagem() {
        return horaFinalContagem;
    }

    public void setHoraFinalContagem(Double horaFinalContagem) {
        this.horaFinalContagem = horaFinalContagem;
    }

    public Double getHoraInicioContagem() {
        return horaInicioContagem;
    }

    public void setHoraInicioContagem(Double horaInicioContagem) {
        this.horaInicioContagem = horaInicioContagem;
    }

    public Double getNumeroHoras() {
        return numeroHoras;
    }

    public void setNumeroHoras(Double numeroHoras) {
        this.numeroHoras = numeroHoras;
    }

    public Double getPercentualHoraExtra() {
        return percentualHoraExtra;
    }

    public void setPercentualHoraExtra(Double percentualHoraExtra) {
        this.percentualHoraExtra = percentualHoraExtra;
    }

    public Short getQuarta() {
        return quarta;
    }

    public void setQuarta(Short quarta) {
        this.quarta = quarta;
    }

    public Short getQuinta() {
        return quinta;
    }

    public void setQuinta(Short quinta) {
        this.quinta = quinta;
    }

    public Short getSabado() {
        return sabado;
    }

    public void setSabado(Short sabado) {
        this.sabado = sabado;
    }

    public Short getSegunda() {
        return segunda;
    }

    public void setSegunda(Short segunda) {
        this.segunda = segunda;
    }

    public Short getSexta() {
        return sexta;
    }

    public void setSexta(Short sexta) {
        this.sexta = sexta;
    }

    public Short getTerca() {
        return terca;
    }

    public void setTerca(Short terca) {
        this.terca = terca;
    }

    public TipoCalculoEvento getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculoEvento tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public HorarioTrabalho getHorarioTrabalho() {
        return horarioTrabalho;
    }

    public void setHorarioTrabalho(HorarioTrabalho horarioTrabalho) {
        this.horarioTrabalho = horarioTrabalho;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with a null key is equal only to itself; an argument with a null key
        // compares false because Long.equals(null) is false.
        if (!(obj instanceof HoraExtraHorTrab) || identificador == null) {
            return false;
        }
        return identificador.equals(((HoraExtraHorTrab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null, and the key's own hash once it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or the text "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
