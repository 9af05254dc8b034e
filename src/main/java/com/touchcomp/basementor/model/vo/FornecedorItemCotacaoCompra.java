/*
 * Maps table FORNE_ITEM_COTACAO_COMPRA as a JPA entity that records a set of cost, discount and
 * price figures for one ItemCotacaoCompra. Alongside the figures it holds a delivery term, two
 * Short flags and lazily referenced payment conditions, supplier billing unit and fiscal model.
 * The class has no logic beyond getters and setters. Every numeric field is a boxed wrapper, so
 * any of them may be null and callers must check before unboxing. Identity rests solely on the
 * sequence-generated identificador, which equals, hashCode and toString all read.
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
@Table(name = "FORNE_ITEM_COTACAO_COMPRA")
public class FornecedorItemCotacaoCompra implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FORNE_ITEM_COTACAO_COMPRA")
    @SequenceGenerator(name = "GEN_FORNE_ITEM_COTACAO_COMPRA", sequenceName = "GEN_FORNE_ITEM_COTACAO_COMPRA", allocationSize = 1)
    @Column(name = "ID_FORNE_ITEM_COTACAO_COMPRA")
    private Long identificador;

    /**
     * LAZY is a fetch hint: the referenced CondicoesPagamento may be read from the database only
     * when this field is first accessed rather than together with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    private Double custoMedio;

    private Double menorCusto;

    private Long prazoEntrega;

    /**
     * The setter accepts any Short, including null; this class gives the flag no fixed set of
     * values.
     */
    private Short selecionado;

    private Double ultimoCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FATUR_FORNECEDOR")
    private UnidadeFatFornecedor unidadeFaturamentoFornecedor;

    private Double valorCusto;

    private Double valorDesconto;

    private Double valorUnitario;

    /**
     * Stored independently of justficativaAquisicaoPreferencial: nothing in this class requires a
     * justification when this flag is set, or clears one when it is unset.
     */
    private Short aquisicaoPreferencial;

    /**
     * TIMESTAMP keeps both the date and the time of day of the registration value.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * This table holds the ID_ITEM_COTACAO_COMPRA foreign key, so setting this field is what links
     * the row to its quotation item when it is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_COTACAO_COMPRA")
    private ItemCotacaoCompra itemCotacaoCompra;

    /**
     * The column name differs from the field name. Native SQL must use
     * JUSTF_AQUISICAO_PREFERENCIAL, while JPQL uses the field name exactly as spelled here; length
     * 100 applies to generated DDL.
     */
    @Column(name = "JUSTF_AQUISICAO_PREFERENCIAL", length = 100)
    private String justficativaAquisicaoPreferencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private ModeloFiscal modeloFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Double getCustoMedio() {
        return custoMedio;
    }

    public void setCustoMedio(Double custoMedio) {
        this.custoMedio = custoMedio;
    }

    public Double getMenorCusto() {
        return menorCusto;
    }

    public void setMenorCusto(Double menorCusto) {
        this.menorCusto = menorCusto;
    }

    public Long getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(Long prazoEntrega) {
        this.prazoEntrega = prazoEntrega;
    }

    public Short getSelecionado() {
        return selecionado;
    }

    public void setSelecionado(Short selecionado) {
        this.selecionado = selecionado;
    }

    public Double getUltimoCusto() {
        return ultimoCusto;
    }

    public void setUltimoCusto(Double ultimoCusto) {
        this.ultimoCusto = ultimoCusto;
    }

    public UnidadeFatFornecedor getUnidadeFaturamentoFornecedor() {
        return unidadeFaturamentoFornecedor;
    }

    public void setUnidadeFaturamentoFornecedor(UnidadeFatFornecedor unidadeFaturamentoFornecedor) {
        this.unidadeFaturamentoFornecedor = unidadeFaturamentoFornecedor;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Short getAquisicaoPreferencial() {
        return aquisicaoPreferencial;
    }

    public void setAquisicaoPreferencial(Short aquisicaoPreferencial) {
        this.aquisicaoPreferencial = aquisicaoPreferencial;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public ItemCotacaoCompra getItemCotacaoCompra() {
        return itemCotacaoCompra;
    }

    public void setItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra) {
        this.itemCotacaoCompra = itemCotacaoCompra;
    }

    public String getJustficativaAquisicaoPreferencial() {
        return justficativaAquisicaoPreferencial;
    }

    public void setJustficativaAquisicaoPreferencial(String justficativaAquisicaoPreferencial) {
        this.justficativaAquisicaoPreferencial = justficativaAquisicaoPreferencial;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    /**
     * Follows the same identifier-only rule as the other entities: it is true for the same object,
     * otherwise it is true only when this identificador is non-null and equal to the other's.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FornecedorItemCotacaoCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((FornecedorItemCotacaoCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal identifiers give equal hashes, and every unsaved instance
        // hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the identifier, so an unsaved entity prints the text "null".
        return String.valueOf(identificador);
    }
}
