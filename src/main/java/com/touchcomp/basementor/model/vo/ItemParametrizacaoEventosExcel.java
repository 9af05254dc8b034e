/*
 * Persistent row of ITEM_PARAM_EVENTOS_EXCEL linking a TipoCalculoEvento to the
 * ParametrizacaoEventosExcel it belongs to, with both loaded lazily. Besides the no-argument
 * constructor, a second constructor pre-sets only the TipoCalculoEvento, leaving the parent and id
 * to be filled later. Identity is the sequence-assigned id.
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
@Table(name = "ITEM_PARAM_EVENTOS_EXCEL")
public class ItemParametrizacaoEventosExcel implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PARAM_EVENTOS_EXCEL")
    @SequenceGenerator(name = "GEN_ITEM_PARAM_EVENTOS_EXCEL", sequenceName = "GEN_ITEM_PARAM_EVENTOS_EXCEL", allocationSize = 1)
    @Column(name = "ID_ITEM_PARAM_EVENTOS_EXCEL")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_CALCULO")
    private TipoCalculoEvento tpCalculo;

    /**
     * This side writes ID_PARAMETRIZACAO, so the parent link reaches the database only if
     * setParametrizacao is called before the row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO")
    private ParametrizacaoEventosExcel parametrizacao;

    /**
     * No-argument constructor, which JPA requires in order to instantiate the entity when loading
     * rows.
     */
    public ItemParametrizacaoEventosExcel() {
    }

    /**
     * Sets tpCalculo only; parametrizacao and identificador stay null until they are set or the
     * row is persisted.
     */
    public ItemParametrizacaoEventosExcel(TipoCalculoEvento tpCalculo) {
        this.tpCalculo = tpCalculo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoCalculoEvento getTpCalculo() {
        return tpCalculo;
    }

    public void setTpCalculo(TipoCalculoEvento tpCalculo) {
        this.tpCalculo = tpCalculo;
    }

    public ParametrizacaoEventosExcel getParametrizacao() {
        return parametrizacao;
    }

    public void setParametrizacao(ParametrizacaoEventosExcel parametrizacao) {
        this.parametrizacao = parametrizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows compare unequal to everything except themselves.
        if (!(obj instanceof ItemParametrizacaoEventosExcel) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemParametrizacaoEventosExcel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id exists, and follows the id from then on.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
