/*
 * Maps one row of TABELA_PRECO_CUPOM_KIT_ITEM, holding two Double values for one ItemKitProd
 * inside a TabelaPrecoCupomKit. It is the owning side of the parent link:
 * ID_TABELA_PRECO_CUPOM_KIT is written from the tabelaPrecoCupomKit field, not from the parent's
 * list. Identity rests on the generated identificador alone.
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
@Table(name = "TABELA_PRECO_CUPOM_KIT_ITEM")
public class TabelaPrecoCupomKitItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_PRECO_CUPOM_KIT_ITEM")
    @SequenceGenerator(name = "GEN_TABELA_PRECO_CUPOM_KIT_ITEM", sequenceName = "GEN_TABELA_PRECO_CUPOM_KIT_ITEM", allocationSize = 1)
    @Column(name = "ID_TABELA_PRECO_CUPOM_KIT_ITEM")
    private Long identificador;

    private Double valorVenda;

    private Double valorVendaKit;

    /**
     * Fetched lazily. Both many-to-one links here may be null, since neither annotation sets
     * optional or nullable to false.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_KIT_PRODUTOS")
    private ItemKitProd itemKitProdutos;

    /**
     * Must point at the same TabelaPrecoCupomKit whose itensTabelaPrecoCPKit list holds this item,
     * because the column is filled only from this field. When the parent is removed, the cascade
     * on its list deletes this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRECO_CUPOM_KIT")
    private TabelaPrecoCupomKit tabelaPrecoCupomKit;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public Double getValorVendaKit() {
        return valorVendaKit;
    }

    public void setValorVendaKit(Double valorVendaKit) {
        this.valorVendaKit = valorVendaKit;
    }

    public ItemKitProd getItemKitProdutos() {
        return itemKitProdutos;
    }

    public void setItemKitProdutos(ItemKitProd itemKitProdutos) {
        this.itemKitProdutos = itemKitProdutos;
    }

    public TabelaPrecoCupomKit getTabelaPrecoCupomKit() {
        return tabelaPrecoCupomKit;
    }

    public void setTabelaPrecoCupomKit(TabelaPrecoCupomKit tabelaPrecoCupomKit) {
        this.tabelaPrecoCupomKit = tabelaPrecoCupomKit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaPrecoCupomKitItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoCupomKitItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while identificador is null and the Long's hash afterwards, so
        // the value changes when the item is first persisted. Put new items into hashed sets only
        // after they have an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
