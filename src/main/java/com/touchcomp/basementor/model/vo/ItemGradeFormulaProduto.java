/*
 * Maps one row of the ITEM_GRADE_FORMULA_PRODUTO table as a JPA entity. Dimensions and quantities
 * are nullable Doubles and flags are Shorts. It has lazy many-to-one links to GradeCor (twice, on
 * separate columns), ConversorExpressoesDinamico, NaturezaRequisicao and the parent
 * GradeFormulaProduto, plus an owned list of ItemGradeFormulaProdutoSubstituto rows. Accessors
 * only store and return; no method derives or checks a value. Identity rests solely on the
 * sequence-assigned identificador, so equals, hashCode and toString change behaviour once the
 * entity is persisted.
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
@Table(name = "ITEM_GRADE_FORMULA_PRODUTO")
public class ItemGradeFormulaProduto implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from the GEN_ITEM_GRADE_FORMULA_PRODUTO sequence because
     * allocationSize is 1, so no block of ids is cached and the id stays null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_GRADE_FORMULA_PRODUTO")
    @SequenceGenerator(name = "GEN_ITEM_GRADE_FORMULA_PRODUTO", sequenceName = "GEN_ITEM_GRADE_FORMULA_PRODUTO", allocationSize = 1)
    @Column(name = "ID_ITEM_GRADE_FORMULA_PRODUTO")
    private Long identificador;

    /**
     * Numeric fields use the Double wrapper so a database NULL stays null instead of becoming 0.0;
     * unboxing a null value throws NullPointerException.
     */
    private Double altura;

    @Column(length = 100)
    private String codReferencia;

    private Double comprimento;

    /**
     * Lazy many-to-one: the ConversorExpressoesDinamico row is fetched on first access rather than
     * with this row, so read it while the persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVERSOR_EXPRE_DINAMICO")
    private ConversorExpressoesDinamico conversorExpressoesDinamico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Second GradeCor reference on its own column, independent of gradeCor; either may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR_SUBSTITUTO")
    private com.touchcomp.basementor.model.vo.GradeCor gradeCorSubstituto;

    private Short indice;

    /**
     * Unidirectional one-to-many: the ID_ITEM_GRADE_FORMULA_PRODUTO foreign key lives in the
     * substitute table and is written from this side. With cascade ALL, persisting, merging or
     * removing this item does the same to every substitute, and orphan removal deletes any
     * substitute dropped from the list at flush. A new instance starts with an empty list, not
     * null.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_GRADE_FORMULA_PRODUTO")
    private List<ItemGradeFormulaProdutoSubstituto> itensSubstitutos = new ArrayList<>();

    private Double largura;

    private Short naoRequisitarAutomatico;

    private Short naoUtilizarPesagem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_REQUISICAO")
    private NaturezaRequisicao naturezaRequisicao;

    private Double percAdicional;

    private Double qtdReferencia;

    private Double quantidade;

    private Double volume;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_FORMULA_PRODUTO")
    private GradeFormulaProduto gradeFormulaProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    public String getCodReferencia() {
        return codReferencia;
    }

    public void setCodReferencia(String codReferencia) {
        this.codReferencia = codReferencia;
    }

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
    }

    public ConversorExpressoesDinamico getConversorExpressoesDinamico() {
        return conversorExpressoesDinamico;
    }

    public void setConversorExpressoesDinamico(ConversorExpressoesDinamico conversorExpressoesDinamico) {
        this.conversorExpressoesDinamico = conversorExpressoesDinamico;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public com.touchcomp.basementor.model.vo.GradeCor getGradeCorSubstituto() {
        return gradeCorSubstituto;
    }

    public void setGradeCorSubstituto(com.touchcomp.basementor.model.vo.GradeCor gradeCorSubstituto) {
        this.gradeCorSubstituto = gradeCorSubstituto;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    /**
     * Returns the live managed list, not a copy; adds and removals through it are what the cascade
     * and orphan removal act on.
     */
    public List<ItemGradeFormulaProdutoSubstituto> getItensSubstitutos() {
        return itensSubstitutos;
    }

    public void setItensSubstitutos(List<ItemGradeFormulaProdutoSubstituto> itensSubstitutos) {
        this.itensSubstitutos = itensSubstitutos;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public Short getNaoRequisitarAutomatico() {
        return naoRequisitarAutomatico;
    }

    public void setNaoRequisitarAutomatico(Short naoRequisitarAutomatico) {
        this.naoRequisitarAutomatico = naoRequisitarAutomatico;
    }

    public Short getNaoUtilizarPesagem() {
        return naoUtilizarPesagem;
    }

    public void setNaoUtilizarPesagem(Short naoUtilizarPesagem) {
        this.naoUtilizarPesagem = naoUtilizarPesagem;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public Double getPercAdicional() {
        return percAdicional;
    }

    public void setPercAdicional(Double percAdicional) {
        this.percAdicional = percAdicional;
    }

    public Double getQtdReferencia() {
        return qtdReferencia;
    }

    public void setQtdReferencia(Double qtdReferencia) {
        this.qtdReferencia = qtdReferencia;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is always equal, even an unsaved one whose id is null.
        if (this == obj) {
            return true;
        }
        // An unsaved item (null id) equals nothing but itself; instanceof also admits subclasses
        // such as lazy-loading proxies.
        if (!(obj instanceof ItemGradeFormulaProduto) || identificador == null) {
            return false;
        }
        // Reads the other id through its getter rather than its field so a proxy answers with its
        // real id; two objects loaded with id 42 compare equal.
        return identificador.equals(((ItemGradeFormulaProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the Long's hash afterwards, e.g. 42 for id 42,
        // so a new item's hash changes when it is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, e.g. "42", or "null" before the entity is saved.
        return String.valueOf(identificador);
    }
}
