/*
 * Persists each item as a row of ITEM_CELULA_COT_VENDAS with a lazy CelulaProdutiva link, two
 * Double amounts and two owned child lists. Both lists write the same column name,
 * ID_ITEM_CELULA_COT_VENDAS, each in its own child table, and both cascade every operation. Saving
 * or deleting the item therefore does the same to its ItemMaterialCelCotVendas and
 * ItemFuncaoCelCotVendas rows. The sequence-generated id decides equals, hashCode and toString.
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

/**
 * A productive cell of a quotation simulation: the hours and value quoted for it, with the
 * materials and functions quoted in it.
 */
@Entity
@Table(name = "ITEM_CELULA_COT_VENDAS")
public class ItemCelulaCotVendas implements InterfaceVO, Serializable {

    /**
     * Takes one value from GEN_ITEM_CELULA_COT_VENDAS per insert and is null before the first
     * save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CELULA_COT_VENDAS")
    @SequenceGenerator(name = "GEN_ITEM_CELULA_COT_VENDAS", sequenceName = "GEN_ITEM_CELULA_COT_VENDAS", allocationSize = 1)
    @Column(name = "ID_ITEM_CELULA_COT_VENDAS")
    private Long identificador;

    /**
     * Loaded only when first read, which must happen inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CELULA_PRODUTIVA")
    private CelulaProdutiva celulaProdutiva;

    private Double horasExecucao;

    private Double valorPrevisto;

    /**
     * With no mappedBy, this list owns the child's ID_ITEM_CELULA_COT_VENDAS column, and
     * orphanRemoval deletes a material row once it is removed from the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_CELULA_COT_VENDAS")
    private List<ItemMaterialCelCotVendas> itemMatCelCotVendas = new ArrayList<>();

    /**
     * Joined by the same column name as the material list, but on ItemFuncaoCelCotVendas rows;
     * cascade and orphan removal work the same way.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_CELULA_COT_VENDAS")
    private List<ItemFuncaoCelCotVendas> itemFunCelCotVendas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public Double getHorasExecucao() {
        return horasExecucao;
    }

    public void setHorasExecucao(Double horasExecucao) {
        this.horasExecucao = horasExecucao;
    }

    public Double getValorPrevisto() {
        return valorPrevisto;
    }

    public void setValorPrevisto(Double valorPrevisto) {
        this.valorPrevisto = valorPrevisto;
    }

    public List<ItemMaterialCelCotVendas> getItemMatCelCotVendas() {
        return itemMatCelCotVendas;
    }

    public void setItemMatCelCotVendas(List<ItemMaterialCelCotVendas> itemMatCelCotVendas) {
        this.itemMatCelCotVendas = itemMatCelCotVendas;
    }

    public List<ItemFuncaoCelCotVendas> getItemFunCelCotVendas() {
        return itemFunCelCotVendas;
    }

    public void setItemFunCelCotVendas(List<ItemFuncaoCelCotVendas> itemFunCelCotVendas) {
        this.itemFunCelCotVendas = itemFunCelCotVendas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved cell, whose id is null, equals only itself.
        if (!(obj instanceof ItemCelulaCotVendas) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCelulaCotVendas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" if unsaved.
        return String.valueOf(identificador);
    }
}
