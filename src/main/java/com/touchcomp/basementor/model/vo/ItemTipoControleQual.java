/*
 * Maps a row of ITEM_TIPO_CONTROLE_QUAL that records a check: its date, a checked quantity and
 * free-text notes, under one parent TipoControleQualidade. Identity rests on the sequence id
 * alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_TIPO_CONTROLE_QUAL")
public class ItemTipoControleQual implements InterfaceVO, Serializable {

    /**
     * The id is null until an insert draws a value from GEN_ITEM_TIPO_CONTROLE_QUAL.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_TIPO_CONTROLE_QUAL")
    @SequenceGenerator(name = "GEN_ITEM_TIPO_CONTROLE_QUAL", sequenceName = "GEN_ITEM_TIPO_CONTROLE_QUAL", allocationSize = 1)
    @Column(name = "ID_ITEM_TIPO_CONTROLE_QUAL")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time part on the Date is dropped when
     * it is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVerificacao;

    @Lob
    private String observacao;

    /**
     * A nullable Double with the default column mapping. No unit or range is enforced.
     */
    private Double qtdVerificada;

    /**
     * The parent link is marked lazy, and its key is ID_TIPO_CONTROLE_QUALIDADE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CONTROLE_QUALIDADE")
    private TipoControleQualidade tipoControleQualidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataVerificacao() {
        return dataVerificacao;
    }

    public void setDataVerificacao(Date dataVerificacao) {
        // The Date passed in is stored as is, so later changes to that object also change this
        // field.
        this.dataVerificacao = dataVerificacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getQtdVerificada() {
        return qtdVerificada;
    }

    public void setQtdVerificada(Double qtdVerificada) {
        this.qtdVerificada = qtdVerificada;
    }

    public TipoControleQualidade getTipoControleQualidade() {
        return tipoControleQualidade;
    }

    public void setTipoControleQualidade(TipoControleQualidade tipoControleQualidade) {
        this.tipoControleQualidade = tipoControleQualidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemTipoControleQual) || identificador == null) {
            return false;
        }
        // Compares the ids, reading the other side through its getter. Unsaved instances match
        // only themselves.
        return identificador.equals(((ItemTipoControleQual) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash follows the id and is 0 while the item is unsaved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
