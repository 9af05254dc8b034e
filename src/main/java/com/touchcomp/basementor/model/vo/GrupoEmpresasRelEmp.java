/*
 * Maps one row of GRUPO_EMPRESAS_REL_EMP, linking an Empresa to a GrupoEmpresasRel, so a group's
 * companies are held as rows of this type. Both references load lazily, and identity rests only on
 * the generated id.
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
@Table(name = "GRUPO_EMPRESAS_REL_EMP")
public class GrupoEmpresasRelEmp implements InterfaceVO, Serializable {

    /**
     * The id comes from sequence GEN_GRUPO_EMPRESAS_REL_EMP. With allocationSize 1, every new row
     * takes its own sequence value when persisted, and no block of values is reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_EMPRESAS_REL_EMP")
    @SequenceGenerator(name = "GEN_GRUPO_EMPRESAS_REL_EMP", sequenceName = "GEN_GRUPO_EMPRESAS_REL_EMP", allocationSize = 1)
    @Column(name = "ID_GRUPO_EMPRESAS_REL_EMP")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Owning side of the link to the group: the ID_GRUPO_EMPRESAS_REL column is written from this
     * field, so it must be set for the row to belong to a group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_EMPRESAS_REL")
    private GrupoEmpresasRel grupoEmpresasRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GrupoEmpresasRel getGrupoEmpresasRel() {
        return grupoEmpresasRel;
    }

    public void setGrupoEmpresasRel(GrupoEmpresasRel grupoEmpresasRel) {
        this.grupoEmpresasRel = grupoEmpresasRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance, whose id is still null, equals only itself. Two new links to the
        // same company and group therefore stay unequal until each has an id.
        if (!(obj instanceof GrupoEmpresasRelEmp) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoEmpresasRelEmp) obj).getIdentificador());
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
