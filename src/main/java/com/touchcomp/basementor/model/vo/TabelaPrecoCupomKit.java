/*
 * Maps one row of TABELA_PRECO_CUPOM_KIT as a JPA entity. Each row links a KitProdutos and a
 * TabelaPrecoCupomFiscal to two Double values and owns a list of TabelaPrecoCupomKitItem rows. The
 * item side holds the join column, so this list is the inverse side, and changes reach the
 * database through each item's tabelaPrecoCupomKit reference. Saving, merging or deleting this
 * entity cascades to the items in the list, and an item dropped from the list is deleted.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TABELA_PRECO_CUPOM_KIT")
public class TabelaPrecoCupomKit implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes the provider take one sequence value per insert instead of
     * reserving a block. The id stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_PRECO_CUPOM_KIT")
    @SequenceGenerator(name = "GEN_TABELA_PRECO_CUPOM_KIT", sequenceName = "GEN_TABELA_PRECO_CUPOM_KIT", allocationSize = 1)
    @Column(name = "ID_TABELA_PRECO_CUPOM_KIT")
    private Long identificador;

    /**
     * When adding an item, also call setTabelaPrecoCupomKit(this) on it. mappedBy makes the item's
     * field the owner of ID_TABELA_PRECO_CUPOM_KIT, so an item that only sits in this list gets no
     * value in that column.
     */
    @OneToMany(mappedBy = "tabelaPrecoCupomKit", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TabelaPrecoCupomKitItem> itensTabelaPrecoCPKit = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_KIT_PRODUTOS")
    private KitProdutos kitProdutos;

    private Double valorVenda;

    private Double valorVendaKit;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRECO_CUPOM_FISCAL")
    private TabelaPrecoCupomFiscal tabelaPrecoCupomFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<TabelaPrecoCupomKitItem> getItensTabelaPrecoCPKit() {
        return itensTabelaPrecoCPKit;
    }

    public void setItensTabelaPrecoCPKit(List<TabelaPrecoCupomKitItem> itensTabelaPrecoCPKit) {
        this.itensTabelaPrecoCPKit = itensTabelaPrecoCPKit;
    }

    public KitProdutos getKitProdutos() {
        return kitProdutos;
    }

    public void setKitProdutos(KitProdutos kitProdutos) {
        this.kitProdutos = kitProdutos;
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

    public TabelaPrecoCupomFiscal getTabelaPrecoCupomFiscal() {
        return tabelaPrecoCupomFiscal;
    }

    public void setTabelaPrecoCupomFiscal(TabelaPrecoCupomFiscal tabelaPrecoCupomFiscal) {
        this.tabelaPrecoCupomFiscal = tabelaPrecoCupomFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only when this object has an identificador and it matches the other's. For
        // example, two copies with id 5 loaded in different sessions compare equal, while two
        // unsaved kits with null ids are unequal.
        if (!(obj instanceof TabelaPrecoCupomKit) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoCupomKit) obj).getIdentificador());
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
