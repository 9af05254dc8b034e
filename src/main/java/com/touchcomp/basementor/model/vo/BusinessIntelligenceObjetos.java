/*
 * Stores the object settings of a BI definition: a ClasseModeloBI reference, a short column
 * usarDistinct and a reference back to a BusinessIntelligence. The back reference uses its own
 * column, ID_BUSINESS_INTELLIGENCE, separate from the ID_BUSINESS_INTEL_OBJETOS column that
 * BusinessIntelligence uses to point here, so the two directions are stored and set independently.
 * Saving or removing these settings cascades to the referenced ClasseModeloBI.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "BUSINESS_INTEL_OBJETOS")
public class BusinessIntelligenceObjetos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BUSINESS_INTEL_OBJETOS")
    @SequenceGenerator(name = "GEN_BUSINESS_INTEL_OBJETOS", sequenceName = "GEN_BUSINESS_INTEL_OBJETOS", allocationSize = 1)
    @Column(name = "ID_BUSINESS_INTEL_OBJETOS")
    private Long identificador;

    /**
     * Cascade ALL on a many-to-one: removing these settings also removes the referenced
     * ClasseModeloBI row, and persisting them persists a new one.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_CLASSE_MODELO_BI")
    private ClasseModeloBI classeModeloBI;

    private Short usarDistinct;

    /**
     * This side has no cascade, and setting it does not update
     * BusinessIntelligence.businessIntelligenceObjetos. Both fields must be assigned to fill both
     * columns and link the pair in each direction.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BUSINESS_INTELLIGENCE")
    private BusinessIntelligence businessIntelligence;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClasseModeloBI getClasseModeloBI() {
        return classeModeloBI;
    }

    public void setClasseModeloBI(ClasseModeloBI classeModeloBI) {
        this.classeModeloBI = classeModeloBI;
    }

    public Short getUsarDistinct() {
        return usarDistinct;
    }

    public void setUsarDistinct(Short usarDistinct) {
        this.usarDistinct = usarDistinct;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved settings have a null id and match only themselves.
        if (!(obj instanceof BusinessIntelligenceObjetos) || identificador == null) {
            return false;
        }
        return identificador.equals(((BusinessIntelligenceObjetos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
