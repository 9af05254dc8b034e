/*
 * Stores one Produto entry of a TabelaPrecoCupomFiscal in TABE_PREC_CUPOM_FISCA_PRODU. The entry
 * has its own valorCusto, valorVenda and valorAnterior, three percentage fields, an ativo flag and
 * a vOClass string. Rows are elements of the parent's produtos list, which is mapped by
 * tabPrecoCupomFiscal here. That field owns ID_TAB_PRECO_CUPOM_FISCAL and must be set when a
 * product is added. Every numeric field starts as null, and this class neither derives nor checks
 * any value, so prices and percentages are kept exactly as callers set them.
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
@Table(name = "TABE_PREC_CUPOM_FISCA_PRODU")
public class TabelaPrecoCupomFiscalProduto implements InterfaceVO, Serializable {

    /**
     * One value per insert from GEN_TABE_PREC_CUPOM_FISCA_PRODU, because allocationSize 1 disables
     * pre-allocation.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABE_PREC_CUPOM_FISCA_PRODU")
    @SequenceGenerator(name = "GEN_TABE_PREC_CUPOM_FISCA_PRODU", sequenceName = "GEN_TABE_PREC_CUPOM_FISCA_PRODU", allocationSize = 1)
    @Column(name = "ID_TABE_PREC_CUPOM_FISCA_PRODU")
    private Long identificador;

    private Short ativo;

    private Double percAcrescimo;

    private Double percComissao;

    private Double percDesconto;

    /**
     * Lazy link through ID_PRODUTO. The Produto is fetched on first access, which needs the
     * persistence context that loaded this row still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * The mapping annotations sit on fields, which makes the provider use field access. So the
     * column comes from the field name vOClass, not from the getVOClass accessor, and renaming the
     * field changes the mapped column.
     */
    @Column(length = 100)
    private String vOClass;

    /**
     * Holds whatever the caller sets. No code here copies valorVenda into it when the price
     * changes.
     */
    private Double valorAnterior;

    private Double valorCusto;

    private Double valorVenda;

    /**
     * Owning side of the parent's produtos list. Removing a product from that list deletes this
     * row through orphanRemoval, while clearing this field alone stores the row unlinked.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TAB_PRECO_CUPOM_FISCAL")
    private TabelaPrecoCupomFiscal tabPrecoCupomFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public Double getValorAnterior() {
        return valorAnterior;
    }

    public void setValorAnterior(Double valorAnterior) {
        this.valorAnterior = valorAnterior;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public TabelaPrecoCupomFiscal getTabPrecoCupomFiscal() {
        return tabPrecoCupomFiscal;
    }

    public void setTabPrecoCupomFiscal(TabelaPrecoCupomFiscal tabPrecoCupomFiscal) {
        this.tabPrecoCupomFiscal = tabPrecoCupomFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances are equal only to themselves. Saved instances compare by
        // identificador, ignoring the product and the prices.
        if (!(obj instanceof TabelaPrecoCupomFiscalProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoCupomFiscalProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 before the first insert and the Long hash of the id afterwards, so the value
        // shifts once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identificador, or the text null if the row has not been saved.
        return String.valueOf(identificador);
    }
}
