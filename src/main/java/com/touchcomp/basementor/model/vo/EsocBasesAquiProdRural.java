/*
 * JPA entity for ESOC_BASES_AQUI_PROD_RURAL holding one indAquisicao text plus seven nullable
 * Double amounts. The class does no arithmetic and no checks, so each value is returned exactly as
 * it was set. Equality and hashing use only the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ESOC_BASES_AQUI_PROD_RURAL")
public class EsocBasesAquiProdRural implements InterfaceVO, Serializable {

    /**
     * Drawn from GEN_ESOC_BASES_AQUI_PROD_RURAL, one value per insert, and null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_BASES_AQUI_PROD_RURAL")
    @SequenceGenerator(name = "GEN_ESOC_BASES_AQUI_PROD_RURAL", sequenceName = "GEN_ESOC_BASES_AQUI_PROD_RURAL", allocationSize = 1)
    @Column(name = "ID_ESOC_BASES_AQUI_PROD_RURAL")
    private Long identificador;

    /**
     * Stored as text of up to 100 characters.
     */
    @Column(length = 100)
    private String indAquisicao;

    /**
     * Boxed Double, so a missing amount is null rather than 0.0. Unboxing a null into a primitive
     * double throws NullPointerException.
     */
    private Double vlrAquis;

    /**
     * These amounts are binary floating point: 0.1 + 0.2 yields 0.30000000000000004. Sums built
     * from them may need rounding before they are compared or shown.
     */
    private Double vlrCpCalcPR;

    private Double vrCPDescPR;

    private Double vrRatCalcPR;

    private Double vrRatDescPR;

    private Double vrSenarCalc;

    private Double vrSenarDesc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getIndAquisicao() {
        return indAquisicao;
    }

    public void setIndAquisicao(String indAquisicao) {
        this.indAquisicao = indAquisicao;
    }

    public Double getVlrAquis() {
        return vlrAquis;
    }

    public void setVlrAquis(Double vlrAquis) {
        this.vlrAquis = vlrAquis;
    }

    public Double getVlrCpCalcPR() {
        return vlrCpCalcPR;
    }

    public void setVlrCpCalcPR(Double vlrCpCalcPR) {
        this.vlrCpCalcPR = vlrCpCalcPR;
    }

    public Double getVrCPDescPR() {
        return vrCPDescPR;
    }

    public void setVrCPDescPR(Double vrCPDescPR) {
        this.vrCPDescPR = vrCPDescPR;
    }

    public Double getVrRatCalcPR() {
        return vrRatCalcPR;
    }

    public void setVrRatCalcPR(Double vrRatCalcPR) {
        this.vrRatCalcPR = vrRatCalcPR;
    }

    public Double getVrRatDescPR() {
        return vrRatDescPR;
    }

    public void setVrRatDescPR(Double vrRatDescPR) {
        this.vrRatDescPR = vrRatDescPR;
    }

    public Double getVrSenarCalc() {
        return vrSenarCalc;
    }

    public void setVrSenarCalc(Double vrSenarCalc) {
        this.vrSenarCalc = vrSenarCalc;
    }

    public Double getVrSenarDesc() {
        return vrSenarDesc;
    }

    public void setVrSenarDesc(Double vrSenarDesc) {
        this.vrSenarDesc = vrSenarDesc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Identical amounts do not make two rows equal; only a shared non-null id does.
        if (!(obj instanceof EsocBasesAquiProdRural) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocBasesAquiProdRural) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, not any amount.
        return String.valueOf(identificador);
    }
}
