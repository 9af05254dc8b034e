/*
 * Maps CONFIG_SERVICOS_ITEM, an item and valor pair of strings of up to 100 characters each that
 * belongs to one ConfigServicos. Its configServicos field carries the ID_CONFIG_SERVICOS foreign
 * key and is the side that ConfigServicos.itensConfig is mapped by, so the link is stored from
 * here. Equality and hashing use the sequence id only.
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
@Table(name = "CONFIG_SERVICOS_ITEM")
public class ConfigServicosItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFIG_SERVICOS_ITEM")
    @SequenceGenerator(name = "GEN_CONFIG_SERVICOS_ITEM", sequenceName = "GEN_CONFIG_SERVICOS_ITEM", allocationSize = 1)
    @Column(name = "ID_CONFIG_SERVICOS_ITEM")
    private Long identificador;

    /**
     * No uniqueness is declared, so the same item name can appear twice under one parent.
     */
    @Column(length = 100)
    private String item;

    @Column(length = 100)
    private String valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved items (null id) are never equal to another instance, which lets a list hold
        // several new items with identical content.
        if (!(obj instanceof ConfigServicosItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfigServicosItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Must be set to the parent for the row to store the link; the parent's cascade saves this row
     * but does not fill in this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONFIG_SERVICOS")
    private ConfigServicos configServicos;

    public ConfigServicos getConfigServicos() {
        return configServicos;
    }

    /**
     * Sets only this side and does not add the item to the parent's itensConfig list, so both must
     * be updated to keep the in-memory objects consistent.
     */
    public void setConfigServicos(ConfigServicos configServicos) {
        this.configServicos = configServicos;
    }
}
