/*
 * JPA entity for table CTE_NF_PAGTO_TRANSP_AGREG that links one Cte to one PagtoTranspAgregado
 * through two lazy many-to-one references. It carries no values of its own, and its setters just
 * store the references. Equality, hashing and toString rest on the database id.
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
@Table(name = "CTE_NF_PAGTO_TRANSP_AGREG")
public class CteNfPagtoTranspAgregado implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_CTE_NF_PAGTO_TRANSP_AGREG supplies one id per insert, and the id stays null
     * until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CTE_NF_PAGTO_TRANSP_AGREG")
    @SequenceGenerator(name = "GEN_CTE_NF_PAGTO_TRANSP_AGREG", sequenceName = "GEN_CTE_NF_PAGTO_TRANSP_AGREG", allocationSize = 1)
    @Column(name = "ID_CTE_NF_PAGTO_TRANSP_AGREG")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PAGTO_TRANSP_AGREGADO")
    private PagtoTranspAgregado pagtoTranspAgregado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public PagtoTranspAgregado getPagtoTranspAgregado() {
        return pagtoTranspAgregado;
    }

    public void setPagtoTranspAgregado(PagtoTranspAgregado pagtoTranspAgregado) {
        this.pagtoTranspAgregado = pagtoTranspAgregado;
    }

    /**
     * An unsaved link equals only itself. Once saved, two instances are equal exactly when their
     * ids match, whatever they point to.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteNfPagtoTranspAgregado) || identificador == null) {
            return false;
        }
        return identificador.equals(((CteNfPagtoTranspAgregado) obj).getIdentificador());
    }

    /**
     * The hash is 0 until the id is set, so it changes on persist; unsaved instances should stay
     * out of hash-based collections.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
