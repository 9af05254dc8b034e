/*
 * Stores one line of a Requisicao in ITEM_REQUISICAO: a Produto with a free-text produtoOriginal,
 * a quantidadeTotal, CentroCusto and CentroEstoque links, the PlanoConta in planoContaDeb, and
 * valorPrecoMedioCont. GradeItemRequisicao rows are reached through a cascading list, and each
 * child holds the foreign key back to this line. Saving or removing the line carries its grade
 * rows along. Equality and hashing use only the generated id.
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
@Table(name = "ITEM_REQUISICAO")
public class ItemRequisicao implements InterfaceVO, Serializable {

    /**
     * One value from GEN_ITEM_REQUISICAO per insert; the value is null before persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REQUISICAO")
    @SequenceGenerator(name = "GEN_ITEM_REQUISICAO", sequenceName = "GEN_ITEM_REQUISICAO", allocationSize = 1)
    @Column(name = "ID_ITEM_REQUISICAO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    /**
     * GradeItemRequisicao.itemRequisicao holds the foreign key, so each child must have that field
     * set to this line or it is saved unlinked. Cascade ALL persists, merges and removes children
     * with the line, and orphanRemoval deletes a child's row once it leaves the list.
     */
    @OneToMany(mappedBy = "itemRequisicao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeItemRequisicao> gradeItemRequisicao = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * Plain text of up to 100 characters, kept apart from the produto link; nothing here keeps the
     * two in step.
     */
    @Column(length = 100)
    private String produtoOriginal;

    /**
     * Stored as given; nothing in this class adds up the grade rows into this value.
     */
    private Double quantidadeTotal;

    /**
     * This is the only mapped tie from the line to its Requisicao, written through ID_REQUISICAO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REQUISICAO")
    private Requisicao requisicao;

    /**
     * Lazy link stored in ID_PLANO_CONTA_DEB; null leaves that column empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEB")
    private PlanoConta planoContaDeb;

    /**
     * Nullable amount stored as given and not computed here.
     */
    private Double valorPrecoMedioCont;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public List<GradeItemRequisicao> getGradeItemRequisicao() {
        return gradeItemRequisicao;
    }

    /**
     * Replaces the list reference; each element of the new list must point back to this line
     * through its itemRequisicao field.
     */
    public void setGradeItemRequisicao(List<GradeItemRequisicao> gradeItemRequisicao) {
        this.gradeItemRequisicao = gradeItemRequisicao;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public String getProdutoOriginal() {
        return produtoOriginal;
    }

    public void setProdutoOriginal(String produtoOriginal) {
        this.produtoOriginal = produtoOriginal;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public PlanoConta getPlanoContaDeb() {
        return planoContaDeb;
    }

    public void setPlanoContaDeb(PlanoConta planoContaDeb) {
        this.planoContaDeb = planoContaDeb;
    }

    public Double getValorPrecoMedioCont() {
        return valorPrecoMedioCont;
    }

    public void setValorPrecoMedioCont(Double valorPrecoMedioCont) {
        this.valorPrecoMedioCont = valorPrecoMedioCont;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for null, other classes and unsaved lines, so two new lines for the same
        // product differ.
        if (!(obj instanceof ItemRequisicao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemRequisicao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and changes once the id is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, for example 3 becomes "3", or the word null before saving.
        return String.valueOf(identificador);
    }
}
