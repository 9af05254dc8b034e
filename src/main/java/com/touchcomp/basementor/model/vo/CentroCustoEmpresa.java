/*
 * Maps the CENTRO_CUSTO_EMPRESA table as a JPA entity whose rows pair one Empresa with one
 * CentroCusto through the ID_EMPRESA and ID_CENTRO_CUSTO foreign keys. The key comes from a
 * database sequence, and equality, hashing and text form all go through that key alone.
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
@Table(name = "CENTRO_CUSTO_EMPRESA")
public class CentroCustoEmpresa implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes the provider take one sequence value per insert, so the id stays
     * null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CENTRO_CUSTO_EMPRESA")
    @SequenceGenerator(name = "GEN_CENTRO_CUSTO_EMPRESA", sequenceName = "GEN_CENTRO_CUSTO_EMPRESA", allocationSize = 1)
    @Column(name = "ID_CENTRO_CUSTO_EMPRESA")
    private Long identificador;

    /**
     * Lazy fetch asks the provider to read the related company only when it is first accessed, not
     * together with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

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

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals only itself; a subclass such as a lazy-loading
        // proxy passes the instanceof test and is compared through its getter.
        if (!(obj instanceof CentroCustoEmpresa) || identificador == null) {
            return false;
        }
        return identificador.equals(((CentroCustoEmpresa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf yields the text "null" before the first save and, for example, "17" once
        // the id is 17.
        return String.valueOf(identificador);
    }
}
