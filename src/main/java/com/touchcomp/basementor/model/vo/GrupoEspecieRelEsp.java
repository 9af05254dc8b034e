/*
 * Maps one member row of a species group, joining an Especie to its GrupoEspecieRel in
 * GRUPO_ESPECIE_REL_ESP. Both references load lazily, and this row is the owning side that the
 * group's list is mapped by.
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
@Table(name = "GRUPO_ESPECIE_REL_ESP")
public class GrupoEspecieRelEsp implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_ESPECIE_REL_ESP")
    @SequenceGenerator(name = "GEN_GRUPO_ESPECIE_REL_ESP", sequenceName = "GEN_GRUPO_ESPECIE_REL_ESP", allocationSize = 1)
    @Column(name = "ID_GRUPO_ESPECIE_REL_ESP")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESPECIE")
    private Especie especie;

    /**
     * The group's mappedBy refers to this field name, so renaming it means changing
     * GrupoEspecieRel too. Its value is what fills ID_GRUPO_ESPECIES_REL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_ESPECIES_REL")
    private GrupoEspecieRel grupoEspeciesRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    public GrupoEspecieRel getGrupoEspeciesRel() {
        return grupoEspeciesRel;
    }

    public void setGrupoEspeciesRel(GrupoEspecieRel grupoEspeciesRel) {
        this.grupoEspeciesRel = grupoEspeciesRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false before the cast, so unsaved members compare only by reference.
        if (!(obj instanceof GrupoEspecieRelEsp) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoEspecieRelEsp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id and the Long hash afterwards: 0 before saving,
        // then 42 once id 42 is assigned. An instance should therefore be put in a hash-based set
        // only after it has an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
