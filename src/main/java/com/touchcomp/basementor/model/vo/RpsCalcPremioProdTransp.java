/*
 * Persists one link row tying an Rps to a MotoCalcPremioProdTransp, with a key drawn from a
 * database sequence and an identity based only on that key. Both references are declared lazy, so
 * loading this row does not fetch either related entity until it is accessed.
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
@Table(name = "RPS_CALC_PREMIO_PROD_TRANSP")
public class RpsCalcPremioProdTransp implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, every insert takes exactly one value from the sequence, so no block
     * of numbers is reserved on the client side.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RPS_CALC_PREMIO_PROD_TRANSP")
    @SequenceGenerator(name = "GEN_RPS_CALC_PREMIO_PROD_TRANSP", sequenceName = "GEN_RPS_CALC_PREMIO_PROD_TRANSP", allocationSize = 1)
    @Column(name = "ID_RPS_CALC_PREMIO_PROD_TRANSP")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS")
    private Rps rps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOTO_CALC_PREMIO")
    private MotoCalcPremioProdTransp motoCalcPremio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public MotoCalcPremioProdTransp getMotoCalcPremio() {
        return motoCalcPremio;
    }

    public void setMotoCalcPremio(MotoCalcPremioProdTransp motoCalcPremio) {
        this.motoCalcPremio = motoCalcPremio;
    }

    /**
     * Two instances are equal only if they are the same object or share a non-null id. An unsaved
     * instance with a null id equals nothing but itself, so two new rows with null ids compare
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RpsCalcPremioProdTransp) || identificador == null) {
            return false;
        }
        return identificador.equals(((RpsCalcPremioProdTransp) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the id is null and switches to the id's hash once an id is assigned. A
     * new instance put in a hash set before saving therefore sits in a different bucket
     * afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Yields only the id, for example "42", or the text "null" before an id is assigned.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
