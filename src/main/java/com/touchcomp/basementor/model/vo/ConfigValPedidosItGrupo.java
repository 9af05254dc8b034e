/*
 * Maps CONFIG_VAL_PEDIDOS_IT_GRUPO, a link row that joins one ConfigValPedidosItem to one Grupo
 * through ID_CONFIG_VAL_PEDIDOS_ITEM and ID_GRUPO_USUARIOS. The link also carries a Short ativo
 * flag. Both references are lazy and owned by this row, so the pairing is made by setting the two
 * fields and saving. Rows compare by sequence id only, not by the pair they join.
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
@Table(name = "CONFIG_VAL_PEDIDOS_IT_GRUPO")
public class ConfigValPedidosItGrupo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFIG_VAL_PEDIDOS_IT_GRUPO")
    @SequenceGenerator(name = "GEN_CONFIG_VAL_PEDIDOS_IT_GRUPO", sequenceName = "GEN_CONFIG_VAL_PEDIDOS_IT_GRUPO", allocationSize = 1)
    @Column(name = "ID_CONFIG_VAL_PEDIDOS_IT_GRUPO")
    private Long identificador;

    /**
     * Nullable, and nothing here gives it a default, so a new link saved without it stores null.
     */
    private Short ativo;

    /**
     * No unique constraint on the pair is declared, so the same item and group can be linked in
     * more than one row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONFIG_VAL_PEDIDOS_ITEM")
    private ConfigValPedidosItem configValPedidosItem;

    /**
     * The field name differs from its type: getGrupoUsuarios returns a Grupo.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_USUARIOS")
    private Grupo grupoUsuarios;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public ConfigValPedidosItem getConfigValPedidosItem() {
        return configValPedidosItem;
    }

    public void setConfigValPedidosItem(ConfigValPedidosItem configValPedidosItem) {
        this.configValPedidosItem = configValPedidosItem;
    }

    public Grupo getGrupoUsuarios() {
        return grupoUsuarios;
    }

    public void setGrupoUsuarios(Grupo grupoUsuarios) {
        this.grupoUsuarios = grupoUsuarios;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved rows joining the same item and group are not equal, because a null id rules
        // out a match.
        if (!(obj instanceof ConfigValPedidosItGrupo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfigValPedidosItGrupo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
