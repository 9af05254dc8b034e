/*
 * JPA entity for table GRUPO_CARAC_FORM_CARAC_ITEM that records a quantity for one GradeCor inside
 * a GrupoCaractFormCarac. The parent's itens list creates and removes these rows by cascade.
 * Equality rests on the sequence id.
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

@Entity
@Table(name = "GRUPO_CARAC_FORM_CARAC_ITEM")
public class GrupoCaractFormCaracItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_CARAC_FORM_CARAC_ITEM")
    @SequenceGenerator(name = "GEN_GRUPO_CARAC_FORM_CARAC_ITEM", sequenceName = "GEN_GRUPO_CARAC_FORM_CARAC_ITEM", allocationSize = 1)
    @Column(name = "ID_GRUPO_CARAC_FORM_CARAC_ITEM")
    private Long identificador;

    /**
     * Lazy link to the GradeCor the quantity refers to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Boxed Double, so it can be null when no quantity is set, and unboxing a null throws
     * NullPointerException.
     */
    private Double quantidade;

    /**
     * Owning side of GrupoCaractFormCarac.itens. Setting this field is what writes
     * ID_GRUPO_CARACT_FORM_CARAC for the item.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_CARACT_FORM_CARAC")
    private GrupoCaractFormCarac grupoCaractFormCarac;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public GrupoCaractFormCarac getGrupoCaractFormCarac() {
        return grupoCaractFormCarac;
    }

    public void setGrupoCaractFormCarac(GrupoCaractFormCarac grupoCaractFormCarac) {
        this.grupoCaractFormCarac = grupoCaractFormCarac;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Items with null ids are unequal to everything but themselves, even with the same grade
        // and quantity.
        if (!(obj instanceof GrupoCaractFormCaracItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoCaractFormCaracItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id as text, "null" for an item not yet saved.
        return String.valueOf(identificador);
    }
}
