/*
 * Maps BAIXA_CHEQUE_TERCEIROS, a record for one ChequeTerceiros. It holds a date and value, the
 * company, user and value account, and an optional MovimentoBancario and ModeloLancBancario. All
 * links are lazy many-to-one references with foreign keys in this table. None of them cascades, so
 * each referenced entity must already be persistent when this one is saved. The gerarMovFinanceiro
 * and empty fields are stored as plain values, and this class does not act on them. Identity comes
 * from the generated id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "BAIXA_CHEQUE_TERCEIROS")
public class BaixaChequeTerceiros implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BAIXA_CHEQUE_TERCEIROS")
    @SequenceGenerator(name = "GEN_BAIXA_CHEQUE_TERCEIROS", sequenceName = "GEN_BAIXA_CHEQUE_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_BAIXA_CHEQUE_TERCEIROS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CHEQUE_TERCEIROS")
    private ChequeTerceiros chequeTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_VALOR")
    private ContaValores contaValor;

    /**
     * dataBaixa keeps only the day, while dataCadastro below keeps both date and time, so the two
     * are stored at different precision.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBaixa;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * A Short with no accepted values defined here. It is stored as given, and this class creates
     * no movement from it.
     */
    private Short gerarMovFinanceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_LANC_BANCARIO")
    private ModeloLancBancario modeloLancBancario;

    /**
     * The field name and type differ: the column ID_MOVIMENTO_FINANCEIRO refers to a
     * MovimentoBancario row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_FINANCEIRO")
    private MovimentoBancario movimentoFinanceiro;

    /**
     * Large-object text with no length cap in the mapping.
     */
    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    private Double valorBaixa;

    /**
     * Boxed, so it can be null. Callers that unbox the result of isEmpty or getEmpty directly will
     * get a NullPointerException when the field is unset.
     */
    private Boolean empty;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ChequeTerceiros getChequeTerceiros() {
        return chequeTerceiros;
    }

    public void setChequeTerceiros(ChequeTerceiros chequeTerceiros) {
        this.chequeTerceiros = chequeTerceiros;
    }

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
    }

    public Date getDataBaixa() {
        return dataBaixa;
    }

    public void setDataBaixa(Date dataBaixa) {
        this.dataBaixa = dataBaixa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarMovFinanceiro() {
        return gerarMovFinanceiro;
    }

    public void setGerarMovFinanceiro(Short gerarMovFinanceiro) {
        this.gerarMovFinanceiro = gerarMovFinanceiro;
    }

    public ModeloLancBancario getModeloLancBancario() {
        return modeloLancBancario;
    }

    public void setModeloLancBancario(ModeloLancBancario modeloLancBancario) {
        this.modeloLancBancario = modeloLancBancario;
    }

    public MovimentoBancario getMovimentoFinanceiro() {
        return movimentoFinanceiro;
    }

    public void setMovimentoFinanceiro(MovimentoBancario movimentoFinanceiro) {
        this.movimentoFinanceiro = movimentoFinanceiro;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Double getValorBaixa() {
        return valorBaixa;
    }

    public void setValorBaixa(Double valorBaixa) {
        this.valorBaixa = valorBaixa;
    }

    /**
     * Returns the Boolean as is, including null. Because JavaBeans introspection recognises the is
     * prefix only for primitive boolean, getEmpty is the accessor that property-based tools find.
     */
    public Boolean isEmpty() {
        return empty;
    }

    public Boolean getEmpty() {
        return empty;
    }

    public void setEmpty(Boolean empty) {
        this.empty = empty;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes every comparison with another object false, so unsaved records never
        // match each other.
        if (!(obj instanceof BaixaChequeTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((BaixaChequeTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
