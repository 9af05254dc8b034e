/*
 * JPA entity for BLOQUEIO_MOVIMENTO_BANCARIO that holds nothing but its id, which the provider
 * draws from GEN_BLOQUEIO_MOVIMENTO_BANCARIO at insert. That id alone decides equality and
 * hashing.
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
@Table(name = "BLOQUEIO_MOVIMENTO_BANCARIO")
public class BloqueioMovimentoBancario implements InterfaceVO, Serializable {

    /**
     * allocationSize is 1, so one value is taken per insert and nothing is cached between inserts.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BLOQUEIO_MOVIMENTO_BANCARIO")
    @SequenceGenerator(name = "GEN_BLOQUEIO_MOVIMENTO_BANCARIO", sequenceName = "GEN_BLOQUEIO_MOVIMENTO_BANCARIO", allocationSize = 1)
    @Column(name = "ID_BLOQUEIO_MOVIMENTO_BANCARIO")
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
        // Other types, and any instance still without an id, give false.
        if (!(obj instanceof BloqueioMovimentoBancario) || identificador == null) {
            return false;
        }
        // Compares through the other instance's getter, so a subclass that passes instanceof
        // reports its own id.
        return identificador.equals(((BloqueioMovimentoBancario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
