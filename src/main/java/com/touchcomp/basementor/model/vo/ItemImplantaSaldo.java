/*
 * Maps one row of ITEM_IMPLANTA_SALDO: a Produto, its UnidadeMedida and CentroEstoque, the parent
 * ImplantacaoSaldos and a total quantity, plus an owned list of GradeItemImpSaldo rows. The child
 * list is the inverse side, so each GradeItemImpSaldo writes the link through its
 * itemImplantaSaldo field, while saving and deleting cascade from here. Accessors only store and
 * return; quantidadeTotal is stored as set and is not summed from the list here.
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
@Table(name = "ITEM_IMPLANTA_SALDO")
public class ItemImplantaSaldo implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert (allocationSize 1); null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_IMPLANTA_SALDO")
    @SequenceGenerator(name = "GEN_ITEM_IMPLANTA_SALDO", sequenceName = "GEN_ITEM_IMPLANTA_SALDO", allocationSize = 1)
    @Column(name = "ID_ITEM_IMPLANTA_SALDO")
    private Long identificador;

    /**
     * Lazy many-to-one; the CentroEstoque row loads on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    /**
     * Inverse side: itemImplantaSaldo must be set on each GradeItemImpSaldo added, or its foreign
     * key is not written. Cascade ALL persists and removes the grade items with this item, and
     * orphan removal deletes any dropped from the list.
     */
    @OneToMany(mappedBy = "itemImplantaSaldo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeItemImpSaldo> gradeItem = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_IMPLANTA_SALDOS")
    private ImplantacaoSaldos implantacaoSaldos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    private Double quantidadeTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA")
    private UnidadeMedida unidadeMedida;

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

    /**
     * Returns the live managed list, not a copy.
     */
    public List<GradeItemImpSaldo> getGradeItem() {
        return gradeItem;
    }

    public void setGradeItem(List<GradeItemImpSaldo> gradeItem) {
        this.gradeItem = gradeItem;
    }

    public ImplantacaoSaldos getImplantacaoSaldos() {
        return implantacaoSaldos;
    }

    public void setImplantacaoSaldos(ImplantacaoSaldos implantacaoSaldos) {
        this.implantacaoSaldos = implantacaoSaldos;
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

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means equal only to itself.
        if (!(obj instanceof ItemImplantaSaldo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemImplantaSaldo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until saved, then e.g. 55 for id 55.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
