/*
 * Maps table GRUPO_NCM_REL_NCM as a JPA entity that links one Ncm to one GrupoNCMRel. It is the
 * side that writes the group link for GrupoNCMRel's ncm list.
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
@Table(name = "GRUPO_NCM_REL_NCM")
public class GrupoNCMRelNCM implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_NCM_REL_NCM")
    @SequenceGenerator(name = "GEN_GRUPO_NCM_REL_NCM", sequenceName = "GEN_GRUPO_NCM_REL_NCM", allocationSize = 1)
    @Column(name = "ID_GRUPO_NCM_REL_NCM")
    private Long identificador;

    /**
     * Lazy, so the Ncm is fetched on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NCM")
    private Ncm ncm;

    /**
     * Column ID_GRUPO_NCMREL is filled from this field alone. Adding the entry to the group's list
     * without calling setGrupoNCMRel leaves the link unwritten.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_NCMREL")
    private GrupoNCMRel grupoNCMRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public GrupoNCMRel getGrupoNCMRel() {
        return grupoNCMRel;
    }

    public void setGrupoNCMRel(GrupoNCMRel grupoNCMRel) {
        this.grupoNCMRel = grupoNCMRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id only the same reference matches. Once saved, entries with equal ids, e.g.
        // 3 and 3, match even if they were loaded separately.
        if (!(obj instanceof GrupoNCMRelNCM) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoNCMRelNCM) obj).getIdentificador());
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
