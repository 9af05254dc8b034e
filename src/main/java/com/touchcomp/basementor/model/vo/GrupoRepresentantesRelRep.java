/*
 * Maps one row of GRUPO_REPRE_REL_REP, tying a Representante to the GrupoRepresentantesRel that
 * contains it. Both references are lazy many-to-one links whose keys are stored in this table. The
 * parent link is the owning side of the group's representantes list. Identity, hash and text form
 * use identificador only.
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
@Table(name = "GRUPO_REPRE_REL_REP")
public class GrupoRepresentantesRelRep implements InterfaceVO, Serializable {

    /**
     * The key comes from sequence GEN_GRUPO_REPRE_REL_REP; allocationSize 1 means one sequence
     * call per new row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_REPRE_REL_REP")
    @SequenceGenerator(name = "GEN_GRUPO_REPRE_REL_REP", sequenceName = "GEN_GRUPO_REPRE_REL_REP", allocationSize = 1)
    @Column(name = "ID_GRUPO_REPRE_REL_REP")
    private Long identificador;

    /**
     * Lazily fetched: the Representante row is loaded only when this reference is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    /**
     * Fills ID_GRUPO_REPRESENTANTES_REL. The group's list is mapped by this field, so it must be
     * set for the row to belong to that group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_REPRESENTANTES_REL")
    private GrupoRepresentantesRel grupoRepresentantesRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public GrupoRepresentantesRel getGrupoRepresentantesRel() {
        return grupoRepresentantesRel;
    }

    public void setGrupoRepresentantesRel(GrupoRepresentantesRel grupoRepresentantesRel) {
        this.grupoRepresentantesRel = grupoRepresentantesRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances and objects of other types are never equal, so two new rows match only
        // by reference.
        if (!(obj instanceof GrupoRepresentantesRelRep) || identificador == null) {
            return false;
        }
        // The other side's key is read through its getter; two rows both keyed 5 compare equal.
        return identificador.equals(((GrupoRepresentantesRelRep) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while identificador is null, so the hash changes once a key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key as text, or "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
