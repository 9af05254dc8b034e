/*
 * Maps MEDIA_AFAST_COLABORADOR rows carrying a lazy TipoCalculoEvento link, two Short fields
 * (informarValor and tipoMedia) and the Double amounts referencia and valor. Unlike
 * MediaFeriasColaborador and MediaRecisaoColaborador, it has no valorOriginal column. Identity is
 * the generated id.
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
@Table(name = "MEDIA_AFAST_COLABORADOR")
public class MediaAfastamentoColaborador implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MEDIA_AFAST_COLABORADOR")
    @SequenceGenerator(name = "GEN_MEDIA_AFAST_COLABORADOR", sequenceName = "GEN_MEDIA_AFAST_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_MEDIA_AFAST_COLABORADOR")
    private Long identificador;

    private Short informarValor;

    private Double referencia;

    /**
     * Lazy link through ID_TIPO_CALCULO_EVENTO. The row is read on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
    private TipoCalculoEvento tipoCalculoEvento;

    /**
     * A Short code whose meaning is set by callers; nothing here checks its range.
     */
    private Short tipoMedia;

    /**
     * Null and zero differ: a null is stored as SQL NULL, not as 0.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Short getTipoMedia() {
        return tipoMedia;
    }

    public void setTipoMedia(Short tipoMedia) {
        this.tipoMedia = tipoMedia;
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
        // A subclass instance passes instanceof, and its id is read through getIdentificador, so a
        // lazily loaded proxy of this entity also compares by id.
        if (!(obj instanceof MediaAfastamentoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((MediaAfastamentoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text null instead of throwing.
        return String.valueOf(identificador);
    }
}
