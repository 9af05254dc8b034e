/*
 * Maps one EXECUTANTE row. It holds, for a Colaborador and a Pessoa, an execution date, start and
 * end timestamps, two entry and exit pairs, hour counts, hourly and total values, and a link to a
 * LancamentoCtbGerencial. No method computes anything: every hour and value field is only stored
 * and returned, so any relation between them is kept by the code that sets them. Identity rests on
 * the sequence-generated identificador, which equals, hashCode and toString use alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "EXECUTANTE")
public class Executante implements InterfaceVO, Serializable {

    /**
     * Drawn one value at a time from GEN_EXECUTANTE on persist, because allocationSize is 1. It
     * stays null on a new instance until the insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EXECUTANTE")
    @SequenceGenerator(name = "GEN_EXECUTANTE", sequenceName = "GEN_EXECUTANTE", allocationSize = 1)
    @Column(name = "ID_EXECUTANTE")
    private Long identificador;

    /**
     * Like every numeric field here, this is a Double wrapper that is null until set. Unboxing it
     * in arithmetic without a null check throws NullPointerException.
     */
    private Double cargaHoraria;

    /**
     * Lazy, like every association in this class. The Colaborador, LancamentoCtbGerencial and
     * Pessoa rows are fetched on first access, not with the EXECUTANTE row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * TemporalType.DATE stores only the calendar date, so any time of day set here is lost on the
     * round trip through the database.
     */
    @Temporal(TemporalType.DATE)
    private Date dataExecucao;

    private Timestamp dataHoraFinal;

    private Timestamp dataHoraInicio;

    private Double horasExtras;

    private Double horasNoturna;

    private Double horasTrabalhadas;

    private Double intervalo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANCAMENTO_CTB_GERENCIAL")
    private LancamentoCtbGerencial lancamentoCtbGerencial;

    private Double percentual;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * TIMESTAMP keeps date and time, unlike dataExecucao. The four entry and exit fields are
     * stored as given, with no ordering check among them.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date primeiraEntrada;

    @Temporal(TemporalType.TIMESTAMP)
    private Date primeiraSaida;

    /**
     * Limited to 100 characters by the column definition; this class makes no length check.
     */
    @Column(length = 100)
    private String rdo;

    @Temporal(TemporalType.TIMESTAMP)
    private Date segundaEntrada;

    @Temporal(TemporalType.TIMESTAMP)
    private Date segundaSaida;

    private Double tempo;

    private Double valorAdicional;

    private Double valorHora;

    private Double valorHoraExterno;

    private Double valorHoraExtraExterno;

    private Double valorHoraExtraInterno;

    private Double valorTotal;

    private Double valorTotalExterno;

    /**
     * The field and its accessors are all spelled valorTotalnterno. Its column name derives from
     * the field under the default mapping, so renaming the field also changes the mapped column.
     */
    private Double valorTotalnterno;

    private Double valorHoraNoturna;

    private Double valorHoraNoturnaInterna;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getCargaHoraria() {
        return cargaHoraria;
    }

    public void setCargaHoraria(Double cargaHoraria) {
        this.cargaHoraria = cargaHoraria;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataExecucao() {
        return dataExecucao;
    }

    public void setDataExecucao(Date dataExecucao) {
        this.dataExecucao = dataExecucao;
    }

    public Timestamp getDataHoraFinal() {
        return dataHoraFinal;
    }

    public void setDataHoraFinal(Timestamp dataHoraFinal) {
        this.dataHoraFinal = dataHoraFinal;
    }

    public Timestamp getDataHoraInicio() {
        return dataHoraInicio;
    }

    public void setDataHoraInicio(Timestamp dataHoraInicio) {
        this.dataHoraInicio = dataHoraInicio;
    }

    public Double getHorasExtras() {
        return horasExtras;
    }

    public void setHorasExtras(Double horasExtras) {
        this.horasExtras = horasExtras;
    }

    public Double getHorasNoturna() {
        return horasNoturna;
    }

    public void setHorasNoturna(Double horasNoturna) {
        this.horasNoturna = horasNoturna;
    }

    public Double getHorasTrabalhadas() {
        return horasTrabalhadas;
    }

    public void setHorasTrabalhadas(Double horasTrabalhadas) {
        this.horasTrabalhadas = horasTrabalhadas;
    }

    public Double getIntervalo() {
        return intervalo;
    }

    public void setIntervalo(Double intervalo) {
        this.intervalo = intervalo;
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
    }

    public Double getPercentual() {
        return percentual;
    }

    public void setPercentual(Double percentual) {
        this.percentual = percentual;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Date getPrimeiraEntrada() {
        return primeiraEntrada;
    }

    public void setPrimeiraEntrada(Date primeiraEntrada) {
        this.primeiraEntrada = primeiraEntrada;
    }

    public Date getPrimeiraSaida() {
        return primeiraSaida;
    }

    public void setPrimeiraSaida(Date primeiraSaida) {
        this.primeiraSaida = primeiraSaida;
    }

    public String getRdo() {
        return rdo;
    }

    public void setRdo(String rdo) {
        this.rdo = rdo;
    }

    public Date getSegundaEntrada() {
        return segundaEntrada;
    }

    public void setSegundaEntrada(Date segundaEntrada) {
        this.segundaEntrada = segundaEntrada;
    }

    public Date getSegundaSaida() {
        return segundaSaida;
    }

    public void setSegundaSaida(Date segundaSaida) {
        this.segundaSaida = segundaSaida;
    }

    public Double getTempo() {
        return tempo;
    }

    public void setTempo(Double tempo) {
        this.tempo = tempo;
    }

    public Double getValorAdicional() {
        return valorAdicional;
    }

    public void setValorAdicional(Double valorAdicional) {
        this.valorAdicional = valorAdicional;
    }

    public Double getValorHora() {
        return valorHora;
    }

    public void setValorHora(Double valorHora) {
        this.valorHora = valorHora;
    }

    public Double getValorHoraExterno() {
        return valorHoraExterno;
    }

    public void setValorHoraExterno(Double valorHoraExterno) {
        this.valorHoraExterno = valorHoraExterno;
    }

    public Double getValorHoraExtraExterno() {
        return valorHoraExtraExterno;
    }

    public void setValorHoraExtraExterno(Double valorHoraExtraExterno) {
        this.valorHoraExtraExterno = valorHoraExtraExterno;
    }

    public Double getValorHoraExtraInterno() {
        return valorHoraExtraInterno;
    }

    public void setValorHoraExtraInterno(Double valorHoraExtraInterno) {
        this.valorHoraExtraInterno = valorHoraExtraInterno;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalExterno() {
        return valorTotalExterno;
    }

    public void setValorTotalExterno(Double valorTotalExterno) {
        this.valorTotalExterno = valorTotalExterno;
    }

    public Double getValorTotalnterno() {
        return valorTotalnterno;
    }

    public void setValorTotalnterno(Double valorTotalnterno) {
        this.valorTotalnterno = valorTotalnterno;
    }

    public Double getValorHoraNoturna() {
        return valorHoraNoturna;
    }

    public void setValorHoraNoturna(Double valorHoraNoturna) {
        this.valorHoraNoturna = valorHoraNoturna;
    }

    public Double getValorHoraNoturnaInterna() {
        return valorHoraNoturnaInterna;
    }

    public void setValorHoraNoturnaInterna(Double valorHoraNoturnaInterna) {
        this.valorHoraNoturnaInterna = valorHoraNoturnaInterna;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects null, other types, and every argument when identificador is null, so an unsaved
        // instance equals only itself through the reference check above.
        if (!(obj instanceof Executante) || identificador == null) {
            return false;
        }
        // The other instance's id is compared through its getter; equal ids mean equal entities
        // whatever the hour and value fields hold.
        return identificador.equals(((Executante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null, so the hash changes after the first insert;
        // hash-based collections filled before persisting lose track of the instance.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An unsaved instance prints as "null", since String.valueOf does not throw on a null id.
        return String.valueOf(identificador);
    }
}
