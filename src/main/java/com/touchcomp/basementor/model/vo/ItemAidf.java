/*
 * Maps ITEM_AIDF as a JPA entity that records an nrAutorizacao, a serie and a number range from
 * nrInicial to nrFinal. It is linked lazily to an Aidf and to an ItemNotaFiscalPropria. Accessors
 * only store and return fields, and identity follows the sequence-assigned identificador.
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
@Table(name = "ITEM_AIDF")
public class ItemAidf implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_ITEM_AIDF because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_AIDF")
    @SequenceGenerator(name = "GEN_ITEM_AIDF", sequenceName = "GEN_ITEM_AIDF", allocationSize = 1)
    @Column(name = "ID_ITEM_AIDF")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_PROPRIA")
    private ItemNotaFiscalPropria itemNotaPropria;

    /**
     * Declared as a 100-character text column, the same size as serie below.
     */
    @Column(length = 100)
    private String nrAutorizacao;

    /**
     * nrFinal and nrInicial are set independently, and the class does not check their order.
     */
    private Long nrFinal;

    private Long nrInicial;

    /**
     * Unlike the Integer serie in InutilizacaoNumeracaoNFe, this serie is text, so a value such as
     * "001" keeps its leading zeros.
     */
    @Column(length = 100)
    private String serie;

    /**
     * Loaded lazily, so the Aidf is read only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AIDF")
    private Aidf aidf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemNotaFiscalPropria getItemNotaPropria() {
        return itemNotaPropria;
    }

    public void setItemNotaPropria(ItemNotaFiscalPropria itemNotaPropria) {
        this.itemNotaPropria = itemNotaPropria;
    }

    public String getNrAutorizacao() {
        return nrAutorizacao;
    }

    public void setNrAutorizacao(String nrAutorizacao) {
        this.nrAutorizacao = nrAutorizacao;
    }

    public Long getNrFinal() {
        return nrFinal;
    }

    public void setNrFinal(Long nrFinal) {
        this.nrFinal = nrFinal;
    }

    public Long getNrInicial() {
        return nrInicial;
    }

    public void setNrInicial(Long nrInicial) {
        this.nrInicial = nrInicial;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Aidf getAidf() {
        return aidf;
    }

    public void setAidf(Aidf aidf) {
        this.aidf = aidf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With no identificador, only the same reference matches.
        if (!(obj instanceof ItemAidf) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemAidf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the key is set and changes afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved item.
        return String.valueOf(identificador);
    }
}
