/*
 * JPA entity for table CTE_ONU that holds a ClasProdutosPerigosos reference with two quantities,
 * qtdTotalProd and qtdTpVolumes. It has no link back to a Cte or to any other parent, and its
 * setters only store. Equality, hashing and toString all use the database id.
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
@Table(name = "CTE_ONU")
public class CteOnu implements InterfaceVO, Serializable {

    /**
     * Id from sequence GEN_CTE_ONU, drawn one value per insert; it is null before the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CTE_ONU")
    @SequenceGenerator(name = "GEN_CTE_ONU", sequenceName = "GEN_CTE_ONU", allocationSize = 1)
    @Column(name = "ID_CTE_ONU")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLAS_PRODUTOS_PERIGOSOS")
    private ClasProdutosPerigosos clasProdutosPerigosos;

    /**
     * Both quantities are boxed and may be null. Unboxing them in arithmetic without a check
     * throws NullPointerException, and neither is checked against the other.
     */
    private Double qtdTotalProd;

    private Double qtdTpVolumes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClasProdutosPerigosos getClasProdutosPerigosos() {
        return clasProdutosPerigosos;
    }

    public void setClasProdutosPerigosos(ClasProdutosPerigosos clasProdutosPerigosos) {
        this.clasProdutosPerigosos = clasProdutosPerigosos;
    }

    public Double getQtdTotalProd() {
        return qtdTotalProd;
    }

    public void setQtdTotalProd(Double qtdTotalProd) {
        this.qtdTotalProd = qtdTotalProd;
    }

    public Double getQtdTpVolumes() {
        return qtdTpVolumes;
    }

    public void setQtdTpVolumes(Double qtdTpVolumes) {
        this.qtdTpVolumes = qtdTpVolumes;
    }

    /**
     * An unsaved instance (null id) is equal only to itself, and saved ones compare by id, not by
     * classification or quantities.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteOnu) || identificador == null) {
            return false;
        }
        return identificador.equals(((CteOnu) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or the text "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
