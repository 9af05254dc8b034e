/*
 * Maps each TRANSPORTADOR_AGREGADO row to a JPA entity that links a Pessoa, an
 * EventoTranspAgregado and a FormaPagamento, each loaded lazily, along with a short text column.
 * Identity rests only on the sequence-generated identificador: equals, hashCode and toString all
 * read it, so an instance acts as a distinct value only after the provider has assigned that key.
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
@Table(name = "TRANSPORTADOR_AGREGADO")
public class TransportadorAgregado implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes the provider draw one sequence value per insert, so identifiers
     * follow the database sequence and no block of values is held in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TRANSPORTADOR_AGREGADO")
    @SequenceGenerator(name = "GEN_TRANSPORTADOR_AGREGADO", sequenceName = "GEN_TRANSPORTADOR_AGREGADO", allocationSize = 1)
    @Column(name = "ID_TRANSPORTADOR_AGREGADO")
    private Long identificador;

    /**
     * Lazy: the Pessoa is fetched on first access, so reading it after the persistence context has
     * closed can fail, depending on the provider.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @Column(length = 100)
    private String text;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_TRANS_AGREGADO")
    private EventoTranspAgregado eventoTransportadorAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMA_PAGAMENTO")
    private FormaPagamento formaPagamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public EventoTranspAgregado getEventoTransportadorAgregado() {
        return eventoTransportadorAgregado;
    }

    public void setEventoTransportadorAgregado(EventoTranspAgregado eventoTransportadorAgregado) {
        this.eventoTransportadorAgregado = eventoTransportadorAgregado;
    }

    public FormaPagamento getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(FormaPagamento formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null identificador) equals nothing but itself. For example, two new
        // objects with no key compare false even when every other field matches.
        if (!(obj instanceof TransportadorAgregado) || identificador == null) {
            return false;
        }
        return identificador.equals(((TransportadorAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
