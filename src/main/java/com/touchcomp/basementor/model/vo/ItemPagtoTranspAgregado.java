/*
 * Persistent line of ITEM_PAGTO_TRANSP_AGREGADO holding a description, a reference figure, a value
 * and a Short flag. It is linked lazily to an EventoTranspAgregado and to the PagtoTranspAgregado
 * it belongs to. Its own sequence supplies the id on insert, and that id drives equals and
 * hashCode, while toString shows the description.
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
@Table(name = "ITEM_PAGTO_TRANSP_AGREGADO")
public class ItemPagtoTranspAgregado implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PAGTO_TRANSP_AGREGADO")
    @SequenceGenerator(name = "GEN_ITEM_PAGTO_TRANSP_AGREGADO", sequenceName = "GEN_ITEM_PAGTO_TRANSP_AGREGADO", allocationSize = 1)
    @Column(name = "ID_ITEM_PAGTO_TRANSP_AGREGADO")
    private Long identificador;

    /**
     * The database column holds at most 500 characters, and the same text is what toString
     * returns.
     */
    @Column(length = 500)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_TRANSP_AGREGADO")
    private EventoTranspAgregado eventoTranspAgregado;

    /**
     * referencia and valor are boxed Doubles, so they stay null until set, and unboxing one in
     * arithmetic then throws NullPointerException.
     */
    private Double referencia;

    private Double valor;

    /**
     * Stored as a Short rather than a boolean; this class accepts any value and gives it no
     * meaning.
     */
    private Short valorInformado;

    /**
     * Lazy link to the owning PagtoTranspAgregado. This side writes ID_PAGTO_TRANSP_AGREGADO, so
     * the row points at its parent only if this field is set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PAGTO_TRANSP_AGREGADO")
    private PagtoTranspAgregado pagtoTranspAgregado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public EventoTranspAgregado getEventoTranspAgregado() {
        return eventoTranspAgregado;
    }

    public void setEventoTranspAgregado(EventoTranspAgregado eventoTranspAgregado) {
        this.eventoTranspAgregado = eventoTranspAgregado;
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

    public Short getValorInformado() {
        return valorInformado;
    }

    public void setValorInformado(Short valorInformado) {
        this.valorInformado = valorInformado;
    }

    public PagtoTranspAgregado getPagtoTranspAgregado() {
        return pagtoTranspAgregado;
    }

    public void setPagtoTranspAgregado(PagtoTranspAgregado pagtoTranspAgregado) {
        this.pagtoTranspAgregado = pagtoTranspAgregado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPagtoTranspAgregado) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPagtoTranspAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 while the id is null and the id's hash afterwards. An instance
        // put into a hash-based collection before it is persisted therefore sits in a different
        // bucket once saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as it is, which is null for a line with no description.
        return descricao;
    }
}
