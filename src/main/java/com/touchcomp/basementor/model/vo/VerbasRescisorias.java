/*
 * Maps each row of VERBAS_RESCISORIAS to a JPA entity with a sequence-generated key, three text
 * columns of up to 100 characters and a Short column, all exposed through getters and setters.
 * Equality and hashing depend only on the key, and toString prints that key.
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
@Table(name = "VERBAS_RESCISORIAS")
public class VerbasRescisorias implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 each insert draws a single value from GEN_VERBAS_RESCISORIAS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VERBAS_RESCISORIAS")
    @SequenceGenerator(name = "GEN_VERBAS_RESCISORIAS", sequenceName = "GEN_VERBAS_RESCISORIAS", allocationSize = 1)
    @Column(name = "ID_VERBAS_RESCISORIAS")
    private Long identificador;

    @Column(length = 100)
    private String campoTermo;

    @Column(length = 100)
    private String formulaImpressao;

    private Short tipoVerba;

    /**
     * The column is derived from the field name vOClass, because the entity uses field access; the
     * getVOClass and setVOClass accessors play no part in the mapping.
     */
    @Column(length = 100)
    private String vOClass;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCampoTermo() {
        return campoTermo;
    }

    public void setCampoTermo(String campoTermo) {
        this.campoTermo = campoTermo;
    }

    public String getFormulaImpressao() {
        return formulaImpressao;
    }

    public void setFormulaImpressao(String formulaImpressao) {
        this.formulaImpressao = formulaImpressao;
    }

    public Short getTipoVerba() {
        return tipoVerba;
    }

    public void setTipoVerba(Short tipoVerba) {
        this.tipoVerba = tipoVerba;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    /**
     * Equal only to itself or to another VerbasRescisorias with the same non-null key; while this
     * key is null, every other object compares unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerbasRescisorias) || identificador == null) {
            return false;
        }
        return identificador.equals(((VerbasRescisorias) obj).getIdentificador());
    }

    /**
     * Returns 0 while the key is null and changes once the key is assigned, so the entity should
     * not sit in a hash collection across its first persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf turns a null key into the text "null" instead of throwing, and a row with key
     * 12 prints "12".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
