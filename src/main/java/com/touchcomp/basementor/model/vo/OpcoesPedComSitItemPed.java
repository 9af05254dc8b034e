/*
 * Maps a row of OPCOES_PED_COM_SIT_ITEM_PED that references one SituacaoItemPedido by foreign key,
 * plus an in-memory list that is never stored. As in the sibling entities, equality, hash and text
 * form come from the sequence-generated id alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.List;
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
import javax.persistence.Transient;

@Entity
@Table(name = "OPCOES_PED_COM_SIT_ITEM_PED")
public class OpcoesPedComSitItemPed implements InterfaceVO, Serializable {

    /**
     * Ids come one at a time from the named sequence (allocationSize 1), so each insert consumes
     * exactly one sequence value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_PED_COM_SIT_ITEM_PED")
    @SequenceGenerator(name = "GEN_OPCOES_PED_COM_SIT_ITEM_PED", sequenceName = "GEN_OPCOES_PED_COM_SIT_ITEM_PED", allocationSize = 1)
    @Column(name = "ID_OPCOES_PED_COM_SIT_ITEM_PED")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_ITEM_PEDIDO")
    private SituacaoItemPedido situacaoItemPedido;

    /**
     * Not mapped to any column, so it starts null on every loaded or new instance and holds only
     * what a caller sets; the raw List carries no element type, so readers must cast what they
     * take out.
     */
    @Transient
    private List subespecies;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SituacaoItemPedido getSituacaoItemPedido() {
        return situacaoItemPedido;
    }

    public void setSituacaoItemPedido(SituacaoItemPedido situacaoItemPedido) {
        this.situacaoItemPedido = situacaoItemPedido;
    }

    public List getSubespecies() {
        return subespecies;
    }

    public void setSubespecies(List subespecies) {
        this.subespecies = subespecies;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id this returns false for every other object, even one with the same
        // SituacaoItemPedido; only saved rows with matching ids compare equal.
        if (!(obj instanceof OpcoesPedComSitItemPed) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesPedComSitItemPed) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and the Long hash afterwards, so the value shifts once the
        // row is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
