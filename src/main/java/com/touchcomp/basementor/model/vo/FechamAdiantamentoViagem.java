/*
 * JPA entity for table FECHAM_ADIANTAMENTO_VIAGEM with a sequence id and one Boolean flag named
 * empty, exposed through two identical getters; identity rests on the id alone.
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
@Table(name = "FECHAM_ADIANTAMENTO_VIAGEM")
public class FechamAdiantamentoViagem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FECHAM_ADIANTAMENTO_VIAGEM")
    @SequenceGenerator(name = "GEN_FECHAM_ADIANTAMENTO_VIAGEM", sequenceName = "GEN_FECHAM_ADIANTAMENTO_VIAGEM", allocationSize = 1)
    @Column(name = "ID_FECHAM_ADIANTAMENTO_VIAGEM")
    private Long identificador;

    /**
     * A wrapper Boolean, so it stays null until set.
     */
    private Boolean empty;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the wrapper type, and JavaBeans introspection recognises isX only for primitive
     * boolean, so tools find getEmpty instead; both return the same field, and unboxing a null
     * result throws NullPointerException.
     */
    public Boolean isEmpty() {
        return empty;
    }

    public Boolean getEmpty() {
        return empty;
    }

    public void setEmpty(Boolean empty) {
        this.empty = empty;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null id: equal only to itself; otherwise compared by id.
        if (!(obj instanceof FechamAdiantamentoViagem) || identificador == null) {
            return false;
        }
        return identificador.equals(((FechamAdiantamentoViagem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
