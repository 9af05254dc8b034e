/*
 * Maps each row of ITEM_COTACAO_VENDAS to a JPA entity with lazy links to a Produto and an
 * AnalisePrVendaProd. It holds the Double amounts quantidadeTotal, valorUnitario,
 * valorTotalComImpostos and percComissao, plus three owned child lists. Each list is a
 * unidirectional one-to-many keyed by ID_ITEM_COTACAO_VENDAS in the child table, so this entity
 * alone links or unlinks children, and saving or deleting it does the same to them. No method here
 * computes one amount from the others.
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
@Table(name = "ITEM_COTACAO_VENDAS")
public class ItemCotacaoVendas implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert takes one sequence value, and the id is null before
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_COTACAO_VENDAS")
    @SequenceGenerator(name = "GEN_ITEM_COTACAO_VENDAS", sequenceName = "GEN_ITEM_COTACAO_VENDAS", allocationSize = 1)
    @Column(name = "ID_ITEM_COTACAO_VENDAS")
    private Long identificador;

    /**
     * The field name differs from its type: the AnalisePrVendaProd is stored through
     * ID_ANALISE_PRECO_VENDA and loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ANALISE_PRECO_VENDA")
    private AnalisePrVendaProd analisePrecoVenda;

    /**
     * The four Double amounts start null and are stored as set; nothing here ties
     * valorTotalComImpostos to quantidadeTotal or valorUnitario.
     */
    private Double percComissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    private Double quantidadeTotal;

    private Double valorTotalComImpostos;

    private Double valorUnitario;

    /**
     * With cascade ALL and orphanRemoval, removing an entry from the grade list deletes that
     * GradeItemCotVendas row when changes are flushed.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_COTACAO_VENDAS")
    private List<GradeItemCotVendas> grade = new ArrayList<>();

    /**
     * Uses the same key column name as the grade list, applied to the ItemCelulaCotVendas rows. It
     * starts empty, so getCelulas returns a list unless a setter passes null.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_COTACAO_VENDAS")
    private List<ItemCelulaCotVendas> celulas = new ArrayList<>();

    /**
     * Cascades every operation to its ItemCotacaoVendasModFichaTecnica rows. On a new item the
     * list is empty, not null.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_COTACAO_VENDAS")
    private List<ItemCotacaoVendasModFichaTecnica> fichasTecnicas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AnalisePrVendaProd getAnalisePrecoVenda() {
        return analisePrecoVenda;
    }

    public void setAnalisePrecoVenda(AnalisePrVendaProd analisePrecoVenda) {
        this.analisePrecoVenda = analisePrecoVenda;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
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

    public Double getValorTotalComImpostos() {
        return valorTotalComImpostos;
    }

    public void setValorTotalComImpostos(Double valorTotalComImpostos) {
        this.valorTotalComImpostos = valorTotalComImpostos;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public List<GradeItemCotVendas> getGrade() {
        return grade;
    }

    public void setGrade(List<GradeItemCotVendas> grade) {
        this.grade = grade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the item equal only to itself.
        if (!(obj instanceof ItemCotacaoVendas) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCotacaoVendas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the first save and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Returns the mapped list itself, not a copy, so changes made through it are what the provider
     * saves; the same holds for getFichasTecnicas.
     */
    public List<ItemCelulaCotVendas> getCelulas() {
        return celulas;
    }

    public void setCelulas(List<ItemCelulaCotVendas> celulas) {
        this.celulas = celulas;
    }

    public List<ItemCotacaoVendasModFichaTecnica> getFichasTecnicas() {
        return fichasTecnicas;
    }

    public void setFichasTecnicas(List<ItemCotacaoVendasModFichaTecnica> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }
}
