/*
 * Maps IMPRESSORA_FISCAL rows that hold an Integer nrSequencialEcf and a serial number string of
 * up to 100 characters, identified and compared only by a generated key.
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
@Table(name = "IMPRESSORA_FISCAL")
public class ImpressoraFiscal implements InterfaceVO, Serializable {

    /**
     * Key from sequence GEN_IMPRESSORA_FISCAL, one value fetched per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_IMPRESSORA_FISCAL")
    @SequenceGenerator(name = "GEN_IMPRESSORA_FISCAL", sequenceName = "GEN_IMPRESSORA_FISCAL", allocationSize = 1)
    @Column(name = "ID_IMPRESSORA_FISCAL")
    private Long identificador;

    /**
     * Nullable Integer with no uniqueness or range rule declared here; nothing in this class stops
     * two rows from sharing the same value.
     */
    private Integer nrSequencialEcf;

    @Column(length = 100)
    private String numeroSerie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getNrSequencialEcf() {
        return nrSequencialEcf;
    }

    public void setNrSequencialEcf(Integer nrSequencialEcf) {
        this.nrSequencialEcf = nrSequencialEcf;
    }

    public String getNumeroSerie() {
        return numeroSerie;
    }

    public void setNumeroSerie(String numeroSerie) {
        this.numeroSerie = numeroSerie;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality ignores numeroSerie and nrSequencialEcf, so two rows with the same serial but
        // different keys are unequal, and unsaved ones equal only themselves.
        if (!(obj instanceof ImpressoraFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((ImpressoraFiscal) obj).getIdentificador());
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
