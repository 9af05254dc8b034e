/*
 * Maps PRE_RPS_CALC_PREM_PROD_TRAN, a link row pairing one PreRpsTransporte with one
 * MotoCalcPremioProdTransp. Both are lazy many-to-one references with no cascade, so each
 * referenced entity must already be persisted before this row is saved. PreRpsTransporte keeps its
 * own separate column, ID_PRE_RPS_CALC_PREM_PROD_TRANS, that points back here. The two keys are
 * independent, and setting one does not fill in the other.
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
@Table(name = "PRE_RPS_CALC_PREM_PROD_TRAN")
public class PreRpsCalcPremioProdTransp implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert (allocationSize 1); null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_RPS_CALC_PREM_PROD_TRAN")
    @SequenceGenerator(name = "GEN_PRE_RPS_CALC_PREM_PROD_TRAN", sequenceName = "GEN_PRE_RPS_CALC_PREM_PROD_TRAN", allocationSize = 1)
    @Column(name = "ID_PRE_RPS_CALC_PREM_PROD_TRAN")
    private Long identificador;

    /**
     * Writes ID_PRE_RPS_TRANSPORTE. The target is fetched lazily, on first access to its state.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_RPS_TRANSPORTE")
    private PreRpsTransporte preRpsTransporte;

    /**
     * Writes ID_MOTO_CALC_PREMIO. No cascade is declared, so the referenced row is neither saved
     * nor deleted through this entity.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOTO_CALC_PREMIO")
    private MotoCalcPremioProdTransp motoCalcPremio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PreRpsTransporte getPreRpsTransporte() {
        return preRpsTransporte;
    }

    public void setPreRpsTransporte(PreRpsTransporte preRpsTransporte) {
        this.preRpsTransporte = preRpsTransporte;
    }

    public MotoCalcPremioProdTransp getMotoCalcPremio() {
        return motoCalcPremio;
    }

    public void setMotoCalcPremio(MotoCalcPremioProdTransp motoCalcPremio) {
        this.motoCalcPremio = motoCalcPremio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes this instance equal only to itself; otherwise ids are compared through
        // the other object's getter.
        if (!(obj instanceof PreRpsCalcPremioProdTransp) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreRpsCalcPremioProdTransp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" until the entity has an id.
        return String.valueOf(identificador);
    }
}
