/*
 * Maps a TICKET_FISCAL row as a JPA entity holding a ticket number, a Short closed flag and lazy
 * links to a BalancaRodoviario and a ConjuntoTransportador. Identity rests only on the
 * sequence-generated identificador, which is the only field equals and hashCode read, while
 * toString shows the number.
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
@Table(name = "TICKET_FISCAL")
public class TicketFiscal implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1 the provider reads GEN_TICKET_FISCAL once per insert and reserves no
     * block of ids ahead.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TICKET_FISCAL")
    @SequenceGenerator(name = "GEN_TICKET_FISCAL", sequenceName = "GEN_TICKET_FISCAL", allocationSize = 1)
    @Column(name = "ID_TICKET_FISCAL")
    private Long identificador;

    /**
     * Lazy fetch loads the related row on first access through this field, not when the ticket
     * itself is loaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BALANCA_RODOVIARIO")
    private BalancaRodoviario balancaRodoviario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * Kept as a Short rather than a boolean, so null is a state of its own, apart from any numeric
     * value.
     */
    private Short fechado;

    private Integer numero;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BalancaRodoviario getBalancaRodoviario() {
        return balancaRodoviario;
    }

    public void setBalancaRodoviario(BalancaRodoviario balancaRodoviario) {
        this.balancaRodoviario = balancaRodoviario;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public Short getFechado() {
        return fechado;
    }

    public void setFechado(Short fechado) {
        this.fechado = fechado;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without an id the instance equals nothing but itself, even a copy carrying the same
        // data.
        if (!(obj instanceof TicketFiscal) || identificador == null) {
            return false;
        }
        // The other id is read through its getter, so a lazy proxy subclass, which passes the
        // instanceof test, answers with its id.
        return identificador.equals(((TicketFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null, so the hash changes once the id is assigned; add instances
        // to hash sets or map keys after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null number into the text "null" rather than returning null.
        return String.valueOf(numero);
    }
}
