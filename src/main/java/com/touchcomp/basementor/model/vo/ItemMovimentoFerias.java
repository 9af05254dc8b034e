/*
 * Persists one line of ITEM_MOVIMENTO_FERIAS that belongs to a FeriasColaborador. The line holds a
 * reference, a value and a provisioned value for an EventoColaborador, plus two Short switches.
 * Unlike the ferias link, eventoColaborador cascades saves, so persisting an item also writes its
 * event. No method relates valor, referencia and valorProvisionado to each other.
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
@Table(name = "ITEM_MOVIMENTO_FERIAS")
public class ItemMovimentoFerias implements InterfaceVO, Serializable {

    /**
     * One value from GEN_ITEM_MOVIMENTO_FERIAS per insert, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_MOVIMENTO_FERIAS")
    @SequenceGenerator(name = "GEN_ITEM_MOVIMENTO_FERIAS", sequenceName = "GEN_ITEM_MOVIMENTO_FERIAS", allocationSize = 1)
    @Column(name = "ID_ITEM_MOVIMENTO_FERIAS")
    private Long identificador;

    /**
     * Hibernate's SAVE_UPDATE cascade means saving or updating this item also saves or updates the
     * attached EventoColaborador, so a new event does not have to be saved first. Deletes are not
     * cascaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_EVENTO_COLABORADOR")
    private EventoColaborador eventoColaborador;

    /**
     * This link has no cascade, so the FeriasColaborador must already be persistent, or be saved
     * in the same unit of work, before the flush.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FERIAS")
    private FeriasColaborador ferias;

    /**
     * Short switches, here and in ratearValores, with no values defined or checked in this class.
     */
    private Short informarValor;

    private Short ratearValores;

    /**
     * A numeric reference stored alongside valor. Neither is computed from the other here.
     */
    private Double referencia;

    private Double valor;

    /**
     * Kept apart from valor. Nothing in this class keeps the two in step.
     */
    private Double valorProvisionado;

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

    public FeriasColaborador getFerias() {
        return ferias;
    }

    public void setFerias(FeriasColaborador ferias) {
        this.ferias = ferias;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public Short getRatearValores() {
        return ratearValores;
    }

    public void setRatearValores(Short ratearValores) {
        this.ratearValores = ratearValores;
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

    public Double getValorProvisionado() {
        return valorProvisionado;
    }

    public void setValorProvisionado(Double valorProvisionado) {
        this.valorProvisionado = valorProvisionado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for other types, and whenever this item's id is null, unless both
        // references are the same object.
        if (!(obj instanceof ItemMovimentoFerias) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemMovimentoFerias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for an unsaved item. Otherwise the hash follows identificador only.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before persisting.
        return String.valueOf(identificador);
    }
}
