/*
 * Ties one Motorista to one CalcPremioProdTransp, with a Double valorPremio and three lists of
 * child rows (CteCalcPremioProdTransp, PreRpsCalcPremioProdTransp, RpsCalcPremioProdTransp). Each
 * list is the inverse side of the child's motoCalcPremio field, so the child rows hold the foreign
 * key. Saving or deleting this record carries over to its children. Equality and hashing go by the
 * identifier only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "MOTO_CALC_PREMI_PROD_TRANSP")
public class MotoCalcPremioProdTransp implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MOTO_CALC_PREMI_PROD_TRANSP")
    @SequenceGenerator(name = "GEN_MOTO_CALC_PREMI_PROD_TRANSP", sequenceName = "GEN_MOTO_CALC_PREMI_PROD_TRANSP", allocationSize = 1)
    @Column(name = "ID_MOTO_CALC_PREMI_PROD_TRANSP")
    private Long identificador;

    /**
     * mappedBy makes the child's motoCalcPremio the owner of the link, so adding a child here
     * without setting that field on it writes no foreign key. With orphanRemoval, taking a child
     * out of this list deletes its row on flush.
     */
    @OneToMany(mappedBy = "motoCalcPremio", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CteCalcPremioProdTransp> cteCalcPremioProdTransp = new ArrayList<>();

    /**
     * Loaded lazily: the Motorista is read on first access, which needs an open session; outside
     * one, Hibernate throws LazyInitializationException.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOTORISTA")
    private Motorista motorista;

    /**
     * Same ownership, cascade and orphan rules as cteCalcPremioProdTransp: the child's
     * motoCalcPremio holds the key.
     */
    @OneToMany(mappedBy = "motoCalcPremio", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PreRpsCalcPremioProdTransp> preRpsCalcPremioProdTransp = new ArrayList<>();

    @OneToMany(mappedBy = "motoCalcPremio", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RpsCalcPremioProdTransp> rpsCalcPremioProdTransp = new ArrayList<>();

    private Double valorPremio;

    /**
     * Join column ID_CALC_PREMIO_PROD_TRANSP; also lazy, so the parent calculation is read only
     * when accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CALC_PREMIO_PROD_TRANSP")
    private CalcPremioProdTransp calcPremioProdTransp;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CteCalcPremioProdTransp> getCteCalcPremioProdTransp() {
        return cteCalcPremioProdTransp;
    }

    /**
     * Hibernate tracks orphans through the collection object it loaded. Giving a managed instance
     * a new list object in its place is reported as an error at flush, while changing the contents
     * of the current list is not.
     */
    public void setCteCalcPremioProdTransp(List<CteCalcPremioProdTransp> cteCalcPremioProdTransp) {
        this.cteCalcPremioProdTransp = cteCalcPremioProdTransp;
    }

    public Motorista getMotorista() {
        return motorista;
    }

    public void setMotorista(Motorista motorista) {
        this.motorista = motorista;
    }

    public List<PreRpsCalcPremioProdTransp> getPreRpsCalcPremioProdTransp() {
        return preRpsCalcPremioProdTransp;
    }

    public void setPreRpsCalcPremioProdTransp(List<PreRpsCalcPremioProdTransp> preRpsCalcPremioProdTransp) {
        this.preRpsCalcPremioProdTransp = preRpsCalcPremioProdTransp;
    }

    public List<RpsCalcPremioProdTransp> getRpsCalcPremioProdTransp() {
        return rpsCalcPremioProdTransp;
    }

    public void setRpsCalcPremioProdTransp(List<RpsCalcPremioProdTransp> rpsCalcPremioProdTransp) {
        this.rpsCalcPremioProdTransp = rpsCalcPremioProdTransp;
    }

    public Double getValorPremio() {
        return valorPremio;
    }

    public void setValorPremio(Double valorPremio) {
        this.valorPremio = valorPremio;
    }

    public CalcPremioProdTransp getCalcPremioProdTransp() {
        return calcPremioProdTransp;
    }

    public void setCalcPremioProdTransp(CalcPremioProdTransp calcPremioProdTransp) {
        this.calcPremioProdTransp = calcPremioProdTransp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotoCalcPremioProdTransp) || identificador == null) {
            return false;
        }
        return identificador.equals(((MotoCalcPremioProdTransp) obj).getIdentificador());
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
