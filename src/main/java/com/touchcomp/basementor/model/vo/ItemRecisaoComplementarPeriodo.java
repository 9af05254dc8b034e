/*
 * Maps one row of ITEM_RECISAO_COMPL_PERIODO as a JPA entity. The row has a sequence-generated
 * key, four nullable numbers, a lazy link to a TipoCalculoEvento and a lazy link to a
 * RecisaoComplementarPeriodo. The accessors only read and write fields, and no value here is
 * derived from another. equals, hashCode and toString all rest on the generated key alone.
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
@Table(name = "ITEM_RECISAO_COMPL_PERIODO")
public class ItemRecisaoComplementarPeriodo implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes the provider draw one value from GEN_ITEM_RECISAO_COMPL_PERIODO per
     * insert, so the key stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_RECISAO_COMPL_PERIODO")
    @SequenceGenerator(name = "GEN_ITEM_RECISAO_COMPL_PERIODO", sequenceName = "GEN_ITEM_RECISAO_COMPL_PERIODO", allocationSize = 1)
    @Column(name = "ID_ITEM_RECISAO_COMPL_PERIODO")
    private Long identificador;

    private Short informarValor;

    private Double referencia;

    /**
     * Lazy: the TipoCalculoEvento may be a proxy that loads on first access, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
    private TipoCalculoEvento tipoCalculoEvento;

    private Double valor;

    private Double valorEvento;

    /**
     * This many-to-one side holds the ID_COMPLEMENTAR_PERIODO column, so setting this field is
     * what writes the link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPLEMENTAR_PERIODO")
    private RecisaoComplementarPeriodo complementarPeriodo;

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

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorEvento() {
        return valorEvento;
    }

    public void setValorEvento(Double valorEvento) {
        this.valorEvento = valorEvento;
    }

    public RecisaoComplementarPeriodo getComplementarPeriodo() {
        return complementarPeriodo;
    }

    public void setComplementarPeriodo(RecisaoComplementarPeriodo complementarPeriodo) {
        this.complementarPeriodo = complementarPeriodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes the object equal only to itself, so two new items compare false even
        // with identical values.
        if (!(obj instanceof ItemRecisaoComplementarPeriodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemRecisaoComplementarPeriodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null and the key's hash afterwards, so the value changes once
        // the entity is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or the text "null" before one is assigned.
        return String.valueOf(identificador);
    }
}
