/*
 * Maps CONJ_TRANSPORTADOR_EVENTOS as a JPA entity that pairs one EventoTranspAgregado with one
 * ConjuntoTransportador in each row. Both links are lazy foreign keys. Identity rests only on the
 * sequence-generated identificador, so two rows with the same pair are still different objects.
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
@Table(name = "CONJ_TRANSPORTADOR_EVENTOS")
public class ConjTransportadorEventos implements InterfaceVO, Serializable {

    /**
     * Sequence-generated id, one sequence call per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONJ_TRANSPORTADOR_EVENTOS")
    @SequenceGenerator(name = "GEN_CONJ_TRANSPORTADOR_EVENTOS", sequenceName = "GEN_CONJ_TRANSPORTADOR_EVENTOS", allocationSize = 1)
    @Column(name = "ID_CONJ_TRANSPORTADOR_EVENTOS")
    private Long identificador;

    /**
     * Lazy, so a proxy may stand here until first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_TRANSP_AGREGADO")
    private EventoTranspAgregado eventoTranspAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
    private ConjuntoTransportador conjuntoTransportador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EventoTranspAgregado getEventoTranspAgregado() {
        return eventoTranspAgregado;
    }

    public void setEventoTranspAgregado(EventoTranspAgregado eventoTranspAgregado) {
        this.eventoTranspAgregado = eventoTranspAgregado;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An object with no id equals only itself; otherwise the ids are compared.
        if (!(obj instanceof ConjTransportadorEventos) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConjTransportadorEventos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until identificador is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" before the first save.
        return String.valueOf(identificador);
    }
}
