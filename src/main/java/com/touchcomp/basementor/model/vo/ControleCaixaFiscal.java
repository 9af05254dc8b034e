/*
 * Maps CONTROLE_CAIXA_FISCAL as a JPA entity tied to a CaixaFiscal, a Usuario, two
 * MovimentoBancario links and a TransferenciaContaValor. It owns a list of Titulo rows and stores
 * a long set of monetary amounts. The class computes nothing: every amount, total and difference
 * is kept exactly as a caller sets it, so any agreement between a total and its parts must be kept
 * by the code that fills them. Titulo rows are joined by a foreign key that this entity writes,
 * and they are saved and deleted with it. Identity rests on the sequence-assigned identificador
 * alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CONTROLE_CAIXA_FISCAL")
public class ControleCaixaFiscal implements InterfaceVO, Serializable {

    /**
     * Each persist draws one value from GEN_CONTROLE_CAIXA_FISCAL because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTROLE_CAIXA_FISCAL")
    @SequenceGenerator(name = "GEN_CONTROLE_CAIXA_FISCAL", sequenceName = "GEN_CONTROLE_CAIXA_FISCAL", allocationSize = 1)
    @Column(name = "ID_CONTROLE_CAIXA_FISCAL")
    private Long identificador;

    /**
     * Lazy, so the CaixaFiscal row is read only on first access inside an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CAIXA_FISCAL")
    private CaixaFiscal caixaFiscal;

    /**
     * DATE keeps only the day, so the time part of a Date set here is not stored. The same holds
     * for dataFechamento.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAbertura;

    /**
     * Optimistic-lock value that the provider advances on each update. An update from a copy
     * carrying an older value is rejected.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    /**
     * Held as a bare number rather than a mapped association, so the provider neither loads nor
     * cascades anything for it.
     */
    private Long idControleCaixaCupom;

    /**
     * movimentoBancario and movimentoBancarioDiferenca share one type but use separate columns,
     * ID_MOVIMENTO_BANCARIO and ID_MOVIMENTO_BANCARIO_DIFERENCA. They can therefore point to
     * different rows or be null independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_BANCARIO")
    private MovimentoBancario movimentoBancario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_BANCARIO_DIFERENCA")
    private com.touchcomp.basementor.model.vo.MovimentoBancario movimentoBancarioDiferenca;

    /**
     * realizado and status are Short codes with no meanings defined in this class. Both start as
     * null, not zero, on a new instance.
     */
    private Short realizado;

    private Short status;

    /**
     * Unidirectional one-to-many: the column ID_CONTROLE_CAIXA_FISCAL sits in the Titulo table and
     * is written from this side, so Titulo needs no back-reference. Cascade ALL saves and removes
     * the titles together with this entity, and orphanRemoval deletes any Titulo taken out of the
     * list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CONTROLE_CAIXA_FISCAL")
    private List<Titulo> titulos = new ArrayList<>();

    /**
     * Lazy many-to-one. It is not cascaded, so the TransferenciaContaValor must already be managed
     * or persisted on its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSFERENCIA_CONTA_VALOR")
    private TransferenciaContaValor transferenciaContaValor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    /**
     * Every amount is a Double wrapper with no default, so it is null until set, and unboxing an
     * unset value in arithmetic throws NullPointerException. As binary floating point, 0.1 + 0.2
     * gives 0.30000000000000004, so comparing a stored total with summed parts needs rounding or a
     * tolerance.
     */
    private Double valorCartaoCredito;

    /**
     * Seven amounts come in pairs, one bare and one with the Inf suffix: cartão crédito, cartão
     * débito, cheque, crediário, dinheiro, TEF crédito and TEF débito. Nothing in this class
     * relates the two values of a pair.
     */
    private Double valorCartaoCreditoInf;

    private Double valorCartaoDebito;

    private Double valorCartaoDebitoInf;

    private Double valorCheque;

    private Double valorChequeInf;

    private Double valorCrediario;

    private Double valorCrediarioInf;

    /**
     * Stored as given. This class never derives it from valorDinheiro, valorDinheiroInf or any
     * other field.
     */
    private Double valorDiferencaDinheiro;

    private Double valorDinheiro;

    private Double valorDinheiroInf;

    private Double valorRemanescenteCaixa;

    /**
     * valorSangria, valorSuprimento, valorRemanescenteCaixa and valorTroco are independent stored
     * amounts with no formula linking them here.
     */
    private Double valorSangria;

    private Double valorSuprimento;

    private Double valorTEFCredito;

    private Double valorTEFCreditoInf;

    private Double valorTEFDebito;

    private Double valorTEFDebitoInf;

    /**
     * valorTotalDinheiroInf and valorTotalDinheiroSistema, like valorTotalInformado and
     * valorTotalSistema below, are stored totals. The entity never sums the individual amounts
     * into them, so they change only when a setter is called.
     */
    private Double valorTotalDinheiroInf;

    private Double valorTotalDinheiroSistema;

    private Double valorTroco;

    private Double valorTotalInformado;

    private Double valorTotalSistema;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CaixaFiscal getCaixaFiscal() {
        return caixaFiscal;
    }

    public void setCaixaFiscal(CaixaFiscal caixaFiscal) {
        this.caixaFiscal = caixaFiscal;
    }

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Long getIdControleCaixaCupom() {
        return idControleCaixaCupom;
    }

    public void setIdControleCaixaCupom(Long idControleCaixaCupom) {
        this.idControleCaixaCupom = idControleCaixaCupom;
    }

    public MovimentoBancario getMovimentoBancario() {
        return movimentoBancario;
    }

    public void setMovimentoBancario(MovimentoBancario movimentoBancario) {
        this.movimentoBancario = movimentoBancario;
    }

    public com.touchcomp.basementor.model.vo.MovimentoBancario getMovimentoBancarioDiferenca() {
        return movimentoBancarioDiferenca;
    }

    public void setMovimentoBancarioDiferenca(com.touchcomp.basementor.model.vo.MovimentoBancario movimentoBancarioDiferenca) {
        this.movimentoBancarioDiferenca = movimentoBancarioDiferenca;
    }

    public Short getRealizado() {
        return realizado;
    }

    public void setRealizado(Short realizado) {
        this.realizado = realizado;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    /**
     * Returns the live list, so adding or removing through it is how titles are attached or
     * detached for the cascade and orphan removal.
     */
    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public TransferenciaContaValor getTransferenciaContaValor() {
        return transferenciaContaValor;
    }

    public void setTransferenciaContaValor(TransferenciaContaValor transferenciaContaValor) {
        this.transferenciaContaValor = transferenciaContaValor;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Double getValorCartaoCredito() {
        return valorCartaoCredito;
    }

    public void setValorCartaoCredito(Double valorCartaoCredito) {
        this.valorCartaoCredito = valorCartaoCredito;
    }

    public Double getValorCartaoCreditoInf() {
        return valorCartaoCreditoInf;
    }

    public void setValorCartaoCreditoInf(Double valorCartaoCreditoInf) {
        this.valorCartaoCreditoInf = valorCartaoCreditoInf;
    }

    public Double getValorCartaoDebito() {
        return valorCartaoDebito;
    }

    public void setValorCartaoDebito(Double valorCartaoDebito) {
        this.valorCartaoDebito = valorCartaoDebito;
    }

    public Double getValorCartaoDebitoInf() {
        return valorCartaoDebitoInf;
    }

    public void setValorCartaoDebitoInf(Double valorCartaoDebitoInf) {
        this.valorCartaoDebitoInf = valorCartaoDebitoInf;
    }

    public Double getValorCheque() {
        return valorCheque;
    }

    public void setValorCheque(Double valorCheque) {
        this.valorCheque = valorCheque;
    }

    public Double getValorChequeInf() {
        return valorChequeInf;
    }

    public void setValorChequeInf(Double valorChequeInf) {
        this.valorChequeInf = valorChequeInf;
    }

    public Double getValorCrediario() {
        return valorCrediario;
    }

    public void setValorCrediario(Double valorCrediario) {
        this.valorCrediario = valorCrediario;
    }

    public Double getValorCrediarioInf() {
        return valorCrediarioInf;
    }

    public void setValorCrediarioInf(Double valorCrediarioInf) {
        this.valorCrediarioInf = valorCrediarioInf;
    }

    public Double getValorDiferencaDinheiro() {
        return valorDiferencaDinheiro;
    }

    public void setValorDiferencaDinheiro(Double valorDiferencaDinheiro) {
        this.valorDiferencaDinheiro = valorDiferencaDinheiro;
    }

    public Double getValorDinheiro() {
        return valorDinheiro;
    }

    public void setValorDinheiro(Double valorDinheiro) {
        this.valorDinheiro = valorDinheiro;
    }

    public Double getValorDinheiroInf() {
        return valorDinheiroInf;
    }

    public void setValorDinheiroInf(Double valorDinheiroInf) {
        this.valorDinheiroInf = valorDinheiroInf;
    }

    public Double getValorRemanescenteCaixa() {
        return valorRemanescenteCaixa;
    }

    public void setValorRemanescenteCaixa(Double valorRemanescenteCaixa) {
        this.valorRemanescenteCaixa = valorRemanescenteCaixa;
    }

    public Double getValorSangria() {
        return valorSangria;
    }

    public void setValorSangria(Double valorSangria) {
        this.valorSangria = valorSangria;
    }

    public Double getValorSuprimento() {
        return valorSuprimento;
    }

    public void setValorSuprimento(Double valorSuprimento) {
        this.valorSuprimento = valorSuprimento;
    }

    public Double getValorTEFCredito() {
        return valorTEFCredito;
    }

    public void setValorTEFCredito(Double valorTEFCredito) {
        this.valorTEFCredito = valorTEFCredito;
    }

    public Double getValorTEFCreditoInf() {
        return valorTEFCreditoInf;
    }

    public void setValorTEFCreditoInf(Double valorTEFCreditoInf) {
        this.valorTEFCreditoInf = valorTEFCreditoInf;
    }

    public Double getValorTEFDebito() {
        return valorTEFDebito;
    }

    public void setValorTEFDebito(Double valorTEFDebito) {
        this.valorTEFDebito = valorTEFDebito;
    }

    public Double getValorTEFDebitoInf() {
        return valorTEFDebitoInf;
    }

    public void setValorTEFDebitoInf(Double valorTEFDebitoInf) {
        this.valorTEFDebitoInf = valorTEFDebitoInf;
    }

    public Double getValorTotalDinheiroInf() {
        return valorTotalDinheiroInf;
    }

    public void setValorTotalDinheiroInf(Double valorTotalDinheiroInf) {
        this.valorTotalDinheiroInf = valorTotalDinheiroInf;
    }

    public Double getValorTotalDinheiroSistema() {
        return valorTotalDinheiroSistema;
    }

    public void setValorTotalDinheiroSistema(Double valorTotalDinheiroSistema) {
        this.valorTotalDinheiroSistema = valorTotalDinheiroSistema;
    }

    public Double getValorTroco() {
        return valorTroco;
    }

    public void setValorTroco(Double valorTroco) {
        this.valorTroco = valorTroco;
    }

    public Double getValorTotalInformado() {
        return valorTotalInformado;
    }

    public void setValorTotalInformado(Double valorTotalInformado) {
        this.valorTotalInformado = valorTotalInformado;
    }

    public Double getValorTotalSistema() {
        return valorTotalSistema;
    }

    public void setValorTotalSistema(Double valorTotalSistema) {
        this.valorTotalSistema = valorTotalSistema;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes every comparison except with the same reference false, so two
        // unsaved instances are never equal.
        if (!(obj instanceof ControleCaixaFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleCaixaFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while identificador is null and changes once the sequence assigns a value,
        // for example to 15 for 15L.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
