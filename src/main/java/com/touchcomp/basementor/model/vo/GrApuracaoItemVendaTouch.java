/*
 * Maps one row of GR_APURA_ITEM_VENDA_TOUCH, which joins an ItemVendaServicosTouch to an
 * ItemGrupoApuracaoVlrContSistemas through two lazy many-to-one foreign keys. Beyond the generated
 * id it holds nothing else, and equals, hashCode and toString all work from that id.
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
@Table(name = "GR_APURA_ITEM_VENDA_TOUCH")
public class GrApuracaoItemVendaTouch implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GR_APURA_ITEM_VENDA_TOUCH")
    @SequenceGenerator(name = "GEN_GR_APURA_ITEM_VENDA_TOUCH", sequenceName = "GEN_GR_APURA_ITEM_VENDA_TOUCH", allocationSize = 1)
    @Column(name = "ID_GR_APURA_ITEM_VENDA_TOUCH")
    private Long identificador;

    /**
     * No cascade is declared here, so the ItemVendaServicosTouch must be persistent before this
     * row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_VENDA_SERVICOS")
    private ItemVendaServicosTouch itemVendaServicos;

    /**
     * Same rule as the other link: the referenced item must be saved first, or the flush fails.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_GRUPO_APURACAO")
    private ItemGrupoApuracaoVlrContSistemas itemGrupoApuracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemVendaServicosTouch getItemVendaServicos() {
        return itemVendaServicos;
    }

    public void setItemVendaServicos(ItemVendaServicosTouch itemVendaServicos) {
        this.itemVendaServicos = itemVendaServicos;
    }

    public ItemGrupoApuracaoVlrContSistemas getItemGrupoApuracao() {
        return itemGrupoApuracao;
    }

    public void setItemGrupoApuracao(ItemGrupoApuracaoVlrContSistemas itemGrupoApuracao) {
        this.itemGrupoApuracao = itemGrupoApuracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the row equal only to itself. The other row's id is read through its
        // getter, so a lazy proxy still compares by id.
        if (!(obj instanceof GrApuracaoItemVendaTouch) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrApuracaoItemVendaTouch) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash moves from 0 to the id's hash once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text null when unsaved.
        return String.valueOf(identificador);
    }
}
