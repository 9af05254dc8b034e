/*
 * Maps one row of GRUPO_SUBESPECIE_REL_SUB, pairing a SubEspecie with its owning
 * GrupoSubespecieRel. Both links are lazy many-to-one references stored as foreign keys in this
 * table. The parent link is declared near the end of the class but is still mapped like the
 * others, and the group's subespecies list depends on it. Identity uses identificador only.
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
@Table(name = "GRUPO_SUBESPECIE_REL_SUB")
public class GrupoSubespecieRelSub implements InterfaceVO, Serializable {

    /**
     * One value is taken from sequence GEN_GRUPO_SUBESPECIE_REL_SUB per insert, since
     * allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_SUBESPECIE_REL_SUB")
    @SequenceGenerator(name = "GEN_GRUPO_SUBESPECIE_REL_SUB", sequenceName = "GEN_GRUPO_SUBESPECIE_REL_SUB", allocationSize = 1)
    @Column(name = "ID_GRUPO_SUBESPECIE_REL_SUB")
    private Long identificador;

    /**
     * The SubEspecie row is loaded only when this lazy reference is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUBESPECIE")
    private SubEspecie subespecie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SubEspecie getSubespecie() {
        return subespecie;
    }

    public void setSubespecie(SubEspecie subespecie) {
        this.subespecie = subespecie;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows and other types are never equal, so two new rows match only as the same
        // object.
        if (!(obj instanceof GrupoSubespecieRelSub) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoSubespecieRelSub) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the key is null, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key as text, or "null" before saving.
        return String.valueOf(identificador);
    }

    /**
     * Writes ID_GRUPO_SUBESPECIE_REL. The group's subespecies list is mapped by this field, so it
     * must be set for the row to belong to that group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_SUBESPECIE_REL")
    private GrupoSubespecieRel grupoSubespecieRel;

    public GrupoSubespecieRel getGrupoSubespecieRel() {
        return grupoSubespecieRel;
    }

    public void setGrupoSubespecieRel(GrupoSubespecieRel grupoSubespecieRel) {
        this.grupoSubespecieRel = grupoSubespecieRel;
    }
}
