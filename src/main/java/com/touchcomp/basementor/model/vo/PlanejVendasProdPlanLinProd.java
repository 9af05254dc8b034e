/*
 * Maps a link row in PLA_VEND_PROD_PLAN_LIN_PROD that joins one PlanejVendasProd to one
 * PlanejamentoProdLinhaProd. The row has its own sequence id, so each pairing is a full entity
 * rather than a bare join-table row. PlanejVendasProd reaches these rows through its planejamentos
 * list, whose mappedBy names the planejVendasProd field here.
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
@Table(name = "PLA_VEND_PROD_PLAN_LIN_PROD")
public class PlanejVendasProdPlanLinProd implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLA_VEND_PROD_PLAN_LIN_PROD")
    @SequenceGenerator(name = "GEN_PLA_VEND_PROD_PLAN_LIN_PROD", sequenceName = "GEN_PLA_VEND_PROD_PLAN_LIN_PROD", allocationSize = 1)
    @Column(name = "ID_PLA_VEND_PROD_PLAN_LIN_PROD")
    private Long identificador;

    /**
     * Lazy reference stored in ID_PLANEJ_PROD_LINHA_PROD, read on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANEJ_PROD_LINHA_PROD")
    private PlanejamentoProdLinhaProd planejProdLinhaProd;

    /**
     * This is the owning side of the parent link. It has to point at the PlanejVendasProd whose
     * planejamentos list holds this row, or the row is saved without that parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANEJ_VENDAS_PROD")
    private PlanejVendasProd planejVendasProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanejamentoProdLinhaProd getPlanejProdLinhaProd() {
        return planejProdLinhaProd;
    }

    public void setPlanejProdLinhaProd(PlanejamentoProdLinhaProd planejProdLinhaProd) {
        this.planejProdLinhaProd = planejProdLinhaProd;
    }

    public PlanejVendasProd getPlanejVendasProd() {
        return planejVendasProd;
    }

    public void setPlanejVendasProd(PlanejVendasProd planejVendasProd) {
        this.planejVendasProd = planejVendasProd;
    }

    /**
     * Returns true for this same object, or for another link of this type with an equal non-null
     * identificador. Two unsaved links joining the same pair are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanejVendasProdPlanLinProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlanejVendasProdPlanLinProd) obj).getIdentificador());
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
