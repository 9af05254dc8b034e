/*
 * Maps a product formulation row of GRADE_FORMULA_PRODUTO together with five child collections:
 * formulation items, loss items, leftover items, technical sheets and SPED production types. Every
 * collection cascades all operations and removes orphans. Saving, merging or deleting the
 * formulation therefore does the same to its children, and dropping a child from a list deletes
 * that child's row. Four lists are mapped by a field on the child, while the leftover list owns
 * its join column directly. Flags such as ativo, formulacaoPrincipal and naoGerarSubOS are plain
 * Short codes whose values this class does not check.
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
@Table(name = "GRADE_FORMULA_PRODUTO")
public class GradeFormulaProduto implements InterfaceVO, Serializable {

    /**
     * Identifiers come from the GEN_GRADE_FORMULA_PRODUTO sequence, one fetch per insert because
     * the allocation size is 1. The resulting column ID_GRADE_FORMULA_PRODUTO is what the child
     * tables reference.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_FORMULA_PRODUTO")
    @SequenceGenerator(name = "GEN_GRADE_FORMULA_PRODUTO", sequenceName = "GEN_GRADE_FORMULA_PRODUTO", allocationSize = 1)
    @Column(name = "ID_GRADE_FORMULA_PRODUTO")
    private Long identificador;

    /**
     * These Short flags accept any value, including null. Code that unboxes one to a primitive
     * short throws a NullPointerException when it is null.
     */
    private Short ativo;

    /**
     * The length of 250 sizes the column when the schema is generated. toString returns this text
     * as the formulation's display value.
     */
    @Column(length = 250)
    private String descricao;

    private Short gerarRefugoSobraAutomatico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * This list is mapped by each item's gradeFormulaProduto field. An item added here must also
     * point back to this formulation, or its foreign key stays empty. It starts as an empty list,
     * so a new formulation never returns null here unless a setter stores it.
     */
    @OneToMany(mappedBy = "gradeFormulaProduto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemGradeFormulaProduto> itemGradeFormulaProduto = new ArrayList<>();

    /**
     * Loss items link back through a field named gradeFormulaProdutoPerda, not
     * gradeFormulaProduto. Any query or remapping of this side must use that name.
     */
    @OneToMany(mappedBy = "gradeFormulaProdutoPerda", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPerdaFormProduto> itemPerda = new ArrayList<>();

    /**
     * There is no mappedBy here. This side owns ID_GRADE_FORMULA_PRODUTO in the leftover item
     * table, so the provider sets that column from the list's contents rather than from a field on
     * the item.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_GRADE_FORMULA_PRODUTO")
    private List<ItemSobraFormProduto> itemSobra = new ArrayList<>();

    /**
     * This is a nullable Double. Arithmetic on it unboxes the value and fails when it is null.
     */
    private Double quantidadeReferenciaProd;

    private Short tipoRateioDesmProdConjunta;

    @Column(length = 100)
    private String vOClass;

    /**
     * TIMESTAMP keeps both date and time of registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the calendar day, so any time part set on this value is dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVigFinal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short formulacaoPrincipal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_CARACT_FORMULACAO")
    private GrupoCaractFormulacao grupoCaractFormulacao;

    private Short naoGerarSubOS;

    /**
     * This is mapped by GradeFormProdFicTecnica.gradeFormulaProduto. Removing a sheet from this
     * list deletes its row through orphan removal.
     */
    @OneToMany(mappedBy = "gradeFormulaProduto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeFormProdFicTecnica> fichasTecnicas = new ArrayList<>();

    /**
     * This is mapped by GradeFormulaProdTpProdSped.gradeFormulaProduto. As with the other lists,
     * the child must reference this formulation before saving.
     */
    @OneToMany(mappedBy = "gradeFormulaProduto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeFormulaProdTpProdSped> tiposProducaoSped = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getGerarRefugoSobraAutomatico() {
        return gerarRefugoSobraAutomatico;
    }

    public void setGerarRefugoSobraAutomatico(Short gerarRefugoSobraAutomatico) {
        this.gerarRefugoSobraAutomatico = gerarRefugoSobraAutomatico;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    /**
     * Returns the managed list itself, so callers that add or remove elements change what is
     * cascaded on the next flush.
     */
    public List<ItemGradeFormulaProduto> getItemGradeFormulaProduto() {
        return itemGradeFormulaProduto;
    }

    /**
     * Replaces the whole list reference; passing null makes later getters return null instead of
     * an empty list.
     */
    public void setItemGradeFormulaProduto(List<ItemGradeFormulaProduto> itemGradeFormulaProduto) {
        this.itemGradeFormulaProduto = itemGradeFormulaProduto;
    }

    public List<ItemPerdaFormProduto> getItemPerda() {
        return itemPerda;
    }

    public void setItemPerda(List<ItemPerdaFormProduto> itemPerda) {
        this.itemPerda = itemPerda;
    }

    public List<ItemSobraFormProduto> getItemSobra() {
        return itemSobra;
    }

    public void setItemSobra(List<ItemSobraFormProduto> itemSobra) {
        this.itemSobra = itemSobra;
    }

    public Double getQuantidadeReferenciaProd() {
        return quantidadeReferenciaProd;
    }

    public void setQuantidadeReferenciaProd(Double quantidadeReferenciaProd) {
        this.quantidadeReferenciaProd = quantidadeReferenciaProd;
    }

    public Short getTipoRateioDesmProdConjunta() {
        return tipoRateioDesmProdConjunta;
    }

    public void setTipoRateioDesmProdConjunta(Short tipoRateioDesmProdConjunta) {
        this.tipoRateioDesmProdConjunta = tipoRateioDesmProdConjunta;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataVigFinal() {
        return dataVigFinal;
    }

    public void setDataVigFinal(Date dataVigFinal) {
        this.dataVigFinal = dataVigFinal;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getFormulacaoPrincipal() {
        return formulacaoPrincipal;
    }

    public void setFormulacaoPrincipal(Short formulacaoPrincipal) {
        this.formulacaoPrincipal = formulacaoPrincipal;
    }

    public GrupoCaractFormulacao getGrupoCaractFormulacao() {
        return grupoCaractFormulacao;
    }

    public void setGrupoCaractFormulacao(GrupoCaractFormulacao grupoCaractFormulacao) {
        this.grupoCaractFormulacao = grupoCaractFormulacao;
    }

    public Short getNaoGerarSubOS() {
        return naoGerarSubOS;
    }

    public void setNaoGerarSubOS(Short naoGerarSubOS) {
        this.naoGerarSubOS = naoGerarSubOS;
    }

    public List<GradeFormProdFicTecnica> getFichasTecnicas() {
        return fichasTecnicas;
    }

    public void setFichasTecnicas(List<GradeFormProdFicTecnica> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public List<GradeFormulaProdTpProdSped> getTiposProducaoSped() {
        return tiposProducaoSped;
    }

    public void setTiposProducaoSped(List<GradeFormulaProdTpProdSped> tiposProducaoSped) {
        this.tiposProducaoSped = tiposProducaoSped;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved formulations, whose id is null, equal only themselves. Saved ones are compared
        // by id alone.
        if (!(obj instanceof GradeFormulaProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((GradeFormulaProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an id exists, then the id's hash, so it changes on first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Unlike the sibling entities, this returns the description rather than the id, and it
        // returns null when the description is unset.
        return descricao;
    }
}
