/*
 * Maps SITUACAO_ITEM_PED_GRUPO, where each row pairs one Grupo with one SituacaoItemPedido through
 * two foreign keys. It is the owning side of SituacaoItemPedido.gruposUsuarios, so the link column
 * is written from the situacaoItemPedido field here, not from that list. Equality and toString use
 * the id only.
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
@Table(name = "SITUACAO_ITEM_PED_GRUPO")
public class SituacaoItemPedGrupo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SITUACAO_ITEM_PED_GRUPO")
    @SequenceGenerator(name = "GEN_SITUACAO_ITEM_PED_GRUPO", sequenceName = "GEN_SITUACAO_ITEM_PED_GRUPO", allocationSize = 1)
    @Column(name = "ID_SITUACAO_ITEM_PED_GRUPO")
    private Long identificador;

    /**
     * The Grupo is loaded lazily, so it may be fetched only on first access, and an open
     * persistence context is needed at that point.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_USUARIOS")
    private Grupo grupoUsuarios;

    /**
     * This is the owning side of the parent's gruposUsuarios collection. A child added to that
     * list without this field set is saved with a null ID_SITUACAO_ITEM_PEDIDO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_ITEM_PEDIDO")
    private SituacaoItemPedido situacaoItemPedido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Grupo getGrupoUsuarios() {
        return grupoUsuarios;
    }

    public void setGrupoUsuarios(Grupo grupoUsuarios) {
        this.grupoUsuarios = grupoUsuarios;
    }

    public SituacaoItemPedido getSituacaoItemPedido() {
        return situacaoItemPedido;
    }

    public void setSituacaoItemPedido(SituacaoItemPedido situacaoItemPedido) {
        this.situacaoItemPedido = situacaoItemPedido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SituacaoItemPedGrupo) || identificador == null) {
            return false;
        }
        return identificador.equals(((SituacaoItemPedGrupo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id as text, giving "null" for an unsaved row instead of throwing.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
