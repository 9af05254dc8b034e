/*
 * JPA entity for table INCONSISTENCIAS_PLANO_SAUDE with a sequence-generated id and a description
 * of up to 500 characters; equality and hashing rest on the id alone, and toString prints the id.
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
@Table(name = "INCONSISTENCIAS_PLANO_SAUDE")
public class InconsistenciasPlanoSaude implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INCONSISTENCIAS_PLANO_SAUDE")
    @SequenceGenerator(name = "GEN_INCONSISTENCIAS_PLANO_SAUDE", sequenceName = "GEN_INCONSISTENCIAS_PLANO_SAUDE", allocationSize = 1)
    @Column(name = "ID_INCONSISTENCIAS_PLANO_SAUDE")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null id is equal only to itself, through the identity check
        // above; any other object or any other type gives false.
        if (!(obj instanceof InconsistenciasPlanoSaude) || identificador == null) {
            return false;
        }
        return identificador.equals(((InconsistenciasPlanoSaude) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on a null Long yields the text "null", so unsaved rows print as "null".
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but still mapped: with field access the provider picks up the
     * persistent fields wherever they sit in the class.
     */
    @Column(name = "DESCRICAO", length = 500)
    private String descricao;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
