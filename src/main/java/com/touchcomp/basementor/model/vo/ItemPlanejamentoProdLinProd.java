/*
 * Persisted planning item under a PlanejamentoProdLinhaProd for one GradeCor and a Pessoa in
 * pessoaParceiro. It carries five quantity fields and four child collections:
 * EtiqItemProdutoEmbalagem, ItemPlanProdLinProdGrPedido, ItemPlanProducaoOSLinProd and
 * NecessidadeProducao. Every collection cascades all operations and removes orphans, so saving or
 * deleting the item saves or deletes its children. A child taken out of a list is deleted at
 * flush. Three lists are inverse sides whose child field must point back here, while the
 * ItemPlanProdLinProdGrPedido list writes the child's foreign key itself.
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
@Table(name = "ITEM_PLANE_PROD_LIN_PROD")
public class ItemPlanejamentoProdLinProd implements InterfaceVO, Serializable {

    /**
     * Each insert pulls a single id from the sequence (allocationSize 1).
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PLANE_PROD_LIN_PROD")
    @SequenceGenerator(name = "GEN_ITEM_PLANE_PROD_LIN_PROD", sequenceName = "GEN_ITEM_PLANE_PROD_LIN_PROD", allocationSize = 1)
    @Column(name = "ID_ITEM_PLANE_PROD_LIN_PROD")
    private Long identificador;

    /**
     * Inverse side. EtiqItemProdutoEmbalagem.itemPlanejamentoProdLinProd holds the foreign key, so
     * an element added here without that field set is saved without a link to this item.
     */
    @OneToMany(mappedBy = "itemPlanejamentoProdLinProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EtiqItemProdutoEmbalagem> etiqItemProdutoEmbalagem = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_PLANE_PROD_LIN_PROD")
    private List<ItemPlanProdLinProdGrPedido> gradeItemPedido = new ArrayList<>();

    private Short infManual;

    /**
     * Inverse of ItemPlanProducaoOSLinProd.itemPlanejamentoProducao. Set that field on each entry
     * as well as adding the entry here.
     */
    @OneToMany(mappedBy = "itemPlanejamentoProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPlanProducaoOSLinProd> itemPlanProducaoOS = new ArrayList<>();

    /**
     * Inverse of NecessidadeProducao.itemPlanejProdLinProd, so the child's field supplies the
     * foreign key.
     */
    @OneToMany(mappedBy = "itemPlanejProdLinProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NecessidadeProducao> necessidadeProducao = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_PARCEIRO")
    private Pessoa pessoaParceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANEJAMENTO_PROD_LIN_PROD")
    private PlanejamentoProdLinhaProd planejamentoProdLinProd;

    /**
     * The five quantity fields are independent nullable Doubles. Nothing in this class derives one
     * from the others.
     */
    private Double quantidadeBasePedidos;

    private Double quantidadeEstoque;

    private Double quantidadeInf;

    private Double quantidadeProducao;

    private Double quantidadePtoRessuprimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<EtiqItemProdutoEmbalagem> getEtiqItemProdutoEmbalagem() {
        return etiqItemProdutoEmbalagem;
    }

    public void setEtiqItemProdutoEmbalagem(List<EtiqItemProdutoEmbalagem> etiqItemProdutoEmbalagem) {
        // Swaps in a new list object. The field starts as an empty ArrayList, so a getter returns
        // null only after its setter was given null.
        this.etiqItemProdutoEmbalagem = etiqItemProdutoEmbalagem;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public List<ItemPlanProdLinProdGrPedido> getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(List<ItemPlanProdLinProdGrPedido> gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public Short getInfManual() {
        return infManual;
    }

    public void setInfManual(Short infManual) {
        this.infManual = infManual;
    }

    public List<ItemPlanProducaoOSLinProd> getItemPlanProducaoOS() {
        return itemPlanProducaoOS;
    }

    public void setItemPlanProducaoOS(List<ItemPlanProducaoOSLinProd> itemPlanProducaoOS) {
        this.itemPlanProducaoOS = itemPlanProducaoOS;
    }

    public List<NecessidadeProducao> getNecessidadeProducao() {
        return necessidadeProducao;
    }

    public void setNecessidadeProducao(List<NecessidadeProducao> necessidadeProducao) {
        this.necessidadeProducao = necessidadeProducao;
    }

    public Pessoa getPessoaParceiro() {
        return pessoaParceiro;
    }

    public void setPessoaParceiro(Pessoa pessoaParceiro) {
        this.pessoaParceiro = pessoaParceiro;
    }

    public PlanejamentoProdLinhaProd getPlanejamentoProdLinProd() {
        return planejamentoProdLinProd;
    }

    public void setPlanejamentoProdLinProd(PlanejamentoProdLinhaProd planejamentoProdLinProd) {
        this.planejamentoProdLinProd = planejamentoProdLinProd;
    }

    public Double getQuantidadeBasePedidos() {
        return quantidadeBasePedidos;
    }

    public void setQuantidadeBasePedidos(Double quantidadeBasePedidos) {
        this.quantidadeBasePedidos = quantidadeBasePedidos;
    }

    public Double getQuantidadeEstoque() {
        return quantidadeEstoque;
    }

    public void setQuantidadeEstoque(Double quantidadeEstoque) {
        this.quantidadeEstoque = quantidadeEstoque;
    }

    public Double getQuantidadeInf() {
        return quantidadeInf;
    }

    public void setQuantidadeInf(Double quantidadeInf) {
        this.quantidadeInf = quantidadeInf;
    }

    public Double getQuantidadeProducao() {
        return quantidadeProducao;
    }

    public void setQuantidadeProducao(Double quantidadeProducao) {
        this.quantidadeProducao = quantidadeProducao;
    }

    public Double getQuantidadePtoRessuprimento() {
        return quantidadePtoRessuprimento;
    }

    public void setQuantidadePtoRessuprimento(Double quantidadePtoRessuprimento) {
        this.quantidadePtoRessuprimento = quantidadePtoRessuprimento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved items, with a null identificador, equal only themselves. hashCode gives 0 for
        // all of them.
        if (!(obj instanceof ItemPlanejamentoProdLinProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPlanejamentoProdLinProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Id as text, or "null" before persistence.
        return String.valueOf(identificador);
    }
}
