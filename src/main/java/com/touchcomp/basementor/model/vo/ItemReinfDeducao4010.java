/*
 * Stores one deduction row in ITEM_REINF_DEDUCAO4010: a ReinfTipoDeducao4010 type, a vlrDeducao
 * amount and the owning ItemReinf4040. This side holds the ID_ITEM_REINF4040 foreign key that the
 * parent's deducoes list is mapped by, so the link is written from here. Equals and hashCode use
 * only the generated identificador.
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
@Table(name = "ITEM_REINF_DEDUCAO4010")
public class ItemReinfDeducao4010 implements InterfaceVO, Serializable {

    /**
     * Comes from GEN_ITEM_REINF_DEDUCAO4010, one value per insert, and is null until the row is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REINF_DEDUCAO4010")
    @SequenceGenerator(name = "GEN_ITEM_REINF_DEDUCAO4010", sequenceName = "GEN_ITEM_REINF_DEDUCAO4010", allocationSize = 1)
    @Column(name = "ID_ITEM_REINF_DEDUCAO4010")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DEDUCAO")
    private ReinfTipoDeducao4010 tipoDeducao;

    /**
     * Null when no amount is given; no sign or range check is made here.
     */
    private Double vlrDeducao;

    /**
     * This is the owning side of the parent's deducoes collection. If it is left null, the row is
     * saved without a parent, because putting the object in the parent's list does not fill this
     * field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_REINF4040")
    private ItemReinf4040 itemReinf4040;

    public ItemReinfDeducao4010() {
    }

    /**
     * Sets the back-reference that the parent's cascade does not set; the caller still has to add
     * the object to the parent's deducoes list.
     */
    public ItemReinfDeducao4010(ItemReinf4040 itemReinf4040) {
        this.itemReinf4040 = itemReinf4040;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ReinfTipoDeducao4010 getTipoDeducao() {
        return tipoDeducao;
    }

    public void setTipoDeducao(ReinfTipoDeducao4010 tipoDeducao) {
        this.tipoDeducao = tipoDeducao;
    }

    public Double getVlrDeducao() {
        return vlrDeducao;
    }

    public void setVlrDeducao(Double vlrDeducao) {
        this.vlrDeducao = vlrDeducao;
    }

    public ItemReinf4040 getItemReinf4040() {
        return itemReinf4040;
    }

    public void setItemReinf4040(ItemReinf4040 itemReinf4040) {
        this.itemReinf4040 = itemReinf4040;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved deductions with null ids are equal only when they are the same object.
        if (!(obj instanceof ItemReinfDeducao4010) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemReinfDeducao4010) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for an unsaved row and the Long hash of the id after that.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
