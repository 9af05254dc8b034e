/*
 * Maps one row of GRADE_FORM_TP_PROD_SPED that links a product formulation to a SPED production
 * type through two lazy foreign keys. The formulation's tiposProducaoSped list is mapped by this
 * entity's gradeFormulaProduto field, so that field decides which formulation a row belongs to.
 * Identity, hashing and the text form depend only on the sequence-generated id.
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
 * A SPED production type of a product formulation (the formulation screen's Tipos Produção SPED).
 */
@Entity
@Table(name = "GRADE_FORM_TP_PROD_SPED")
public class GradeFormulaProdTpProdSped implements InterfaceVO, Serializable {

    /**
     * New rows draw one value at a time from the GEN_GRADE_FORM_TP_PROD_SPED sequence, because the
     * allocation size is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_FORM_TP_PROD_SPED")
    @SequenceGenerator(name = "GEN_GRADE_FORM_TP_PROD_SPED", sequenceName = "GEN_GRADE_FORM_TP_PROD_SPED", allocationSize = 1)
    @Column(name = "ID_GRADE_FORM_TP_PROD_SPED")
    private Long identificador;

    /**
     * This is the owning side of the parent's tiposProducaoSped collection. It must point at the
     * formulation for ID_GRADE_FORMULA_PRODUTO to be filled on insert.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_FORMULA_PRODUTO")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * This is loaded lazily, so reading the production type's fields needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PRODUCAO_SPED")
    private TipoProducaoSped tipoProducaoSped;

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

    public TipoProducaoSped getTipoProducaoSped() {
        return tipoProducaoSped;
    }

    public void setTipoProducaoSped(TipoProducaoSped tipoProducaoSped) {
        this.tipoProducaoSped = tipoProducaoSped;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, only the same instance is equal. Otherwise ids are compared, so two
        // objects loaded separately for the same row count as equal.
        if (!(obj instanceof GradeFormulaProdTpProdSped) || identificador == null) {
            return false;
        }
        return identificador.equals(((GradeFormulaProdTpProdSped) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for unsaved rows and the id's hash once the sequence has assigned one.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" while unsaved.
        return String.valueOf(identificador);
    }
}
