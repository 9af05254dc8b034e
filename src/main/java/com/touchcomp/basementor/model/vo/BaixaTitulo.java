/*
 * Maps BAIXA_TITULO, a record tied to one Titulo. It holds valor, valorAdicional and totalOperacao
 * plus many separate Double amounts (vrJuros, vrMulta, vrDesconto, vrPis, vrConfins, vrIR and
 * others), along with PlanoContaGerencial links for Desconto, Juros and Multa. It owns a list of
 * BaixaTituloPisCofins children, links to LancamentoCtbGerencial entries through a join table, and
 * points to a Cheque, two groups and one further LancamentoCtbGerencial. Only the child list and
 * the cheque cascade, so other references must already be persistent. The class stores the numbers
 * as given and computes none of them.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "BAIXA_TITULO")
public class BaixaTitulo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BAIXA_TITULO")
    @SequenceGenerator(name = "GEN_BAIXA_TITULO", sequenceName = "GEN_BAIXA_TITULO", allocationSize = 1)
    @Column(name = "ID_BAIXA_TITULO")
    private Long identificador;

    /**
     * The inverse side of the link owned by each child's baixaTitulo field. Cascade ALL saves and
     * deletes the children with this record, and an entry removed from the list is deleted on
     * flush.
     */
    @OneToMany(mappedBy = "baixaTitulo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<BaixaTituloPisCofins> baixaTituloPisCofins = new ArrayList<>();

    /**
     * Hibernate's SAVE_UPDATE cascade means saving or updating this record also saves a new or
     * changed Cheque attached here, so the cheque need not be persisted first. Deleting this
     * record does not delete the cheque.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_CHEQUE")
    private Cheque cheque;

    /**
     * No cascade, so the GrupoDeBaixaFormas must already be persistent when this record is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_DE_BAIXA_FORMAS")
    private GrupoDeBaixaFormas grupoDeBaixaFormas;

    /**
     * Many-to-many through BAIXA_TITULO_LANC_CTB_GERENCIAL, with one row per pair of ids. With no
     * cascade, only the join rows are written or removed, never the LancamentoCtbGerencial rows
     * themselves. The collection is lazy by default and loads on first access.
     */
    @ManyToMany
    @JoinTable(name = "BAIXA_TITULO_LANC_CTB_GERENCIAL", joinColumns = @JoinColumn(name = "ID_BAIXA_TITULO"), inverseJoinColumns = @JoinColumn(name = "ID_LANCAMENTO_CTB_GERENCIAL"))
    private List<LancamentoCtbGerencial> lancCTbGerencialLiquidacao = new ArrayList<>();

    /**
     * A single LancamentoCtbGerencial referenced by the ID_LANCAMENTO_CTB_GERENCIAL column in this
     * table, apart from the join-table list above. Nothing here stops the same entry appearing in
     * both.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANCAMENTO_CTB_GERENCIAL")
    private LancamentoCtbGerencial lancamentoCtbGerencial;

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    /**
     * Each of these Double amounts is stored independently. Nothing in this class adds them up or
     * checks them against valor or totalOperacao.
     */
    private Double totalOperacao;

    /**
     * valor and valorAdicional are separate columns, and neither is derived from the other here.
     */
    private Double valor;

    private Double valorAdicional;

    private Double vrAbatimento;

    private Double vrAtualizacaoMonetariaPaga;

    /**
     * The column is named explicitly, so SQL against this table must use
     * VR_ATUAL_MONETARIA_RECEBIDA.
     */
    @Column(name = "VR_ATUAL_MONETARIA_RECEBIDA")
    private Double vrAtualizacaoMonetariaRecebida;

    /**
     * Spelled vrConfins in the field, getter and setter, so query property paths must use that
     * spelling.
     */
    private Double vrConfins;

    private Double vrContribSocial;

    private Double vrDesconto;

    /**
     * The DespBancaria, DespesaCartorio and IOF amounts come in Paga/Pago and Recebida/Recebido
     * pairs held in separate columns. This class does not net one against the other.
     */
    private Double vrDespBancariaPaga;

    private Double vrDespBancariaRecebida;

    private Double vrDespesaCartorioPaga;

    private Double vrDespesaCartorioRecebida;

    private Double vrIOFPago;

    private Double vrIOFRecebido;

    private Double vrIR;

    private Double vrJuros;

    private Double vrMulta;

    private Double vrPis;

    private Double vrTaxaCartao;

    /**
     * Separate from grupoDeBaixaFormas above. Both are lazy, have no cascade, and may each be null
     * in the mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_DE_BAIXA")
    private GrupoDeBaixa grupoDeBaixa;

    /**
     * The three lazy PlanoContaGerencial links use distinct columns, so the Desconto, Juros and
     * Multa accounts may be the same row or different ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER_DESCONTO")
    private PlanoContaGerencial planoContaGerencialDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER_JUROS")
    private PlanoContaGerencial planoContaGerencialJuros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER_MULTA")
    private PlanoContaGerencial planoContaGerencialMulta;

    /**
     * Kept apart from vrJuros and vrMulta; this class neither adds these values to those fields
     * nor subtracts them from them.
     */
    private Double vrJurosEmbutido;

    private Double vrMultaEmbutido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the field's list, not a copy, so changes made through it reach the cascade and
     * orphan removal on the next flush.
     */
    public List<BaixaTituloPisCofins> getBaixaTituloPisCofins() {
        return baixaTituloPisCofins;
    }

    public void setBaixaTituloPisCofins(List<BaixaTituloPisCofins> baixaTituloPisCofins) {
        this.baixaTituloPisCofins = baixaTituloPisCofins;
    }

    public Cheque getCheque() {
        return cheque;
    }

    public void setCheque(Cheque cheque) {
        this.cheque = cheque;
    }

    public GrupoDeBaixaFormas getGrupoDeBaixaFormas() {
        return grupoDeBaixaFormas;
    }

    public void setGrupoDeBaixaFormas(GrupoDeBaixaFormas grupoDeBaixaFormas) {
        this.grupoDeBaixaFormas = grupoDeBaixaFormas;
    }

    public List<LancamentoCtbGerencial> getLancCTbGerencialLiquidacao() {
        return lancCTbGerencialLiquidacao;
    }

    public void setLancCTbGerencialLiquidacao(List<LancamentoCtbGerencial> lancCTbGerencialLiquidacao) {
        this.lancCTbGerencialLiquidacao = lancCTbGerencialLiquidacao;
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getTotalOperacao() {
        return totalOperacao;
    }

    public void setTotalOperacao(Double totalOperacao) {
        this.totalOperacao = totalOperacao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorAdicional() {
        return valorAdicional;
    }

    public void setValorAdicional(Double valorAdicional) {
        this.valorAdicional = valorAdicional;
    }

    public Double getVrAbatimento() {
        return vrAbatimento;
    }

    public void setVrAbatimento(Double vrAbatimento) {
        this.vrAbatimento = vrAbatimento;
    }

    public Double getVrAtualizacaoMonetariaPaga() {
        return vrAtualizacaoMonetariaPaga;
    }

    public void setVrAtualizacaoMonetariaPaga(Double vrAtualizacaoMonetariaPaga) {
        this.vrAtualizacaoMonetariaPaga = vrAtualizacaoMonetariaPaga;
    }

    public Double getVrAtualizacaoMonetariaRecebida() {
        return vrAtualizacaoMonetariaRecebida;
    }

    public void setVrAtualizacaoMonetariaRecebida(Double vrAtualizacaoMonetariaRecebida) {
        this.vrAtualizacaoMonetariaRecebida = vrAtualizacaoMonetariaRecebida;
    }

    public Double getVrConfins() {
        return vrConfins;
    }

    public void setVrConfins(Double vrConfins) {
        this.vrConfins = vrConfins;
    }

    public Double getVrContribSocial() {
        return vrContribSocial;
    }

    public void setVrContribSocial(Double vrContribSocial) {
        this.vrContribSocial = vrContribSocial;
    }

    public Double getVrDesconto() {
        return vrDesconto;
    }

    public void setVrDesconto(Double vrDesconto) {
        this.vrDesconto = vrDesconto;
    }

    public Double getVrDespBancariaPaga() {
        return vrDespBancariaPaga;
    }

    public void setVrDespBancariaPaga(Double vrDespBancariaPaga) {
        this.vrDespBancariaPaga = vrDespBancariaPaga;
    }

    public Double getVrDespBancariaRecebida() {
        return vrDespBancariaRecebida;
    }

    public void setVrDespBancariaRecebida(Double vrDespBancariaRecebida) {
        this.vrDespBancariaRecebida = vrDespBancariaRecebida;
    }

    public Double getVrDespesaCartorioPaga() {
        return vrDespesaCartorioPaga;
    }

    public void setVrDespesaCartorioPaga(Double vrDespesaCartorioPaga) {
        this.vrDespesaCartorioPaga = vrDespesaCartorioPaga;
    }

    public Double getVrDespesaCartorioRecebida() {
        return vrDespesaCartorioRecebida;
    }

    public void setVrDespesaCartorioRecebida(Double vrDespesaCartorioRecebida) {
        this.vrDespesaCartorioRecebida = vrDespesaCartorioRecebida;
    }

    public Double getVrIOFPago() {
        return vrIOFPago;
    }

    public void setVrIOFPago(Double vrIOFPago) {
        this.vrIOFPago = vrIOFPago;
    }

    public Double getVrIOFRecebido() {
        return vrIOFRecebido;
    }

    public void setVrIOFRecebido(Double vrIOFRecebido) {
        this.vrIOFRecebido = vrIOFRecebido;
    }

    public Double getVrIR() {
        return vrIR;
    }

    public void setVrIR(Double vrIR) {
        this.vrIR = vrIR;
    }

    public Double getVrJuros() {
        return vrJuros;
    }

    public void setVrJuros(Double vrJuros) {
        this.vrJuros = vrJuros;
    }

    public Double getVrMulta() {
        return vrMulta;
    }

    public void setVrMulta(Double vrMulta) {
        this.vrMulta = vrMulta;
    }

    public Double getVrPis() {
        return vrPis;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    public Double getVrTaxaCartao() {
        return vrTaxaCartao;
    }

    public void setVrTaxaCartao(Double vrTaxaCartao) {
        this.vrTaxaCartao = vrTaxaCartao;
    }

    public GrupoDeBaixa getGrupoDeBaixa() {
        return grupoDeBaixa;
    }

    public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
        this.grupoDeBaixa = grupoDeBaixa;
    }

    public PlanoContaGerencial getPlanoContaGerencialDesconto() {
        return planoContaGerencialDesconto;
    }

    public void setPlanoContaGerencialDesconto(PlanoContaGerencial planoContaGerencialDesconto) {
        this.planoContaGerencialDesconto = planoContaGerencialDesconto;
    }

    public PlanoContaGerencial getPlanoContaGerencialJuros() {
        return planoContaGerencialJuros;
    }

    public void setPlanoContaGerencialJuros(PlanoContaGerencial planoContaGerencialJuros) {
        this.planoContaGerencialJuros = planoContaGerencialJuros;
    }

    public PlanoContaGerencial getPlanoContaGerencialMulta() {
        return planoContaGerencialMulta;
    }

    public void setPlanoContaGerencialMulta(PlanoContaGerencial planoContaGerencialMulta) {
        this.planoContaGerencialMulta = planoContaGerencialMulta;
    }

    public Double getVrJurosEmbutido() {
        return vrJurosEmbutido;
    }

    public void setVrJurosEmbutido(Double vrJurosEmbutido) {
        this.vrJurosEmbutido = vrJurosEmbutido;
    }

    public Double getVrMultaEmbutido() {
        return vrMultaEmbutido;
    }

    public void setVrMultaEmbutido(Double vrMultaEmbutido) {
        this.vrMultaEmbutido = vrMultaEmbutido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record with a null id equals only itself, even if another record holds the
        // same Titulo.
        if (!(obj instanceof BaixaTitulo) || identificador == null) {
            return false;
        }
        return identificador.equals(((BaixaTitulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the id's hash, so the hash changes when the record is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf gives "null" when there is no Titulo. Otherwise it calls the Titulo's
        // toString, which on a lazy proxy loads the Titulo and needs an open session.
        return String.valueOf(titulo);
    }
}
