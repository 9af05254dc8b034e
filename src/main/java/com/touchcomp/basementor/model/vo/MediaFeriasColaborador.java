/*
 * Stores one MEDIA_FERIAS_COLABORADOR row: lazy links to an Evento and a TipoEvento, a Short
 * informarValor flag and three Double amounts, referencia, valor and valorOriginal. No arithmetic
 * happens in this class, so any relation between valor and valorOriginal is kept by the code that
 * sets them. Identity comes from the generated id.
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
@Table(name = "MEDIA_FERIAS_COLABORADOR")
public class MediaFeriasColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MEDIA_FERIAS_COLABORADOR")
    @SequenceGenerator(name = "GEN_MEDIA_FERIAS_COLABORADOR", sequenceName = "GEN_MEDIA_FERIAS_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_MEDIA_FERIAS_COLABORADOR")
    private Long identificador;

    /**
     * This Evento and the TipoEvento below are both lazy, so each is read from its table only when
     * first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO")
    private Evento evento;

    private Short informarValor;

    private Double referencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EVENTO")
    private TipoEvento tipoEvento;

    /**
     * valor and valorOriginal are separate columns, so writing valor does not change
     * valorOriginal.
     */
    private Double valor;

    private Double valorOriginal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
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

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorOriginal() {
        return valorOriginal;
    }

    public void setValorOriginal(Double valorOriginal) {
        this.valorOriginal = valorOriginal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for null, for other types, and whenever this instance has no id yet. An
        // instance with id 8 equals another whose getter gives 8.
        if (!(obj instanceof MediaFeriasColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((MediaFeriasColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and becomes the Long hash of the id after it is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
