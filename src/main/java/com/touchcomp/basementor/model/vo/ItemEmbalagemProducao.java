/*
 * Maps one row of ITEM_EMBALAGEM_PRODUCAO as a JPA entity that records a Double quantity on a date
 * against an EmbalagemProducao, a GradeCor, an ItemComunicadoProducao and a LoteFabricacao. Each
 * of these four links is a lazily loaded many-to-one with its own foreign key column. The id is
 * drawn from a dedicated sequence on persist and is the sole basis of equals, hashCode and
 * toString.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_EMBALAGEM_PRODUCAO")
public class ItemEmbalagemProducao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_EMBALAGEM_PRODUCAO")
    @SequenceGenerator(name = "GEN_ITEM_EMBALAGEM_PRODUCAO", sequenceName = "GEN_ITEM_EMBALAGEM_PRODUCAO", allocationSize = 1)
    @Column(name = "ID_ITEM_EMBALAGEM_PRODUCAO")
    private Long identificador;

    /**
     * Persisted as a SQL DATE, so only the calendar day of dataLancamento is kept and any hours or
     * minutes set on the Date are lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLancamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM_PRODUCAO")
    private EmbalagemProducao embalagemProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * The field name itemComProducao differs from the join column ID_ITEM_COM_PRODUCAO only in
     * form; queries written in JPQL use the field name, not the column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_COM_PRODUCAO")
    private ItemComunicadoProducao itemComProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    /**
     * Boxed Double mapped with default naming; a null here means no quantity was stored, and
     * adding it to a primitive double unboxes it and throws NullPointerException.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public EmbalagemProducao getEmbalagemProducao() {
        return embalagemProducao;
    }

    public void setEmbalagemProducao(EmbalagemProducao embalagemProducao) {
        this.embalagemProducao = embalagemProducao;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemComunicadoProducao getItemComProducao() {
        return itemComProducao;
    }

    public void setItemComProducao(ItemComunicadoProducao itemComProducao) {
        this.itemComProducao = itemComProducao;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes this false for every other object, since an unsaved row has no identity
        // yet; ids 9 and 9 compare equal regardless of quantity or date.
        if (!(obj instanceof ItemEmbalagemProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemEmbalagemProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // All unsaved instances hash to 0 through Objects.hashCode, and the hash changes to the
        // id's hash once the sequence value is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints the text "null" for an unsaved instance and the id's digits
        // otherwise, for example "15".
        return String.valueOf(identificador);
    }
}
