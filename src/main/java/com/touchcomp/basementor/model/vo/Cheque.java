/*
 * Maps a row of CHEQUE to an entity with bank, agency and account strings, four date-only fields,
 * a number, an amount and lazy links to a CompensacaoCheque, a ContaValores, an Empresa and a
 * Pessoa. Field access applies because @Id is on a field, so the provider fills fields directly
 * and the accessors are plain. New instances start with cancelado at 0, and a loaded row replaces
 * that with the stored value. Equality and hashing use only the sequence id, and toString prints
 * the cheque number.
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
@Table(name = "CHEQUE")
public class Cheque implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 means each new cheque takes its own value from GEN_CHEQUE on insert, with
     * no block of ids kept in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CHEQUE")
    @SequenceGenerator(name = "GEN_CHEQUE", sequenceName = "GEN_CHEQUE", allocationSize = 1)
    @Column(name = "ID_CHEQUE")
    private Long identificador;

    @Column(length = 100)
    private String agencia;

    @Column(length = 100)
    private String banco;

    /**
     * Stays null until set; like the other many-to-one links here it is fetched lazily, so reading
     * it outside the persistence context that loaded the cheque may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPENSACAO_CHEQUE")
    private CompensacaoCheque compensacaoCheque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA")
    private ContaValores conta;

    @Column(length = 100)
    private String contaCorrente;

    /**
     * TemporalType.DATE stores only the calendar date, so a time of day set on any of the four
     * Date fields is dropped when saved and does not come back on load.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataEntrada;

    @Temporal(TemporalType.DATE)
    private Date dataValidade;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 100)
    private String favorecido;

    private Integer numero;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * A Double in binary floating point with no precision set, so amounts such as 0.1 + 0.2 do not
     * sum to exactly 0.3.
     */
    private Double valor;

    // Cancelled flag (sim/nao) the own cheque compensation filters on; a cheque is not
    // cancelled until something marks it.
    private Short cancelado = 0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public String getBanco() {
        return banco;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public CompensacaoCheque getCompensacaoCheque() {
        return compensacaoCheque;
    }

    public void setCompensacaoCheque(CompensacaoCheque compensacaoCheque) {
        this.compensacaoCheque = compensacaoCheque;
    }

    public ContaValores getConta() {
        return conta;
    }

    public void setConta(ContaValores conta) {
        this.conta = conta;
    }

    public String getContaCorrente() {
        return contaCorrente;
    }

    public void setContaCorrente(String contaCorrente) {
        this.contaCorrente = contaCorrente;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getFavorecido() {
        return favorecido;
    }

    public void setFavorecido(String favorecido) {
        this.favorecido = favorecido;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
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
        // Returns false for any object that is not a Cheque, and for an unsaved cheque with no id
        // unless it is the same reference.
        if (!(obj instanceof Cheque) || identificador == null) {
            return false;
        }
        // Reads the other side through getIdentificador(), so instanceof also accepts subclass
        // instances, such as lazy-loading proxies a JPA provider may create.
        return identificador.equals(((Cheque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 until an id is assigned, then the id's hash, so the value changes across the
        // first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf(Object) turns a null numero into the text "null"; a numero of 1234 gives
        // "1234".
        return String.valueOf(numero);
    }

    /**
     * A loaded cheque returns the stored value rather than the initial 0, since the provider
     * writes the field directly.
     */
    public Short getCancelado() {
        return cancelado;
    }

    public void setCancelado(Short cancelado) {
        this.cancelado = cancelado;
    }
}
