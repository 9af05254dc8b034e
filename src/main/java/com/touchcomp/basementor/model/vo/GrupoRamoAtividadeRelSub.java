/*
 * Maps one row of GRUPO_RAMO_ATIVI_REL_SUB, pairing a RamoAtividade with the GrupoRamoAtividadeRel
 * that lists it. This row owns the foreign key to the group, and that key is what fills the
 * group's ramosAtividade list when it is loaded. Identity, hash and text form all derive from
 * identificador only.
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
@Table(name = "GRUPO_RAMO_ATIVI_REL_SUB")
public class GrupoRamoAtividadeRelSub implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from sequence GEN_GRUPO_RAMO_ATIVI_REL_SUB, because
     * allocationSize 1 reserves no block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_RAMO_ATIVI_REL_SUB")
    @SequenceGenerator(name = "GEN_GRUPO_RAMO_ATIVI_REL_SUB", sequenceName = "GEN_GRUPO_RAMO_ATIVI_REL_SUB", allocationSize = 1)
    @Column(name = "ID_GRUPO_RAMO_ATIVI_REL_SUB")
    private Long identificador;

    /**
     * Lazy many-to-one: the RamoAtividade row is read only when this reference is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RAMO_ATIVIDADE")
    private RamoAtividade ramoAtividade;

    /**
     * This field is written to ID_GRUPO_RAMO_ATIVIDADE_REL. The group's list is mapped by it, so
     * it must be set before saving for the item to appear under that group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_RAMO_ATIVIDADE_REL")
    private GrupoRamoAtividadeRel grupoRamoAtividadeRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public RamoAtividade getRamoAtividade() {
        return ramoAtividade;
    }

    public void setRamoAtividade(RamoAtividade ramoAtividade) {
        this.ramoAtividade = ramoAtividade;
    }

    public GrupoRamoAtividadeRel getGrupoRamoAtividadeRel() {
        return grupoRamoAtividadeRel;
    }

    public void setGrupoRamoAtividadeRel(GrupoRamoAtividadeRel grupoRamoAtividadeRel) {
        this.grupoRamoAtividadeRel = grupoRamoAtividadeRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Other types and unsaved instances are rejected, so two new items are equal only if they
        // are one object.
        if (!(obj instanceof GrupoRamoAtividadeRelSub) || identificador == null) {
            return false;
        }
        // Saved items compare by key; for example, key 12 equals any other instance with key 12.
        return identificador.equals(((GrupoRamoAtividadeRelSub) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null and the key's hash afterwards, matching equals for saved
        // rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key as text, or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
