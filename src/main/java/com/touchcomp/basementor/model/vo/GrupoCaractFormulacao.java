/*
 * JPA entity for table GRUPO_CARACT_FORMULACAO that heads a tree of rows: four child lists and
 * lazy links to a GrupoProdutos and a NaturezaRequisicao. Each child list is the inverse side of a
 * grupoCaractFormulacao field on the child entity, so a child is linked only when that field
 * points back here. All four lists cascade every operation and remove orphans. Persisting or
 * deleting this entity therefore carries along every child row, and through GrupoCaractFormCarac
 * also that entity's items.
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
@Table(name = "GRUPO_CARACT_FORMULACAO")
public class GrupoCaractFormulacao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_CARACT_FORMULACAO")
    @SequenceGenerator(name = "GEN_GRUPO_CARACT_FORMULACAO", sequenceName = "GEN_GRUPO_CARACT_FORMULACAO", allocationSize = 1)
    @Column(name = "ID_GRUPO_CARACT_FORMULACAO")
    private Long identificador;

    /**
     * Mirrors GrupoCaractFormCarac.grupoCaractFormulacao. Dropping an element deletes it and,
     * through that entity's own cascade, its items.
     */
    @OneToMany(mappedBy = "grupoCaractFormulacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoCaractFormCarac> caracteristicasForm = new ArrayList<>();

    /**
     * Inverse side of a grupoCaractFormulacao field on GradeFormulaProduto. Removing an element
     * deletes its row.
     */
    @OneToMany(mappedBy = "grupoCaractFormulacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeFormulaProduto> gradesFormulaGeradas = new ArrayList<>();

    /**
     * Lazy link to the GrupoProdutos, through column ID_GRUPO_PRODUTOS.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_PRODUTOS")
    private GrupoProdutos grupoProdutos;

    /**
     * ItemGradeGrupoFormProduto rows, linked through their grupoCaractFormulacao field and deleted
     * when removed from this list.
     */
    @OneToMany(mappedBy = "grupoCaractFormulacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemGradeGrupoFormProduto> itensGrupoFormulaBase = new ArrayList<>();

    /**
     * ItemGrupoProdGupoFormProduto rows, mapped by the same field name as the other three lists
     * and cascaded the same way.
     */
    @OneToMany(mappedBy = "grupoCaractFormulacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemGrupoProdGupoFormProduto> itensGrupoProdutos = new ArrayList<>();

    /**
     * Lazy link to the NaturezaRequisicao, stored in ID_NATUREZA_REQUISICAO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_REQUISICAO")
    private NaturezaRequisicao naturezaRequisicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<GrupoCaractFormCarac> getCaracteristicasForm() {
        return caracteristicasForm;
    }

    /**
     * Each setter for a child list swaps the list object. Children in the new list still need
     * their grupoCaractFormulacao field pointing here for the link to be written.
     */
    public void setCaracteristicasForm(List<GrupoCaractFormCarac> caracteristicasForm) {
        this.caracteristicasForm = caracteristicasForm;
    }

    public List<GradeFormulaProduto> getGradesFormulaGeradas() {
        return gradesFormulaGeradas;
    }

    public void setGradesFormulaGeradas(List<GradeFormulaProduto> gradesFormulaGeradas) {
        this.gradesFormulaGeradas = gradesFormulaGeradas;
    }

    public GrupoProdutos getGrupoProdutos() {
        return grupoProdutos;
    }

    public void setGrupoProdutos(GrupoProdutos grupoProdutos) {
        this.grupoProdutos = grupoProdutos;
    }

    public List<ItemGradeGrupoFormProduto> getItensGrupoFormulaBase() {
        return itensGrupoFormulaBase;
    }

    public void setItensGrupoFormulaBase(List<ItemGradeGrupoFormProduto> itensGrupoFormulaBase) {
        this.itensGrupoFormulaBase = itensGrupoFormulaBase;
    }

    public List<ItemGrupoProdGupoFormProduto> getItensGrupoProdutos() {
        return itensGrupoProdutos;
    }

    public void setItensGrupoProdutos(List<ItemGrupoProdGupoFormProduto> itensGrupoProdutos) {
        this.itensGrupoProdutos = itensGrupoProdutos;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes any other object unequal.
        if (!(obj instanceof GrupoCaractFormulacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoCaractFormulacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 before the id is assigned, so the hash differs before and after persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
