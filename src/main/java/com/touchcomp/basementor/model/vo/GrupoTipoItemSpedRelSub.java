/*
 * Maps one row of GRUP_TIPO_ITEM_SPED_REL_SUB, pairing a TipoItemSped with the
 * GrupoTipoItemSpedRel that contains it. Both references are lazy many-to-one links stored as
 * foreign keys in this table. The parent link is the owning side of the group's tipoItemSped list.
 * Identity, hash and text form use identificador only.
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
@Table(name = "GRUP_TIPO_ITEM_SPED_REL_SUB")
public class GrupoTipoItemSpedRelSub implements InterfaceVO, Serializable {

    /**
     * One value is taken from sequence GEN_GRUP_TIPO_ITEM_SPED_REL_SUB per insert, with
     * allocationSize 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUP_TIPO_ITEM_SPED_REL_SUB")
    @SequenceGenerator(name = "GEN_GRUP_TIPO_ITEM_SPED_REL_SUB", sequenceName = "GEN_GRUP_TIPO_ITEM_SPED_REL_SUB", allocationSize = 1)
    @Column(name = "ID_GRUP_TIPO_ITEM_SPED_REL_SUB")
    private Long identificador;

    /**
     * The TipoItemSped row is read only when this lazy reference is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ITEM_SPED")
    private TipoItemSped tipoItemSped;

    /**
     * Writes ID_GRUPO_TIPO_ITEM_SPED_REL. The group's list is mapped by this field, so it must be
     * set for the row to belong to the group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_TIPO_ITEM_SPED_REL")
    private GrupoTipoItemSpedRel grupoTipoItemSpedRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoItemSped getTipoItemSped() {
        return tipoItemSped;
    }

    public void setTipoItemSped(TipoItemSped tipoItemSped) {
        this.tipoItemSped = tipoItemSped;
    }

    public GrupoTipoItemSpedRel getGrupoTipoItemSpedRel() {
        return grupoTipoItemSpedRel;
    }

    public void setGrupoTipoItemSpedRel(GrupoTipoItemSpedRel grupoTipoItemSpedRel) {
        this.grupoTipoItemSpedRel = grupoTipoItemSpedRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows and objects of other types never compare equal, except as the same
        // reference.
        if (!(obj instanceof GrupoTipoItemSpedRelSub) || identificador == null) {
            return false;
        }
        // Saved rows compare by key; for example, key 9 equals any other instance keyed 9.
        return identificador.equals(((GrupoTipoItemSpedRelSub) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while identificador is null, so the hash changes once a key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key as text, or "null" before saving.
        return String.valueOf(identificador);
    }
}
