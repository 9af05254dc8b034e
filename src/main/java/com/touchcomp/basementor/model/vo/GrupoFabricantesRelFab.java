/*
 * Maps one member row of a manufacturer group, joining a Fabricante to its GrupoFabricantesRel in
 * GRUPO_FABRICANTES_REL_FAB. It is the owning side of the group's member list, and both references
 * load lazily.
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
@Table(name = "GRUPO_FABRICANTES_REL_FAB")
public class GrupoFabricantesRelFab implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each value taken from GEN_GRUPO_FABRICANTES_REL_FAB is used once, so
     * every new row asks the sequence for a fresh value when it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_FABRICANTES_REL_FAB")
    @SequenceGenerator(name = "GEN_GRUPO_FABRICANTES_REL_FAB", sequenceName = "GEN_GRUPO_FABRICANTES_REL_FAB", allocationSize = 1)
    @Column(name = "ID_GRUPO_FABRICANTES_REL_FAB")
    private Long identificador;

    /**
     * Because the fetch is lazy, this may hold an uninitialized proxy, which needs an open
     * persistence context the first time its state is read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FABRICANTE")
    private Fabricante fabricante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_FABRICANTES_REL")
    private GrupoFabricantesRel grupoFabricantesRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Fabricante getFabricante() {
        return fabricante;
    }

    public void setFabricante(Fabricante fabricante) {
        this.fabricante = fabricante;
    }

    public GrupoFabricantesRel getGrupoFabricantesRel() {
        return grupoFabricantesRel;
    }

    public void setGrupoFabricantesRel(GrupoFabricantesRel grupoFabricantesRel) {
        this.grupoFabricantesRel = grupoFabricantesRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes any comparison with another instance false, so two unsaved rows for the
        // same manufacturer and group stay distinct.
        if (!(obj instanceof GrupoFabricantesRelFab) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoFabricantesRelFab) obj).getIdentificador());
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
