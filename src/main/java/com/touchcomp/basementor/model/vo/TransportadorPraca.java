/*
 * Maps TRANSPORTADOR_PRACA, where each row ties one Transportador to one UnidadeFederativa through
 * the ID_TRANSPORTADOR and ID_UF foreign keys. Both links load lazily, and equality, hashing and
 * toString depend only on the generated identificador.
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
@Table(name = "TRANSPORTADOR_PRACA")
public class TransportadorPraca implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TRANSPORTADOR_PRACA")
    @SequenceGenerator(name = "GEN_TRANSPORTADOR_PRACA", sequenceName = "GEN_TRANSPORTADOR_PRACA", allocationSize = 1)
    @Column(name = "ID_TRANSPORTADOR_PRACA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF")
    private UnidadeFederativa uf;

    /**
     * Many-to-one: several rows can reference the same Transportador, and this entity is the side
     * that holds the ID_TRANSPORTADOR foreign key; the class declares no unique constraint on the
     * transportador and uf pair.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR")
    private Transportador transportador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransportadorPraca) || identificador == null) {
            return false;
        }
        return identificador.equals(((TransportadorPraca) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is taken from the key alone, so add instances to hash-based sets only after the
        // key is assigned; otherwise the stored hash no longer matches.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
