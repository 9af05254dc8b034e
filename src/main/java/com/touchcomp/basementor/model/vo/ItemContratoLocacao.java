/*
 * Maps table ITEM_CONTRATO_LOCACAO, a contract item that points lazily to its ContratoLocacao,
 * product, item type and two evaluator rows. It also owns four child collections: assets,
 * functions, classification modules and technical-sheet models. Each collection is mapped by a
 * field on the child, and saves and deletes cascade to the children from this item. A child
 * dropped from its list is deleted as an orphan. Identity, hash and text all come from the
 * sequence-assigned id.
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
@Table(name = "ITEM_CONTRATO_LOCACAO")
public class ItemContratoLocacao implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert fetch one fresh value from GEN_ITEM_CONTRATO_LOCACAO.
     * Until persist the id is null, and equals then matches only the same reference.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONTRATO_LOCACAO")
    @SequenceGenerator(name = "GEN_ITEM_CONTRATO_LOCACAO", sequenceName = "GEN_ITEM_CONTRATO_LOCACAO", allocationSize = 1)
    @Column(name = "ID_ITEM_CONTRATO_LOCACAO")
    private Long identificador;

    /**
     * Both evaluator links are lazy many-to-one columns. The provider may load them only when
     * their getters are first called inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AVALIADOR_EXP_FORMULAS")
    private AvaliadorExpFormulas avaliadorExpFormulas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AVALIADOR_EXPRESSOES")
    private AvaliadorExpressoes avaliadorExpressoes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRATO_LOCACAO")
    private ContratoLocacao contratoLocacao;

    /**
     * mappedBy means the foreign key is written from ContratoLocacaoBem's own itemContratoLocacao
     * field, so each added child must point back to this item or its link is not stored.
     * CascadeType.ALL carries persist, merge and remove down to the children. orphanRemoval
     * deletes a child once it is taken out of the list.
     */
    @OneToMany(mappedBy = "itemContratoLocacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ContratoLocacaoBem> contratoLocacaoBem = new ArrayList<>();

    @OneToMany(mappedBy = "itemContratoLocacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ContratoLocacaoFuncao> contratoLocacaoFuncao = new ArrayList<>();

    /**
     * This collection is mapped by the child's itemContrato field, not itemContratoLocacao, so the
     * back-reference to set on each ContratoLocacaoClassificacaoModulo is itemContrato.
     */
    @OneToMany(mappedBy = "itemContrato", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ContratoLocacaoClassificacaoModulo> itemClassificacaoModulo = new ArrayList<>();

    /**
     * Follows the same owning-side rule: each ModeloFichaTecnicaContratoLocacao must reference
     * this item through its itemContratoLocacao field. Cascade and orphan removal apply as in the
     * other lists.
     */
    @OneToMany(mappedBy = "itemContratoLocacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ModeloFichaTecnicaContratoLocacao> modeloFichaTecnicaContratoLocacao = new ArrayList<>();

    /**
     * The product and the item type are lazy references and are fetched only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ITEM_CONTRATO_LOCACAO")
    private TipoItemContratoLocacao tipoItemContratoLocacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AvaliadorExpFormulas getAvaliadorExpFormulas() {
        return avaliadorExpFormulas;
    }

    public void setAvaliadorExpFormulas(AvaliadorExpFormulas avaliadorExpFormulas) {
        this.avaliadorExpFormulas = avaliadorExpFormulas;
    }

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }

    public ContratoLocacao getContratoLocacao() {
        return contratoLocacao;
    }

    public void setContratoLocacao(ContratoLocacao contratoLocacao) {
        this.contratoLocacao = contratoLocacao;
    }

    /**
     * Returns the list itself, not a copy, so adding to or removing from it is the change that
     * cascade and orphan removal act on at flush.
     */
    public List<ContratoLocacaoBem> getContratoLocacaoBem() {
        return contratoLocacaoBem;
    }

    /**
     * Stores the given list as-is in place of the current one, with no copy and no back-reference
     * update on its elements.
     */
    public void setContratoLocacaoBem(List<ContratoLocacaoBem> contratoLocacaoBem) {
        this.contratoLocacaoBem = contratoLocacaoBem;
    }

    public List<ContratoLocacaoFuncao> getContratoLocacaoFuncao() {
        return contratoLocacaoFuncao;
    }

    public void setContratoLocacaoFuncao(List<ContratoLocacaoFuncao> contratoLocacaoFuncao) {
        this.contratoLocacaoFuncao = contratoLocacaoFuncao;
    }

    public List<ContratoLocacaoClassificacaoModulo> getItemClassificacaoModulo() {
        return itemClassificacaoModulo;
    }

    public void setItemClassificacaoModulo(List<ContratoLocacaoClassificacaoModulo> itemClassificacaoModulo) {
        this.itemClassificacaoModulo = itemClassificacaoModulo;
    }

    public List<ModeloFichaTecnicaContratoLocacao> getModeloFichaTecnicaContratoLocacao() {
        return modeloFichaTecnicaContratoLocacao;
    }

    public void setModeloFichaTecnicaContratoLocacao(List<ModeloFichaTecnicaContratoLocacao> modeloFichaTecnicaContratoLocacao) {
        this.modeloFichaTecnicaContratoLocacao = modeloFichaTecnicaContratoLocacao;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public TipoItemContratoLocacao getTipoItemContratoLocacao() {
        return tipoItemContratoLocacao;
    }

    public void setTipoItemContratoLocacao(TipoItemContratoLocacao tipoItemContratoLocacao) {
        this.tipoItemContratoLocacao = tipoItemContratoLocacao;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal by reference, or else equal when both ids are non-null and the same. Two unsaved
        // items with identical children are still unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemContratoLocacao) || identificador == null) {
            return false;
        }
        // Reading through getIdentificador lets a proxy subclass accepted by instanceof supply its
        // id.
        return identificador.equals(((ItemContratoLocacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes to 0 until the id exists, then to the Long's hash, so the value changes on
        // persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
