/*
 * Persists one row of ITEM_MOVIMENTO_FOLHA_DEC, holding an EventoColaborador with a value, a Short
 * switch and a reference kept as text. This class maps no link to a parent row. Equality, hashing
 * and toString all go by the sequence-generated identificador.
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
@Table(name = "ITEM_MOVIMENTO_FOLHA_DEC")
public class ItemMovimentoFolhaDec implements InterfaceVO, Serializable {

    /**
     * One value from GEN_ITEM_MOVIMENTO_FOLHA_DEC per insert, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_MOVIMENTO_FOLHA_DEC")
    @SequenceGenerator(name = "GEN_ITEM_MOVIMENTO_FOLHA_DEC", sequenceName = "GEN_ITEM_MOVIMENTO_FOLHA_DEC", allocationSize = 1)
    @Column(name = "ID_ITEM_MOVIMENTO_FOLHA_DEC")
    private Long identificador;

    /**
     * A lazy link with no cascade, so the EventoColaborador must already be persistent when this
     * row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_COLABORADOR")
    private EventoColaborador eventoColaborador;

    private Short informarValor;

    /**
     * Text of up to 100 characters, while ItemMovimentoFolha stores referencia as a Double.
     */
    @Column(length = 100)
    private String referencia;

    /**
     * A nullable Double, and nothing here computes it from referencia.
     */
    private Double valor;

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

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for other types, and for any row whose id is null unless it is the same
        // object.
        if (!(obj instanceof ItemMovimentoFolhaDec) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemMovimentoFolhaDec) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for an unsaved row, and otherwise follows identificador.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before persisting.
        return String.valueOf(identificador);
    }
}
