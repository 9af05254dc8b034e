/*
 * Maps one row of ITEM_PEDIDO_COMERCIO as a JPA entity: a numbered line of a PedidoComercio with
 * its product, grade colour, batch, stock centre, sales representative and users, plus quantity,
 * unit price, discount, surcharge, commission and total figures. The class only stores these
 * values; none is derived from another here, so callers must keep totals, percentages and amounts
 * consistent when they set them. Identity rests only on the database id, as in equals, hashCode
 * and toString below.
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
@Table(name = "ITEM_PEDIDO_COMERCIO")
public class ItemPedidoComercio implements InterfaceVO, Serializable {

    /**
     * Filled from the sequence GEN_ITEM_PEDIDO_COMERCIO one value per insert (allocationSize 1);
     * null until the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PEDIDO_COMERCIO")
    @SequenceGenerator(name = "GEN_ITEM_PEDIDO_COMERCIO", sequenceName = "GEN_ITEM_PEDIDO_COMERCIO", allocationSize = 1)
    @Column(name = "ID_ITEM_PEDIDO_COMERCIO")
    private Long identificador;

    /**
     * Every many-to-one reference in this class is lazy, so reading it loads the linked row on
     * first access and needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    /**
     * Only the calendar date is stored; any time-of-day part in the Date is dropped when the row
     * is written.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimentacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Held as a nullable Short, not a boolean; the shown code puts no limit on its values, and the
     * same applies to movimentarEstoque, tipoAcrescimo, tipoDesconto, acrescimoItem and
     * descontoItem.
     */
    private Short itemCancelado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    /**
     * Large object column, so the text is not bound by a length limit set here.
     */
    @Lob
    private String motivoCancelamento;

    private Short movimentarEstoque;

    /**
     * Item position within the order as given by the caller; nothing in this class assigns it or
     * checks it for gaps or duplicates.
     */
    private Integer nrItemPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO_COMERCIO")
    private PedidoComercio pedidoComercio;

    /**
     * Percentages and money values are binary Doubles, so sums can carry small rounding errors
     * (0.1 + 0.2 gives 0.30000000000000004); compare or round with that in mind. All may be null.
     */
    private Double percAcrescimo;

    private Double percComissao;

    private Double percentualDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    private Double quantidadeTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    private Short tipoAcrescimo;

    private Short tipoDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    private Double valorAcrescimo;

    private Double valorComissao;

    private Double valorDesconto;

    private Double valorTotal;

    private Double valorTotalBruto;

    private Double valorUnitario;

    private Short acrescimoItem;

    private Short descontoItem;

    /**
     * Separate from usuario: it uses its own column ID_USUARIO_CANCELAMENTO, so the two users can
     * differ.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_CANCELAMENTO")
    private com.touchcomp.basementor.model.vo.Usuario usuarioCancelamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    /**
     * Stores the caller's Date object itself, so changing that object later also changes this
     * field.
     */
    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Short getItemCancelado() {
        return itemCancelado;
    }

    public void setItemCancelado(Short itemCancelado) {
        this.itemCancelado = itemCancelado;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public Short getMovimentarEstoque() {
        return movimentarEstoque;
    }

    public void setMovimentarEstoque(Short movimentarEstoque) {
        this.movimentarEstoque = movimentarEstoque;
    }

    public Integer getNrItemPedido() {
        return nrItemPedido;
    }

    public void setNrItemPedido(Integer nrItemPedido) {
        this.nrItemPedido = nrItemPedido;
    }

    public PedidoComercio getPedidoComercio() {
        return pedidoComercio;
    }

    public void setPedidoComercio(PedidoComercio pedidoComercio) {
        this.pedidoComercio = pedidoComercio;
    }

    public Double getPercAcrescimo() {
        return percAcrescimo;
    }

    public void setPercAcrescimo(Double percAcrescimo) {
        this.percAcrescimo = percAcrescimo;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Double getPercentualDesconto() {
        return percentualDesconto;
    }

    public void setPercentualDesconto(Double percentualDesconto) {
        this.percentualDesconto = percentualDesconto;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Short getTipoAcrescimo() {
        return tipoAcrescimo;
    }

    public void setTipoAcrescimo(Short tipoAcrescimo) {
        this.tipoAcrescimo = tipoAcrescimo;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Double getValorAcrescimo() {
        return valorAcrescimo;
    }

    public void setValorAcrescimo(Double valorAcrescimo) {
        this.valorAcrescimo = valorAcrescimo;
    }

    public Double getValorComissao() {
        return valorComissao;
    }

    public void setValorComissao(Double valorComissao) {
        this.valorComissao = valorComissao;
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

    public Double getValorTotalBruto() {
        return valorTotalBruto;
    }

    public void setValorTotalBruto(Double valorTotalBruto) {
        this.valorTotalBruto = valorTotalBruto;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Short getAcrescimoItem() {
        return acrescimoItem;
    }

    public void setAcrescimoItem(Short acrescimoItem) {
        this.acrescimoItem = acrescimoItem;
    }

    public Short getDescontoItem() {
        return descontoItem;
    }

    public void setDescontoItem(Short descontoItem) {
        this.descontoItem = descontoItem;
    }

    public com.touchcomp.basementor.model.vo.Usuario getUsuarioCancelamento() {
        return usuarioCancelamento;
    }

    public void setUsuarioCancelamento(com.touchcomp.basementor.model.vo.Usuario usuarioCancelamento) {
        this.usuarioCancelamento = usuarioCancelamento;
    }

    /**
     * Equal when the same object, or when both hold the same non-null id; instanceof lets a lazy
     * proxy subclass match and the other id is read through its getter. Two unsaved items are
     * never equal unless identical.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPedidoComercio) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPedidoComercio) obj).getIdentificador());
    }

    /**
     * Hash is 0 while the id is null and moves to the id's hash once persisted, so add items to
     * hash-based collections only after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the id, or "null" when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
