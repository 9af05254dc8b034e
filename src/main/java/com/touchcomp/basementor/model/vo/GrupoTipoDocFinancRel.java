/*
 * Maps GRUPO_TIPO_DOC_FINANC_REL, a described group owning a list of GrupoTipoDocFinancRelSub
 * items, each pointing to a TipoDoc. The foreign key lives in the items' grupoTipoDocFinanc field,
 * and this list mirrors it. Operations on the group cascade to its items. Equality and hash use
 * the generated key, and toString returns the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "GRUPO_TIPO_DOC_FINANC_REL")
public class GrupoTipoDocFinancRel implements InterfaceVO, Serializable {

    /**
     * One sequence value from GEN_GRUPO_TIPO_DOC_FINANC_REL is used per insert, with
     * allocationSize 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_TIPO_DOC_FINANC_REL")
    @SequenceGenerator(name = "GEN_GRUPO_TIPO_DOC_FINANC_REL", sequenceName = "GEN_GRUPO_TIPO_DOC_FINANC_REL", allocationSize = 1)
    @Column(name = "ID_GRUPO_TIPO_DOC_FINANC_REL")
    private Long identificador;

    /**
     * At most 250 characters by column definition.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * mappedBy names grupoTipoDocFinanc, the parent field in the item class, so renaming that
     * field breaks this mapping. An item belongs here only when that field is set. Items removed
     * from this list are deleted through orphanRemoval.
     */
    @OneToMany(mappedBy = "grupoTipoDocFinanc", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoTipoDocFinancRelSub> tiposDocFin = new ArrayList<>();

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

    /**
     * Returns the entity's own list, so additions and removals through it are what get persisted.
     */
    public List<GrupoTipoDocFinancRelSub> getTiposDocFin() {
        return tiposDocFin;
    }

    public void setTiposDocFin(List<GrupoTipoDocFinancRelSub> tiposDocFin) {
        this.tiposDocFin = tiposDocFin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved group equals no other object, so two new groups match only by reference.
        if (!(obj instanceof GrupoTipoDocFinancRel) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoTipoDocFinancRel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before a key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which may be null.
        return descricao;
    }
}
