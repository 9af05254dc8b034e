/*
 * JPA entity for ESOC_BASES_REMUN5011 that stores four bcCp values and a codigoCategoria as
 * strings of up to 100 characters, plus six nullable Double amounts. Values pass through the
 * setters unchanged, and nothing here parses the strings or totals the amounts. Identity rests on
 * the sequence key alone.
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
@Table(name = "ESOC_BASES_REMUN5011")
public class EsocBasesRemun5011 implements InterfaceVO, Serializable {

    /**
     * One value per insert from GEN_ESOC_BASES_REMUN5011; the field is null on new instances.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_BASES_REMUN5011")
    @SequenceGenerator(name = "GEN_ESOC_BASES_REMUN5011", sequenceName = "GEN_ESOC_BASES_REMUN5011", allocationSize = 1)
    @Column(name = "ID_ESOC_BASES_REMUN5011")
    private Long identificador;

    /**
     * The bcCp fields are Strings, so ordering follows text rather than number: "9" sorts after
     * "10". Any numeric use needs parsing first, and blank or non-numeric text would fail that
     * parse.
     */
    @Column(length = 100)
    private String bcCp00;

    @Column(length = 100)
    private String bcCp15;

    @Column(length = 100)
    private String bcCp20;

    @Column(length = 100)
    private String bcCp25;

    /**
     * Also text, up to 100 characters, with no format check here.
     */
    @Column(length = 100)
    private String codigoCategoria;

    /**
     * The six Double amounts are boxed, so null marks an absent value. Unboxing one into a double
     * when it is null throws NullPointerException.
     */
    private Double vlrCalcSenat;

    private Double vlrCalcSest;

    private Double vlrDescSenat;

    private Double vlrDescSest;

    /**
     * Like the other amounts here, this is floating point, so exact equality tests on computed
     * values can fail by tiny fractions.
     */
    private Double vlrSalFamilia;

    private Double vlrSalMaternidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getBcCp00() {
        return bcCp00;
    }

    public void setBcCp00(String bcCp00) {
        this.bcCp00 = bcCp00;
    }

    public String getBcCp15() {
        return bcCp15;
    }

    public void setBcCp15(String bcCp15) {
        this.bcCp15 = bcCp15;
    }

    public String getBcCp20() {
        return bcCp20;
    }

    public void setBcCp20(String bcCp20) {
        this.bcCp20 = bcCp20;
    }

    public String getBcCp25() {
        return bcCp25;
    }

    public void setBcCp25(String bcCp25) {
        this.bcCp25 = bcCp25;
    }

    public String getCodigoCategoria() {
        return codigoCategoria;
    }

    public void setCodigoCategoria(String codigoCategoria) {
        this.codigoCategoria = codigoCategoria;
    }

    public Double getVlrCalcSenat() {
        return vlrCalcSenat;
    }

    public void setVlrCalcSenat(Double vlrCalcSenat) {
        this.vlrCalcSenat = vlrCalcSenat;
    }

    public Double getVlrCalcSest() {
        return vlrCalcSest;
    }

    public void setVlrCalcSest(Double vlrCalcSest) {
        this.vlrCalcSest = vlrCalcSest;
    }

    public Double getVlrDescSenat() {
        return vlrDescSenat;
    }

    public void setVlrDescSenat(Double vlrDescSenat) {
        this.vlrDescSenat = vlrDescSenat;
    }

    public Double getVlrDescSest() {
        return vlrDescSest;
    }

    public void setVlrDescSest(Double vlrDescSest) {
        this.vlrDescSest = vlrDescSest;
    }

    public Double getVlrSalFamilia() {
        return vlrSalFamilia;
    }

    public void setVlrSalFamilia(Double vlrSalFamilia) {
        this.vlrSalFamilia = vlrSalFamilia;
    }

    public Double getVlrSalMaternidade() {
        return vlrSalMaternidade;
    }

    public void setVlrSalMaternidade(Double vlrSalMaternidade) {
        this.vlrSalMaternidade = vlrSalMaternidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only on the same non-null id; two unsaved rows with the same category are still
        // different.
        if (!(obj instanceof EsocBasesRemun5011) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocBasesRemun5011) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The id as text, "null" if unsaved.
        return String.valueOf(identificador);
    }
}
