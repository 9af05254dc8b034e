/*
 * Maps one DADO_ADICIONAL_BI row: a pair of short text values, classeParametro and valorParametro,
 * under a sequence id. Equality, hashing and the string form use only that id.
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
@Table(name = "DADO_ADICIONAL_BI")
public class DadoAdicionalBI implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert takes one value from GEN_DADO_ADICIONAL_BI.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DADO_ADICIONAL_BI")
    @SequenceGenerator(name = "GEN_DADO_ADICIONAL_BI", sequenceName = "GEN_DADO_ADICIONAL_BI", allocationSize = 1)
    @Column(name = "ID_DADO_ADICIONAL_BI")
    private Long identificador;

    /**
     * Column sized to 100 characters, as is valorParametro. Check values against that limit before
     * saving.
     */
    @Column(length = 100)
    private String classeParametro;

    @Column(length = 100)
    private String valorParametro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getClasseParametro() {
        return classeParametro;
    }

    public void setClasseParametro(String classeParametro) {
        this.classeParametro = classeParametro;
    }

    public String getValorParametro() {
        return valorParametro;
    }

    public void setValorParametro(String valorParametro) {
        this.valorParametro = valorParametro;
    }

    /**
     * True for the same reference, or for another DadoAdicionalBI with the same non-null id. The
     * two text fields play no part, so two unsaved rows with identical text are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DadoAdicionalBI) || identificador == null) {
            return false;
        }
        return identificador.equals(((DadoAdicionalBI) obj).getIdentificador());
    }

    /**
     * Returns 0 until the id is set, so the hash shifts after persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id rather than the parameter pair, or "null" before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
