/*
 * Maps the CUPOM_DESCONTO table. Each row ties a Pessoa and a Titulo (tituloAntecipado) to a valor
 * and a saldo, together with a Short status, a registration timestamp and a serial string. The
 * class only stores these values: it computes no balance and enforces no relation between valor
 * and saldo. Identity is the sequence key alone.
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
@Table(name = "CUPOM_DESCONTO")
public class CupomDesconto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CUPOM_DESCONTO")
    @SequenceGenerator(name = "GEN_CUPOM_DESCONTO", sequenceName = "GEN_CUPOM_DESCONTO", allocationSize = 1)
    @Column(name = "ID_CUPOM_DESCONTO")
    private Long identificador;

    /**
     * TIMESTAMP stores the date and the time of day together.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Both associations are lazy, so the Pessoa and Titulo rows are fetched only when their
     * getters are first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Double holds binary floating point, so an amount such as 0.1 is kept as an approximation.
     * Keep this in mind when comparing or subtracting saldo and valor.
     */
    private Double saldo;

    @Column(length = 100)
    private String serialForSinc;

    /**
     * A Short code whose values are not checked here, and null is accepted.
     */
    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO_ANTECIPADO")
    private Titulo tituloAntecipado;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getSaldo() {
        return saldo;
    }

    public void setSaldo(Double saldo) {
        this.saldo = saldo;
    }

    public String getSerialForSinc() {
        return serialForSinc;
    }

    public void setSerialForSinc(String serialForSinc) {
        this.serialForSinc = serialForSinc;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Titulo getTituloAntecipado() {
        return tituloAntecipado;
    }

    public void setTituloAntecipado(Titulo tituloAntecipado) {
        this.tituloAntecipado = tituloAntecipado;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for any instance without a key, so unsaved coupons are equal only by
        // reference.
        if (!(obj instanceof CupomDesconto) || identificador == null) {
            return false;
        }
        return identificador.equals(((CupomDesconto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Zero for an unsaved entity.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
