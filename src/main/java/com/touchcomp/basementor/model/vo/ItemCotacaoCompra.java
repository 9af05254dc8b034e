/*
 * Maps each row of ITEM_COTACAO_COMPRA to a JPA entity holding a quantidade, a dataCadastro
 * timestamp, optional GradeCor and NaturezaOperacao references, and two child lists.
 * FornecedorItemCotacaoCompra rows point back through their own itemCotacaoCompra field.
 * NecessidadeCompra rows are tied by an ID_ITEM_COTACAO_COMPRA column that this side writes. Both
 * lists cascade every operation and delete entries removed from them.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_COTACAO_COMPRA")
public class ItemCotacaoCompra implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert takes one sequence value, and the id is null before
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_COTACAO_COMPRA")
    @SequenceGenerator(name = "GEN_ITEM_COTACAO_COMPRA", sequenceName = "GEN_ITEM_COTACAO_COMPRA", allocationSize = 1)
    @Column(name = "ID_ITEM_COTACAO_COMPRA")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike a DATE column.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * This list is mapped by FornecedorItemCotacaoCompra.itemCotacaoCompra, so that field, not
     * this list, writes the key; set it on each supplier row before saving. Removing an entry here
     * deletes its row.
     */
    @OneToMany(mappedBy = "itemCotacaoCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FornecedorItemCotacaoCompra> fornecedoresItemCotacaoCompra = new ArrayList<>();

    /**
     * GradeCor and NaturezaOperacao are lazy links and are read on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    /**
     * Unidirectional: with no mappedBy, the provider writes ID_ITEM_COTACAO_COMPRA in the
     * NecessidadeCompra table from this list. Adding or removing entries here is what links or
     * unlinks them, and orphanRemoval deletes a removed entry.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_COTACAO_COMPRA")
    private List<NecessidadeCompra> necessidadesCompra = new ArrayList<>();

    /**
     * A Double wrapper, null until set.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public List<FornecedorItemCotacaoCompra> getFornecedoresItemCotacaoCompra() {
        return fornecedoresItemCotacaoCompra;
    }

    public void setFornecedoresItemCotacaoCompra(List<FornecedorItemCotacaoCompra> fornecedoresItemCotacaoCompra) {
        this.fornecedoresItemCotacaoCompra = fornecedoresItemCotacaoCompra;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public List<NecessidadeCompra> getNecessidadesCompra() {
        return necessidadesCompra;
    }

    public void setNecessidadesCompra(List<NecessidadeCompra> necessidadesCompra) {
        this.necessidadesCompra = necessidadesCompra;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An item with no id equals only itself.
        if (!(obj instanceof ItemCotacaoCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCotacaoCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before save and the id's hash after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
