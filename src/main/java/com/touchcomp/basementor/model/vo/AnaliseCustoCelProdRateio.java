/*
 * Maps ANALI_CUSTO_CEL_PROD_RATEIO as a JPA entity that stores apportionment data for one
 * CelulaProdutiva: logged hours, a starting time, three weight values and two Short flags. Only
 * identificador is filled automatically; every other field is set by callers, and there is no
 * version column to detect concurrent edits.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ANALI_CUSTO_CEL_PROD_RATEIO")
public class AnaliseCustoCelProdRateio implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANALI_CUSTO_CEL_PROD_RATEIO")
    @SequenceGenerator(name = "GEN_ANALI_CUSTO_CEL_PROD_RATEIO", sequenceName = "GEN_ANALI_CUSTO_CEL_PROD_RATEIO", allocationSize = 1)
    @Column(name = "ID_ANALI_CUSTO_CEL_PROD_RATEIO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CELULA_PRODUTIVA")
    private CelulaProdutiva celulaProdutiva;

    /**
     * Hours are a Double here while horasInicial below is a timestamp Date, so comparing the two
     * needs a conversion.
     */
    private Double horasApontadas;

    @Temporal(TemporalType.TIMESTAMP)
    private Date horasInicial;

    /**
     * Nullable Short; values are not checked in this class.
     */
    private Short infHorasApontManual;

    /**
     * pesoRateio, pesoRateioInf and pesoRateioInicial are independent nullable Doubles; nothing
     * here derives one from another.
     */
    private Double pesoRateio;

    private Double pesoRateioInf;

    private Double pesoRateioInicial;

    /**
     * Another nullable Short flag with no range enforced here.
     */
    private Short ratearCelula;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public Double getHorasApontadas() {
        return horasApontadas;
    }

    public void setHorasApontadas(Double horasApontadas) {
        this.horasApontadas = horasApontadas;
    }

    public Date getHorasInicial() {
        return horasInicial;
    }

    public void setHorasInicial(Date horasInicial) {
        this.horasInicial = horasInicial;
    }

    public Short getInfHorasApontManual() {
        return infHorasApontManual;
    }

    public void setInfHorasApontManual(Short infHorasApontManual) {
        this.infHorasApontManual = infHorasApontManual;
    }

    public Double getPesoRateio() {
        return pesoRateio;
    }

    public void setPesoRateio(Double pesoRateio) {
        this.pesoRateio = pesoRateio;
    }

    public Double getPesoRateioInf() {
        return pesoRateioInf;
    }

    public void setPesoRateioInf(Double pesoRateioInf) {
        this.pesoRateioInf = pesoRateioInf;
    }

    public Double getPesoRateioInicial() {
        return pesoRateioInicial;
    }

    public void setPesoRateioInicial(Double pesoRateioInicial) {
        this.pesoRateioInicial = pesoRateioInicial;
    }

    public Short getRatearCelula() {
        return ratearCelula;
    }

    public void setRatearCelula(Short ratearCelula) {
        this.ratearCelula = ratearCelula;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself because its identificador is null.
        if (!(obj instanceof AnaliseCustoCelProdRateio) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnaliseCustoCelProdRateio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, so the hash shifts once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
