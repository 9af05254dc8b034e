/*
 * Maps DEPARTAMENTO_EMPRESA as a JPA entity that links one Empresa to one DepartamentoColaborador,
 * forming the child rows of DepartamentoColaborador.empresas. It holds the
 * ID_DEPARTAMENTO_COLABORADOR foreign key, which the parent's collection reads through mappedBy.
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
@Table(name = "DEPARTAMENTO_EMPRESA")
public class DepartamentoEmpresa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DEPARTAMENTO_EMPRESA")
    @SequenceGenerator(name = "GEN_DEPARTAMENTO_EMPRESA", sequenceName = "GEN_DEPARTAMENTO_EMPRESA", allocationSize = 1)
    @Column(name = "ID_DEPARTAMENTO_EMPRESA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * This is the owning side of the parent's empresas collection, so only this field decides
     * which department a row belongs to when it is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DEPARTAMENTO_COLABORADOR")
    private DepartamentoColaborador departamentoColaborador;

    /**
     * JPA needs this no-argument constructor to instantiate the rows it loads.
     */
    public DepartamentoEmpresa() {
    }

    /**
     * Sets only empresa. departamentoColaborador stays null until setDepartamentoColaborador is
     * called, and without that call the row is saved with no department link.
     */
    public DepartamentoEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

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

    public DepartamentoColaborador getDepartamentoColaborador() {
        return departamentoColaborador;
    }

    public void setDepartamentoColaborador(DepartamentoColaborador departamentoColaborador) {
        this.departamentoColaborador = departamentoColaborador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved links are never equal unless they are the same object, so a list can hold
        // several new links to the same Empresa.
        if (!(obj instanceof DepartamentoEmpresa) || identificador == null) {
            return false;
        }
        return identificador.equals(((DepartamentoEmpresa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" while the row is unsaved.
        return String.valueOf(identificador);
    }
}
