/*
 * Persists one rental time entry in ITEM_APONTAMENTO_LOCACAO: start and end timestamps, a
 * daily-number text, the operating person, an hour count, an hourly rate and a total. The class
 * stores these values exactly as they are set. It computes neither the total hours from the
 * timestamps nor the total from hours and rate, so the code that fills it must keep them in
 * agreement. Identity comes only from the generated key.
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
@Table(name = "ITEM_APONTAMENTO_LOCACAO")
public class ItemApontamentoLocacao implements InterfaceVO, Serializable {

    /**
     * The key comes from a dedicated sequence, with one value fetched per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_APONTAMENTO_LOCACAO")
    @SequenceGenerator(name = "GEN_ITEM_APONTAMENTO_LOCACAO", sequenceName = "GEN_ITEM_APONTAMENTO_LOCACAO", allocationSize = 1)
    @Column(name = "ID_ITEM_APONTAMENTO_LOCACAO")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of day, so hour-level start and end times survive
     * storage.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date horaFinal;

    @Temporal(TemporalType.TIMESTAMP)
    private Date horaInicial;

    /**
     * The schema mapping caps this text column at 100 characters.
     */
    @Column(length = 100)
    private String numeroDiaria;

    /**
     * The operator is a Pessoa that is read lazily, on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPERADOR")
    private Pessoa operador;

    /**
     * The hours, rate and total are nullable wrappers: an unset value is null, not zero, and each
     * one is stored independently of the others.
     */
    private Double totalHoras;

    private Double valorHora;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getHoraFinal() {
        return horaFinal;
    }

    public void setHoraFinal(Date horaFinal) {
        this.horaFinal = horaFinal;
    }

    public Date getHoraInicial() {
        return horaInicial;
    }

    public void setHoraInicial(Date horaInicial) {
        this.horaInicial = horaInicial;
    }

    public String getNumeroDiaria() {
        return numeroDiaria;
    }

    public void setNumeroDiaria(String numeroDiaria) {
        this.numeroDiaria = numeroDiaria;
    }

    public Pessoa getOperador() {
        return operador;
    }

    public void setOperador(Pessoa operador) {
        this.operador = operador;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    public Double getValorHora() {
        return valorHora;
    }

    public void setValorHora(Double valorHora) {
        this.valorHora = valorHora;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null identifier the entry is equal only to itself.
        if (!(obj instanceof ItemApontamentoLocacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemApontamentoLocacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the id exists and changes after the insert assigns it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or "null" before the entry is saved.
        return String.valueOf(identificador);
    }
}
