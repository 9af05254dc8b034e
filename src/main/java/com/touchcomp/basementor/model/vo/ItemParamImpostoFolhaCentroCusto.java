/*
 * Persistent row of ITE_PAR_IMPO_FOLH_CENT_CUST that holds one lazily loaded CentroCusto reference
 * under a sequence-generated id. equals, hashCode and toString all derive from that id, so the
 * object's identity only settles after it is first persisted.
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
@Table(name = "ITE_PAR_IMPO_FOLH_CENT_CUST")
public class ItemParamImpostoFolhaCentroCusto implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1, each new row takes the next value of
     * GEN_ITE_PAR_IMPO_FOLH_CENT_CUST directly.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_PAR_IMPO_FOLH_CENT_CUST")
    @SequenceGenerator(name = "GEN_ITE_PAR_IMPO_FOLH_CENT_CUST", sequenceName = "GEN_ITE_PAR_IMPO_FOLH_CENT_CUST", allocationSize = 1)
    @Column(name = "ID_ITE_PAR_IMPO_FOLH_CENT_CUST")
    private Long identificador;

    /**
     * Writes ID_CENTRO_CUSTO; the CentroCusto itself is fetched only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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
        if (!(obj instanceof ItemParamImpostoFolhaCentroCusto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemParamImpostoFolhaCentroCusto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the row is unsaved, then the Long hash of the id: id 42 hashes to 42.
        // Instances added to hash sets before saving must be re-added afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
