/*
 * Entity over the ESOC_RUBRICA_IRRF table whose only state is its generated key, and that key
 * alone decides equality, hash and string form.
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
@Table(name = "ESOC_RUBRICA_IRRF")
public class EsocRubricaIrrf implements InterfaceVO, Serializable {

    /**
     * Assigned from the GEN_ESOC_RUBRICA_IRRF sequence on persist, with one value fetched per
     * insert because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_RUBRICA_IRRF")
    @SequenceGenerator(name = "GEN_ESOC_RUBRICA_IRRF", sequenceName = "GEN_ESOC_RUBRICA_IRRF", allocationSize = 1)
    @Column(name = "ID_ESOC_RUBRICA_IRRF")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Unsaved instances, whose key is null, equal only themselves; saved ones match any instance
     * of this type that holds an equal key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocRubricaIrrf) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocRubricaIrrf) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null key, so every unsaved instance shares that hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
