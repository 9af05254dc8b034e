/*
 * Maps NOTA_CONTRATO_LOCACAO, a header entity holding dates, a company, a number, links to
 * accounting and payment rows, totals and cancellation text. It is the parent side of four
 * one-to-many collections: bens, funções, representative commissions and títulos. Each is mapped
 * by a notaContratoLocacao field on the child, so the child's foreign key is written from that
 * child field. All four cascade every operation and delete rows removed from the list. To-one
 * links are lazy and join by ID_* columns. Equality and hashing use identificador, while toString
 * shows numero.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "NOTA_CONTRATO_LOCACAO")
public class NotaContratoLocacao implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_NOTA_CONTRATO_LOCACAO because allocationSize is 1, so
     * ids are not handed out in preallocated blocks.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NOTA_CONTRATO_LOCACAO")
    @SequenceGenerator(name = "GEN_NOTA_CONTRATO_LOCACAO", sequenceName = "GEN_NOTA_CONTRATO_LOCACAO", allocationSize = 1)
    @Column(name = "ID_NOTA_CONTRATO_LOCACAO")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day, unlike dataCadastro below, which keeps the
     * time as well.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The child's notaContratoLocacao field owns this relation. A bem added here must also get
     * setNotaContratoLocacao(this) for its ID_NOTA_CONTRATO_LOCACAO column to be filled. Removing
     * it from the list deletes its row.
     */
    @OneToMany(mappedBy = "notaContratoLocacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NotaContratoLocacaoBem> notaContratoLocacaoBens = new ArrayList<>();

    /**
     * Same ownership rule as the bens list: set the child's notaContratoLocacao as well as adding
     * it, and removal from the list deletes the row.
     */
    @OneToMany(mappedBy = "notaContratoLocacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NotaContratoLocacaoFuncao> notaContratoLocacaoFuncoes = new ArrayList<>();

    /**
     * Shown by toString, so a note without a number prints as "null".
     */
    private Integer numero;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_LOCACAO_CONTRATO")
    private ApuracaoLocacaoContrato apuracaoLocacaoContrato;

    private Short cancelada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Short gerarContabil;

    private Short gerarFinanceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_APURACAO_LOCACAO")
    private GrupoApuracaoLocacao grupoApuracaoLocacao;

    /**
     * Stored as a large object, with no length cap such as the 100 characters given to parcelas.
     */
    @Lob
    private String motivoCancelamento;

    @Lob
    private String observacao;

    @Column(length = 100)
    private String parcelas;

    /**
     * Mapped by a notaContratoLocacao field on RepresentanteContratoComissao. The cascade means
     * persisting, merging or removing this note does the same to every commission in the list.
     */
    @OneToMany(mappedBy = "notaContratoLocacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RepresentanteContratoComissao> representantesComissao = new ArrayList<>();

    /**
     * Títulos follow the same rules: the child field writes the foreign key, deleting the note
     * deletes its títulos, and dropping one from the list deletes that row.
     */
    @OneToMany(mappedBy = "notaContratoLocacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Titulo> titulos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
    private UnidadeFatCliente unidadeFatCliente;

    /**
     * The three values are stored as given; nothing in this class derives valorTotalLiquido from
     * valorTotal and valorDesconto.
     */
    private Double valorDesconto;

    private Double valorTotal;

    private Double valorTotalLiquido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<NotaContratoLocacaoBem> getNotaContratoLocacaoBens() {
        return notaContratoLocacaoBens;
    }

    /**
     * Replaces the list instance itself. From then on, cascade and orphan removal act on the list
     * passed in.
     */
    public void setNotaContratoLocacaoBens(List<NotaContratoLocacaoBem> notaContratoLocacaoBens) {
        this.notaContratoLocacaoBens = notaContratoLocacaoBens;
    }

    public List<NotaContratoLocacaoFuncao> getNotaContratoLocacaoFuncoes() {
        return notaContratoLocacaoFuncoes;
    }

    public void setNotaContratoLocacaoFuncoes(List<NotaContratoLocacaoFuncao> notaContratoLocacaoFuncoes) {
        this.notaContratoLocacaoFuncoes = notaContratoLocacaoFuncoes;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public ApuracaoLocacaoContrato getApuracaoLocacaoContrato() {
        return apuracaoLocacaoContrato;
    }

    public void setApuracaoLocacaoContrato(ApuracaoLocacaoContrato apuracaoLocacaoContrato) {
        this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
    }

    public Short getCancelada() {
        return cancelada;
    }

    public void setCancelada(Short cancelada) {
        this.cancelada = cancelada;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getGerarContabil() {
        return gerarContabil;
    }

    public void setGerarContabil(Short gerarContabil) {
        this.gerarContabil = gerarContabil;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public GrupoApuracaoLocacao getGrupoApuracaoLocacao() {
        return grupoApuracaoLocacao;
    }

    public void setGrupoApuracaoLocacao(GrupoApuracaoLocacao grupoApuracaoLocacao) {
        this.grupoApuracaoLocacao = grupoApuracaoLocacao;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public List<RepresentanteContratoComissao> getRepresentantesComissao() {
        return representantesComissao;
    }

    public void setRepresentantesComissao(List<RepresentanteContratoComissao> representantesComissao) {
        this.representantesComissao = representantesComissao;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalLiquido() {
        return valorTotalLiquido;
    }

    public void setValorTotalLiquido(Double valorTotalLiquido) {
        this.valorTotalLiquido = valorTotalLiquido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A note whose id is null equals only itself, so two unsaved notes with the same numero
        // are still different.
        if (!(obj instanceof NotaContratoLocacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((NotaContratoLocacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an id is assigned, then the id's hash, so a hash-based set should not
        // hold the note across its first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Unlike the other entities here, this prints numero rather than the key; for numero 42
        // the result is "42".
        return String.valueOf(numero);
    }
}
