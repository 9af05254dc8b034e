/*
 * Maps a row of ITEM_TERMI_TRABA_SEM_VINCU, which pairs one EventoColaborador with a reference
 * figure, a value and a Short flag under one parent TerminoTrabalhadorSemVinculo. Both links are
 * marked lazy, and identity rests on the sequence id alone.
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
@Table(name = "ITEM_TERMI_TRABA_SEM_VINCU")
public class ItemTerminoTrabalhadorSemVinculo implements InterfaceVO, Serializable {

    /**
     * The table, the sequence and the id column all use the shortened name
     * ITEM_TERMI_TRABA_SEM_VINCU. Each insert draws one sequence value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_TERMI_TRABA_SEM_VINCU")
    @SequenceGenerator(name = "GEN_ITEM_TERMI_TRABA_SEM_VINCU", sequenceName = "GEN_ITEM_TERMI_TRABA_SEM_VINCU", allocationSize = 1)
    @Column(name = "ID_ITEM_TERMI_TRABA_SEM_VINCU")
    private Long identificador;

    /**
     * Lazy link whose foreign key sits in ID_EVENTO_COLABORADOR.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_COLABORADOR")
    private EventoColaborador eventoColaborador;

    /**
     * Stored as a Short rather than a boolean. The shown code puts no range on it, so any short
     * value or null is kept.
     */
    private Short informarValor;

    /**
     * referencia and valor are independent nullable doubles, and nothing here derives one from the
     * other.
     */
    private Double referencia;

    private Double valor;

    /**
     * The field is named terminoContrato but holds a TerminoTrabalhadorSemVinculo keyed by
     * ID_TERMINO_CONTRATO. JPQL queries must use the field name terminoContrato.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TERMINO_CONTRATO")
    private TerminoTrabalhadorSemVinculo terminoContrato;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public TerminoTrabalhadorSemVinculo getTerminoContrato() {
        return terminoContrato;
    }

    public void setTerminoContrato(TerminoTrabalhadorSemVinculo terminoContrato) {
        this.terminoContrato = terminoContrato;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved item (null id) equals only itself, and the check above has already returned
        // true for that case.
        if (!(obj instanceof ItemTerminoTrabalhadorSemVinculo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemTerminoTrabalhadorSemVinculo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Zero for a null id, so the hash changes at the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, or "null".
        return String.valueOf(identificador);
    }
}
