/*
 * Maps one row of PLANEJ_VENDAS_PROD_ITENS, an item under a PlanejVendasProd, that pairs a
 * GradeCor with planned quantities, capacity figures, costs, margins and sale values. All of these
 * are plain Double columns filled through setters. The class derives none of them from another, so
 * each keeps exactly what its setter last received. The planejamentoVendasProd reference holds the
 * foreign key that the parent's itens list is mapped by, and equality uses only the
 * sequence-assigned identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PLANEJ_VENDAS_PROD_ITENS")
public class PlanejVendasProdItens implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence call per inserted item, with no preallocated block of
     * ids.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLANEJ_VENDAS_PROD_ITENS")
    @SequenceGenerator(name = "GEN_PLANEJ_VENDAS_PROD_ITENS", sequenceName = "GEN_PLANEJ_VENDAS_PROD_ITENS", allocationSize = 1)
    @Column(name = "ID_PLANEJ_VENDAS_PROD_ITENS")
    private Long identificador;

    /**
     * These are Double wrappers, not primitives, so an unset figure stays null and is stored as
     * NULL rather than 0. Code that sums or compares these fields has to allow for null.
     */
    private Double capacidadeProdutivaTotal;

    private Double capacidadeProdutivaUtilizada;

    /**
     * Lazy reference to a GradeCor, read on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Large text column with no declared length.
     */
    @Lob
    private String observacao;

    /**
     * Setting one of these quantity fields never updates another. For example, changing
     * quantidadePlanVendaPed leaves quantidadePlanVendaTotal as it was.
     */
    private Double quantidadePlanProducao;

    private Double quantidadePlanVendaMan;

    private Double quantidadePlanVendaPed;

    private Double quantidadePlanVendaTotal;

    /**
     * The cost, margin and sale values are likewise independent stored numbers. With
     * valorVendaUnit 10 and quantidadePlanVendaTotal 5, valorTotalVenda still holds whatever was
     * last set, not 50.
     */
    private Double valorCustoPrMedio;

    private Double valorCustoUltCusto;

    private Double valorDifMargemPrMedio;

    private Double valorDifMargemTotal;

    private Double valorMargemPrMedio;

    private Double valorMargemUltCusto;

    private Double valorTotalVenda;

    private Double valorVendaUnit;

    /**
     * This is the owning side of the link to the parent plan, stored in
     * ID_PLANEJAMENTO_VENDAS_PROD, and the parent's itens list is mapped by this field. An item
     * added to that list without setting this reference is saved with no parent through the
     * cascade.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANEJAMENTO_VENDAS_PROD")
    private PlanejVendasProd planejamentoVendasProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getCapacidadeProdutivaTotal() {
        return capacidadeProdutivaTotal;
    }

    public void setCapacidadeProdutivaTotal(Double capacidadeProdutivaTotal) {
        this.capacidadeProdutivaTotal = capacidadeProdutivaTotal;
    }

    public Double getCapacidadeProdutivaUtilizada() {
        return capacidadeProdutivaUtilizada;
    }

    public void setCapacidadeProdutivaUtilizada(Double capacidadeProdutivaUtilizada) {
        this.capacidadeProdutivaUtilizada = capacidadeProdutivaUtilizada;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getQuantidadePlanProducao() {
        return quantidadePlanProducao;
    }

    public void setQuantidadePlanProducao(Double quantidadePlanProducao) {
        this.quantidadePlanProducao = quantidadePlanProducao;
    }

    public Double getQuantidadePlanVendaMan() {
        return quantidadePlanVendaMan;
    }

    public void setQuantidadePlanVendaMan(Double quantidadePlanVendaMan) {
        this.quantidadePlanVendaMan = quantidadePlanVendaMan;
    }

    public Double getQuantidadePlanVendaPed() {
        return quantidadePlanVendaPed;
    }

    public void setQuantidadePlanVendaPed(Double quantidadePlanVendaPed) {
        this.quantidadePlanVendaPed = quantidadePlanVendaPed;
    }

    public Double getQuantidadePlanVendaTotal() {
        return quantidadePlanVendaTotal;
    }

    public void setQuantidadePlanVendaTotal(Double quantidadePlanVendaTotal) {
        this.quantidadePlanVendaTotal = quantidadePlanVendaTotal;
    }

    public Double getValorCustoPrMedio() {
        return valorCustoPrMedio;
    }

    public void setValorCustoPrMedio(Double valorCustoPrMedio) {
        this.valorCustoPrMedio = valorCustoPrMedio;
    }

    public Double getValorCustoUltCusto() {
        return valorCustoUltCusto;
    }

    public void setValorCustoUltCusto(Double valorCustoUltCusto) {
        this.valorCustoUltCusto = valorCustoUltCusto;
    }

    public Double getValorDifMargemPrMedio() {
        return valorDifMargemPrMedio;
    }

    public void setValorDifMargemPrMedio(Double valorDifMargemPrMedio) {
        this.valorDifMargemPrMedio = valorDifMargemPrMedio;
    }

    public Double getValorDifMargemTotal() {
        return valorDifMargemTotal;
    }

    public void setValorDifMargemTotal(Double valorDifMargemTotal) {
        this.valorDifMargemTotal = valorDifMargemTotal;
    }

    public Double getValorMargemPrMedio() {
        return valorMargemPrMedio;
    }

    public void setValorMargemPrMedio(Double valorMargemPrMedio) {
        this.valorMargemPrMedio = valorMargemPrMedio;
    }

    public Double getValorMargemUltCusto() {
        return valorMargemUltCusto;
    }

    public void setValorMargemUltCusto(Double valorMargemUltCusto) {
        this.valorMargemUltCusto = valorMargemUltCusto;
    }

    public Double getValorTotalVenda() {
        return valorTotalVenda;
    }

    public void setValorTotalVenda(Double valorTotalVenda) {
        this.valorTotalVenda = valorTotalVenda;
    }

    public Double getValorVendaUnit() {
        return valorVendaUnit;
    }

    public void setValorVendaUnit(Double valorVendaUnit) {
        this.valorVendaUnit = valorVendaUnit;
    }

    public PlanejVendasProd getPlanejamentoVendasProd() {
        return planejamentoVendasProd;
    }

    public void setPlanejamentoVendasProd(PlanejVendasProd planejamentoVendasProd) {
        this.planejamentoVendasProd = planejamentoVendasProd;
    }

    /**
     * Returns true for this same object, or for an instance of this type with an equal non-null
     * identificador. An unsaved item is equal only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanejVendasProdItens) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlanejVendasProdItens) obj).getIdentificador());
    }

    /**
     * Returns 0 while identificador is null, so the hash changes when the item is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or the text "null" before the item is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
