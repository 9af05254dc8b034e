/*
 * Maps the BAIXA_TITULO_SPED_PIS table as a JPA entity holding a text code, two Short indicators
 * and two lazily loaded many-to-one links, keyed by a sequence value. The class holds data only.
 * Its equality, hash and string form depend on the key alone.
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
@Table(name = "BAIXA_TITULO_SPED_PIS")
public class BaixaTituloSpedPis implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each persisted row draws one sequence value; before that,
     * identificador is null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BAIXA_TITULO_SPED_PIS")
    @SequenceGenerator(name = "GEN_BAIXA_TITULO_SPED_PIS", sequenceName = "GEN_BAIXA_TITULO_SPED_PIS", allocationSize = 1)
    @Column(name = "ID_BAIXA_TITULO_SPED_PIS")
    private Long identificador;

    /**
     * baixaTitulo is joined through ID_BAIXA_TITULO and fetched lazily, so it is only read from
     * the database on first use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BAIXA_TITULO")
    private BaixaTitulo baixaTitulo;

    /**
     * The column length of 100 caps codRec for schema generation; no check in this class enforces
     * it before save.
     */
    @Column(length = 100)
    private String codRec;

    /**
     * Short wrappers let both indicators stay null; nothing here restricts which numbers they may
     * hold.
     */
    @Column(length = 100)
    private Short indDec;

    @Column(length = 100)
    private Short indNatRec;

    /**
     * The column name ID_INDIC_NATUR_RETENCAO_FONTE is given explicitly here rather than derived
     * from the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INDIC_NATUR_RETENCAO_FONTE")
    private IndicadorNaturezaRetencaoFonte indicadorNaturezaRetencaoFonte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BaixaTitulo getBaixaTitulo() {
        return baixaTitulo;
    }

    public void setBaixaTitulo(BaixaTitulo baixaTitulo) {
        this.baixaTitulo = baixaTitulo;
    }

    public String getCodRec() {
        return codRec;
    }

    public void setCodRec(String codRec) {
        this.codRec = codRec;
    }

    public Short getIndDec() {
        return indDec;
    }

    public void setIndDec(Short indDec) {
        this.indDec = indDec;
    }

    public Short getIndNatRec() {
        return indNatRec;
    }

    public void setIndNatRec(Short indNatRec) {
        this.indNatRec = indNatRec;
    }

    public IndicadorNaturezaRetencaoFonte getIndicadorNaturezaRetencaoFonte() {
        return indicadorNaturezaRetencaoFonte;
    }

    public void setIndicadorNaturezaRetencaoFonte(IndicadorNaturezaRetencaoFonte indicadorNaturezaRetencaoFonte) {
        this.indicadorNaturezaRetencaoFonte = indicadorNaturezaRetencaoFonte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // No key means no equality with any other object, even one with identical field values.
        if (!(obj instanceof BaixaTituloSpedPis) || identificador == null) {
            return false;
        }
        return identificador.equals(((BaixaTituloSpedPis) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or the text "null" before the entity is saved.
        return String.valueOf(identificador);
    }
}
