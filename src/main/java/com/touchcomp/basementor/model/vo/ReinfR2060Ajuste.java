/*
 * Persistent adjustment record holding a type, date, value and description. It points to a code
 * entry from ReinfAjusteContribPrev and to the ReinfR2060Item it adjusts. Both links are lazy
 * foreign keys stored in this table. Identity depends only on the generated key, and toString
 * shows that key.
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
@Table(name = "REINF_R2060_AJUSTE")
public class ReinfR2060Ajuste implements InterfaceVO, Serializable {

    /**
     * Key from its own sequence, one value per insert. It stays null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REINF_R2060_AJUSTE")
    @SequenceGenerator(name = "GEN_REINF_R2060_AJUSTE", sequenceName = "GEN_REINF_R2060_AJUSTE", allocationSize = 1)
    @Column(name = "ID_REINF_R2060_AJUSTE")
    private Long identificador;

    /**
     * Lazy link to the adjustment code. Reading its fields loads the row on first access, which
     * needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AJUSTE_CONTRIB_PREV")
    private ReinfAjusteContribPrev ajusteContribPrev;

    /**
     * Only the calendar day of the adjustment date is kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAjuste;

    @Column(length = 250)
    private String descricaoAjuste;

    /**
     * A plain Short with no constraint in this class. It is kept apart from valorAjuste, which is
     * stored exactly as set.
     */
    private Short tipoAjuste;

    private Double valorAjuste;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ReinfAjusteContribPrev getAjusteContribPrev() {
        return ajusteContribPrev;
    }

    public void setAjusteContribPrev(ReinfAjusteContribPrev ajusteContribPrev) {
        this.ajusteContribPrev = ajusteContribPrev;
    }

    public Date getDataAjuste() {
        return dataAjuste;
    }

    public void setDataAjuste(Date dataAjuste) {
        this.dataAjuste = dataAjuste;
    }

    public String getDescricaoAjuste() {
        return descricaoAjuste;
    }

    public void setDescricaoAjuste(String descricaoAjuste) {
        this.descricaoAjuste = descricaoAjuste;
    }

    public Short getTipoAjuste() {
        return tipoAjuste;
    }

    public void setTipoAjuste(Short tipoAjuste) {
        this.tipoAjuste = tipoAjuste;
    }

    public Double getValorAjuste() {
        return valorAjuste;
    }

    public void setValorAjuste(Double valorAjuste) {
        this.valorAjuste = valorAjuste;
    }

    /**
     * An unsaved adjustment equals only itself. Saved adjustments compare by key, read from the
     * other side through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinfR2060Ajuste) || identificador == null) {
            return false;
        }
        return identificador.equals(((ReinfR2060Ajuste) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Yields the key as text, or "null" before the adjustment is persisted.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REINF_R2060_ITEM")
    private ReinfR2060Item r2060Item;

    public ReinfR2060Item getR2060Item() {
        return r2060Item;
    }

    public void setR2060Item(ReinfR2060Item r2060Item) {
        this.r2060Item = r2060Item;
    }
}
