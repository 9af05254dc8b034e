/*
 * Stores one Short tipoCalculo under a sequence-generated id, with no links to other entities;
 * equality, hashing and toString all use the id.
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
@Table(name = "ANO13O_SALARIO")
public class Ano13oSalario implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANO13O_SALARIO")
    @SequenceGenerator(name = "GEN_ANO13O_SALARIO", sequenceName = "GEN_ANO13O_SALARIO", allocationSize = 1)
    @Column(name = "ID_ANO13O_SALARIO")
    private Long identificador;

    /**
     * A wrapper Short, null until set; the class puts no range on it.
     */
    private Short tipoCalculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(Short tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // While the id is null, two separately created instances are never equal.
        if (!(obj instanceof Ano13oSalario) || identificador == null) {
            return false;
        }
        return identificador.equals(((Ano13oSalario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before persist and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text "null" until an id exists.
        return String.valueOf(identificador);
    }
}
