/*
 * JPA entity for table GRUPO_CFOP_REL_CFOP that joins one GrupoCFOPRel to one Cfop, both loaded
 * lazily. Rows are created and removed through the parent group's cfop list, which cascades to
 * them.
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
@Table(name = "GRUPO_CFOP_REL_CFOP")
public class GrupoCFOPRelCFOP implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_CFOP_REL_CFOP")
    @SequenceGenerator(name = "GEN_GRUPO_CFOP_REL_CFOP", sequenceName = "GEN_GRUPO_CFOP_REL_CFOP", allocationSize = 1)
    @Column(name = "ID_GRUPO_CFOP_REL_CFOP")
    private Long identificador;

    /**
     * The referenced Cfop is loaded lazily, through column ID_CFOP.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CFOP")
    private Cfop cfop;

    /**
     * Owning side of GrupoCFOPRel.cfop, so this field decides the ID_GRUPO_CFOPREL value that is
     * written. A row left null here is stored with no group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_CFOPREL")
    private GrupoCFOPRel grupoCFOPRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public GrupoCFOPRel getGrupoCFOPRel() {
        return grupoCFOPRel;
    }

    public void setGrupoCFOPRel(GrupoCFOPRel grupoCFOPRel) {
        this.grupoCFOPRel = grupoCFOPRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved rows compare unequal even if they reference the same Cfop and group, because
        // only the id is compared.
        if (!(obj instanceof GrupoCFOPRelCFOP) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoCFOPRelCFOP) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The id as text, for example "3", or "null" when the row is unsaved.
        return String.valueOf(identificador);
    }
}
