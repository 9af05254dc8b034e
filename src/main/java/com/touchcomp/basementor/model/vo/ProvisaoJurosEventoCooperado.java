/*
 * Maps one row of PROVISAO_JUROS_EVENTO_COOPE that joins a ProvisaoJuros to an EventoCooperado.
 * Each is held as a lazily loaded many-to-one reference through its own foreign-key column.
 * Identity comes only from the sequence-generated identificador, which equals, hashCode and
 * toString all read.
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
@Table(name = "PROVISAO_JUROS_EVENTO_COOPE")
public class ProvisaoJurosEventoCooperado implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes the provider take a fresh value from the sequence for every insert
     * instead of reserving a block, so ids follow the database sequence one by one.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROVISAO_JUROS_EVENTO_COOPE")
    @SequenceGenerator(name = "GEN_PROVISAO_JUROS_EVENTO_COOPE", sequenceName = "GEN_PROVISAO_JUROS_EVENTO_COOPE", allocationSize = 1)
    @Column(name = "ID_PROVISAO_JUROS_EVENTO_COOPE")
    private Long identificador;

    /**
     * Loaded lazily, so reading the event's fields needs the persistence context still open. No
     * cascade is set, so the event must already be persisted or managed when this row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_COOPERADO")
    private EventoCooperado eventoCooperado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROVISAO_JUROS")
    private ProvisaoJuros provisaoJuros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EventoCooperado getEventoCooperado() {
        return eventoCooperado;
    }

    public void setEventoCooperado(EventoCooperado eventoCooperado) {
        this.eventoCooperado = eventoCooperado;
    }

    public ProvisaoJuros getProvisaoJuros() {
        return provisaoJuros;
    }

    public void setProvisaoJuros(ProvisaoJuros provisaoJuros) {
        this.provisaoJuros = provisaoJuros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null id equals only itself, so two new rows pointing at the
        // same pair still compare as different.
        if (!(obj instanceof ProvisaoJurosEventoCooperado) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProvisaoJurosEventoCooperado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so every unsaved instance shares that hash, and
        // equal saved instances share the hash of their id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
