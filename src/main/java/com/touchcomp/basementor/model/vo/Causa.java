/*
 * Maps the CAUSA table to a record holding an Integer message and an optional link to another
 * Causa through ID_CAUSE, so rows can form a chain that is read one link at a time. Equality,
 * hashing and the printed form all go through the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CAUSA")
public class Causa implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert fetches one fresh value from GEN_CAUSA rather than
     * reserving a range.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CAUSA")
    @SequenceGenerator(name = "GEN_CAUSA", sequenceName = "GEN_CAUSA", allocationSize = 1)
    @Column(name = "ID_CAUSA")
    private Long identificador;

    /**
     * Lazy self-reference: walking the chain through getCause() loads each further Causa with its
     * own query when it is first touched, and null ends the chain.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CAUSE")
    private Causa cause;

    private Integer message;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Causa getCause() {
        return cause;
    }

    public void setCause(Causa cause) {
        this.cause = cause;
    }

    public Integer getMessage() {
        return message;
    }

    public void setMessage(Integer message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances equal only themselves; saved ones are equal when both are Causa
        // objects with the same identificador, regardless of cause or message.
        if (!(obj instanceof Causa) || identificador == null) {
            return false;
        }
        return identificador.equals(((Causa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, for example 42 for a saved row and the text null before the first
        // insert.
        return String.valueOf(identificador);
    }
}
