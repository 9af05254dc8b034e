/*
 * Maps CONFIG_VAL_PEDIDOS_ITEM, one entry with a description of up to 250 characters, three Short
 * settings (ativo, disponivelNFCe, tipoValidacao) and a lazy link to an AvaliadorExpressoes row.
 * ConfigValPedidosItGrupo rows point to it, but it holds no list of them. Equality and hashing go
 * by the sequence id, while its text form is the description.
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
@Table(name = "CONFIG_VAL_PEDIDOS_ITEM")
public class ConfigValPedidosItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFIG_VAL_PEDIDOS_ITEM")
    @SequenceGenerator(name = "GEN_CONFIG_VAL_PEDIDOS_ITEM", sequenceName = "GEN_CONFIG_VAL_PEDIDOS_ITEM", allocationSize = 1)
    @Column(name = "ID_CONFIG_VAL_PEDIDOS_ITEM")
    private Long identificador;

    /**
     * Nullable Short with default column naming; the entity gives it no starting value.
     */
    private Short ativo;

    /**
     * Written to ID_AVALIADOR_EXPRESSOES; the referenced row loads on first access, which may need
     * an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AVALIADOR_EXPRESSOES")
    private AvaliadorExpressoes avaliadorExpressoes;

    @Column(length = 250)
    private String descricao;

    /**
     * Another nullable Short; its accepted values are not checked here.
     */
    private Short disponivelNFCe;

    /**
     * Stored as given; this class never branches on it.
     */
    private Short tipoValidacao;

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

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getDisponivelNFCe() {
        return disponivelNFCe;
    }

    public void setDisponivelNFCe(Short disponivelNFCe) {
        this.disponivelNFCe = disponivelNFCe;
    }

    public Short getTipoValidacao() {
        return tipoValidacao;
    }

    public void setTipoValidacao(Short tipoValidacao) {
        this.tipoValidacao = tipoValidacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id only the same reference is equal, while two saved rows with id 3 are
        // equal whatever their descricao.
        if (!(obj instanceof ConfigValPedidosItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfigValPedidosItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, so an item without one prints as null even when it has an id.
        return descricao;
    }
}
