/*
 * Maps one line of an OrdemCompra to ITEM_ORDEM_COMPRA as a JPA entity. A line holds the product,
 * unit, conversion factor, quantity, unit and total values, fiscal model, operation nature and
 * cost centre, plus a list of GradeItemOrdemCompra children. The other references are lazy
 * many-to-one joins, and the child list is the only cascading relation. The class stores values
 * without computing any of them. Equality, hashing and the text form all come from identificador.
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
@Table(name = "ITEM_ORDEM_COMPRA")
public class ItemOrdemCompra implements InterfaceVO, Serializable {

    /**
     * The sequence GEN_ITEM_ORDEM_COMPRA provides one id per insert because allocationSize is 1.
     * The id is null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_ORDEM_COMPRA")
    @SequenceGenerator(name = "GEN_ITEM_ORDEM_COMPRA", sequenceName = "GEN_ITEM_ORDEM_COMPRA", allocationSize = 1)
    @Column(name = "ID_ITEM_ORDEM_COMPRA")
    private Long identificador;

    /**
     * This is the inverse side, so each GradeItemOrdemCompra writes the foreign key through its
     * own itemOrdemCompra field, which must point back to this item. Cascade ALL propagates
     * persist, merge and remove, and orphanRemoval deletes a child once it leaves the list. The
     * list starts empty rather than null.
     */
    @OneToMany(mappedBy = "itemOrdemCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeItemOrdemCompra> gradeItemOrdemCompra = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private ModeloFiscal modeloFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    /**
     * nrSequencial is a plain Integer with no uniqueness constraint in this mapping. Numbering the
     * lines within an OrdemCompra is left to the callers.
     */
    private Integer nrSequencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_COMPRA")
    private OrdemCompra ordemCompra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * quantidadeTotal, valorUnitario, valorProduto and valorTotal are independent nullable
     * Doubles. No code here derives one from another.
     */
    private Double quantidadeTotal;

    private Double valorTotal;

    private Double fatorConversao;

    /**
     * itemOrdemCompraLF is a text column of up to 100 characters, not a join to another entity.
     */
    @Column(length = 100)
    private String itemOrdemCompraLF;

    private Double valorUnitario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA")
    private UnidadeMedida unidadeMedida;

    private Double valorProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the live managed list, so changes made through it trigger the cascade and orphan
     * removal.
     */
    public List<GradeItemOrdemCompra> getGradeItemOrdemCompra() {
        return gradeItemOrdemCompra;
    }

    public void setGradeItemOrdemCompra(List<GradeItemOrdemCompra> gradeItemOrdemCompra) {
        this.gradeItemOrdemCompra = gradeItemOrdemCompra;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Integer getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Integer nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public OrdemCompra getOrdemCompra() {
        return ordemCompra;
    }

    public void setOrdemCompra(OrdemCompra ordemCompra) {
        this.ordemCompra = ordemCompra;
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

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public String getItemOrdemCompraLF() {
        return itemOrdemCompraLF;
    }

    public void setItemOrdemCompraLF(String itemOrdemCompraLF) {
        this.itemOrdemCompraLF = itemOrdemCompraLF;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getValorProduto() {
        return valorProduto;
    }

    public void setValorProduto(Double valorProduto) {
        this.valorProduto = valorProduto;
    }

    /**
     * Returns true for the same instance, or for another ItemOrdemCompra with the same non-null
     * identificador. Two unsaved lines are equal only if they are the same object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemOrdemCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemOrdemCompra) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the id is null, so an unsaved line's hash changes once it is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The text is the id, or "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
