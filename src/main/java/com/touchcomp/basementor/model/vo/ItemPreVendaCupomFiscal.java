/*
 * Maps a row of ITEM_PRE_VENDA_CUPOM_FISCAL to a JPA entity. Each row holds one line's amounts,
 * quantity and unit value, plus lazy links to a parent PreVendaCupomFiscal, a Produto, a
 * Representante, a TributacaoItemProduto and a Usuario. The class does no arithmetic: the setters
 * store values exactly as given, and nothing here derives valorTotal from valorUnitario,
 * quantidade, valorDesconto or valorAcrescimo. Identity, hashing and the text form depend only on
 * the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "ITEM_PRE_VENDA_CUPOM_FISCAL")
public class ItemPreVendaCupomFiscal implements InterfaceVO, Serializable {

    /**
     * Filled from the GEN_ITEM_PRE_VENDA_CUPOM_FISCAL sequence when the entity is persisted, and
     * null before that unless set by hand. allocationSize 1 makes each insert take exactly one
     * sequence value, with no block of ids held in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PRE_VENDA_CUPOM_FISCAL")
    @SequenceGenerator(name = "GEN_ITEM_PRE_VENDA_CUPOM_FISCAL", sequenceName = "GEN_ITEM_PRE_VENDA_CUPOM_FISCAL", allocationSize = 1)
    @Column(name = "ID_ITEM_PRE_VENDA_CUPOM_FISCAL")
    private Long identificador;

    private Double valorAcrescimo;

    private Double valorDesconto;

    private Double valorTotal;

    private Double percentualDescontoAtacado;

    /**
     * Fetched lazily, so the parent may be a proxy until first accessed, and that first access
     * needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_VENDA_CUPOM_FISCAL")
    private PreVendaCupomFiscal preVendaCupomFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRIBUTACAO_ITEM_PRODUTO")
    private TributacaoItemProduto tributacaoItemProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    private Double valorUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorAcrescimo() {
        return valorAcrescimo;
    }

    public void setValorAcrescimo(Double valorAcrescimo) {
        this.valorAcrescimo = valorAcrescimo;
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

    public Double getPercentualDescontoAtacado() {
        return percentualDescontoAtacado;
    }

    public void setPercentualDescontoAtacado(Double percentualDescontoAtacado) {
        this.percentualDescontoAtacado = percentualDescontoAtacado;
    }

    public PreVendaCupomFiscal getPreVendaCupomFiscal() {
        return preVendaCupomFiscal;
    }

    public void setPreVendaCupomFiscal(PreVendaCupomFiscal preVendaCupomFiscal) {
        this.preVendaCupomFiscal = preVendaCupomFiscal;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public TributacaoItemProduto getTributacaoItemProduto() {
        return tributacaoItemProduto;
    }

    public void setTributacaoItemProduto(TributacaoItemProduto tributacaoItemProduto) {
        this.tributacaoItemProduto = tributacaoItemProduto;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPreVendaCupomFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPreVendaCupomFiscal) obj).getIdentificador());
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
