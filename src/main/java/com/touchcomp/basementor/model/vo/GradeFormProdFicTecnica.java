/*
 * Maps one row of GRADE_FORM_PROD_FIC_TECNICA that ties a product formulation to a technical sheet
 * model, plus a numeric code in tipoModeloFicha. Both links are lazy many-to-one references. The
 * formulation lists these rows through its fichasTecnicas collection, but that collection is
 * mapped by this entity's gradeFormulaProduto field, so the foreign key is written from here.
 * Equality and hashing rest on the generated id alone.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * A technical sheet model of a product formulation and where its sheet is filled: 0 the service
 * order, 1 the manufacturing lot, 2 the sub-order (the formulation screen's Fichas Técnicas).
 */
@Entity
@Table(name = "GRADE_FORM_PROD_FIC_TECNICA")
public class GradeFormProdFicTecnica implements InterfaceVO, Serializable {

    /**
     * Each insert takes the next value of the GEN_GRADE_FORM_PROD_FIC_TECNICA database sequence.
     * With an allocation size of 1, the provider fetches one value per new row instead of
     * reserving a block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_FORM_PROD_FIC_TECNICA")
    @SequenceGenerator(name = "GEN_GRADE_FORM_PROD_FIC_TECNICA", sequenceName = "GEN_GRADE_FORM_PROD_FIC_TECNICA", allocationSize = 1)
    @Column(name = "ID_GRADE_FORM_PROD_FIC_TECNICA")
    private Long identificador;

    /**
     * This field owns ID_GRADE_FORMULA_PRODUTO. Adding the row to the parent's list without
     * setting this reference leaves the link unwritten when saved. Being lazy, the getter may hand
     * back a proxy that needs an open persistence context to read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_FORMULA_PRODUTO")
    private GradeFormulaProduto gradeFormulaProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FICHA_TECNICA")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * There is no column annotation, so the column name follows the provider's default mapping of
     * the field name. Nothing here limits which Short codes are stored, and null is allowed.
     */
    private Short tipoModeloFicha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public Short getTipoModeloFicha() {
        return tipoModeloFicha;
    }

    public void setTipoModeloFicha(Short tipoModeloFicha) {
        this.tipoModeloFicha = tipoModeloFicha;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null id equals only itself. Two saved rows are equal exactly
        // when their ids match, whatever their other fields hold.
        if (!(obj instanceof GradeFormProdFicTecnica) || identificador == null) {
            return false;
        }
        return identificador.equals(((GradeFormProdFicTecnica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the id is null and the Long's hash afterwards, so the value changes when
        // the row is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or the four-letter string "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
