/*
 * Maps one row of ITE_COM_FRET_EVEN_TRAN_AGRE: a link pairing a ComponenteFrete with an
 * EventoTranspAgregado through two lazy many-to-one foreign keys. Neither reference cascades, so
 * both targets must already be managed when this row is flushed.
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
@Table(name = "ITE_COM_FRET_EVEN_TRAN_AGRE")
public class ItemCompFreteEventosTransAgreg implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_ITE_COM_FRET_EVEN_TRAN_AGRE because allocationSize is
     * 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_COM_FRET_EVEN_TRAN_AGRE")
    @SequenceGenerator(name = "GEN_ITE_COM_FRET_EVEN_TRAN_AGRE", sequenceName = "GEN_ITE_COM_FRET_EVEN_TRAN_AGRE", allocationSize = 1)
    @Column(name = "ID_ITE_COM_FRET_EVEN_TRAN_AGRE")
    private Long identificador;

    /**
     * LAZY loading fetches the ComponenteFrete on first access, which needs the persistence
     * context still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPONENTE_FRETE")
    private ComponenteFrete componenteFrete;

    /**
     * Same lazy, non-cascading rule as componenteFrete. Setting null leaves the
     * ID_EVENTO_TRANSP_AGREGADO column empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_TRANSP_AGREGADO")
    private EventoTranspAgregado eventoTranspAgregado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public EventoTranspAgregado getEventoTranspAgregado() {
        return eventoTranspAgregado;
    }

    public void setEventoTranspAgregado(EventoTranspAgregado eventoTranspAgregado) {
        this.eventoTranspAgregado = eventoTranspAgregado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador fails equality for everything but this same object, so unsaved
        // links are told apart only by reference.
        if (!(obj instanceof ItemCompFreteEventosTransAgreg) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCompFreteEventosTransAgreg) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved link, then the hash of its id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id alone, or "null" before save.
        return String.valueOf(identificador);
    }
}
