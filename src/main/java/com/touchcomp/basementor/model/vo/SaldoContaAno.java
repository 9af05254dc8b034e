/*
 * Maps the SALDO_CONTA_ANO table: each row pairs a PlanoConta account and a GrupoEmpresa with a
 * base date and four amounts, saldoAnterior, saldoAntesEnc, valorCredito and valorDebito. The
 * entity only stores these numbers; no method here adds or checks them, so any relation between
 * the balances and the credit and debit values must be kept by the code that fills them. Identity
 * follows the sequence-generated key.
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
@Table(name = "SALDO_CONTA_ANO")
public class SaldoContaAno implements InterfaceVO, Serializable {

    /**
     * allocationSize 1: each insert fetches its own value from GEN_SALDO_CONTA_ANO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SALDO_CONTA_ANO")
    @SequenceGenerator(name = "GEN_SALDO_CONTA_ANO", sequenceName = "GEN_SALDO_CONTA_ANO", allocationSize = 1)
    @Column(name = "ID_SALDO_CONTA_ANO")
    private Long identificador;

    /**
     * Lazy: the PlanoConta is loaded only when first read, inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA")
    private PlanoConta conta;

    /**
     * All four amounts are boxed Doubles and may be null when unset; unboxing a null one in
     * arithmetic throws NullPointerException, so callers must treat null apart from zero.
     */
    private Double saldoAnterior;

    private Double saldoAntesEnc;

    private Double valorCredito;

    private Double valorDebito;

    /**
     * Stored as a calendar day only, without time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBase;

    /**
     * Lazy link to the GrupoEmpresa through ID_GRUPO_EMPRESA, fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_EMPRESA")
    private GrupoEmpresa grupoEmpresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoConta getConta() {
        return conta;
    }

    public void setConta(PlanoConta conta) {
        this.conta = conta;
    }

    public Double getSaldoAnterior() {
        return saldoAnterior;
    }

    public void setSaldoAnterior(Double saldoAnterior) {
        this.saldoAnterior = saldoAnterior;
    }

    public Double getSaldoAntesEnc() {
        return saldoAntesEnc;
    }

    public void setSaldoAntesEnc(Double saldoAntesEnc) {
        this.saldoAntesEnc = saldoAntesEnc;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Double getValorDebito() {
        return valorDebito;
    }

    public void setValorDebito(Double valorDebito) {
        this.valorDebito = valorDebito;
    }

    public Date getDataBase() {
        return dataBase;
    }

    public void setDataBase(Date dataBase) {
        this.dataBase = dataBase;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    @Override
    public boolean equals(Object obj) {
        // A null identificador makes any other object unequal, so unsaved rows match only
        // themselves.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaldoContaAno) || identificador == null) {
            return false;
        }
        return identificador.equals(((SaldoContaAno) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id; the value changes when the sequence assigns the key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
