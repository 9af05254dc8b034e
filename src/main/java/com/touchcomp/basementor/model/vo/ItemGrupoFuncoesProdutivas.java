/*
 * Maps one row of ITEM_GRUPO_FUNCOES_PRODU, linking a Funcao to its parent GrupoFuncoesProdutivas
 * with an Integer count and keyed by a sequence id; accessors only store and return.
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
@Table(name = "ITEM_GRUPO_FUNCOES_PRODU")
public class ItemGrupoFuncoesProdutivas implements InterfaceVO, Serializable {

    /**
     * One value from GEN_ITEM_GRUPO_FUNCOES_PRODU per insert, since allocationSize is 1; null
     * until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_GRUPO_FUNCOES_PRODU")
    @SequenceGenerator(name = "GEN_ITEM_GRUPO_FUNCOES_PRODU", sequenceName = "GEN_ITEM_GRUPO_FUNCOES_PRODU", allocationSize = 1)
    @Column(name = "ID_ITEM_GRUPO_FUNCOES_PRODU")
    private Long identificador;

    /**
     * Both references are lazy, so the Funcao and the parent group load on first access within an
     * open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    /**
     * Integer, unlike the Double quantities of the other entities here, so only whole counts are
     * stored; null means no value was set.
     */
    private Integer quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_FUNCOES_PRODUTIVAS")
    private GrupoFuncoesProdutivas grupoFuncoesProdutivas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    public GrupoFuncoesProdutivas getGrupoFuncoesProdutivas() {
        return grupoFuncoesProdutivas;
    }

    public void setGrupoFuncoesProdutivas(GrupoFuncoesProdutivas grupoFuncoesProdutivas) {
        this.grupoFuncoesProdutivas = grupoFuncoesProdutivas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the object equal only to itself; subclasses such as proxies pass the
        // instanceof check.
        if (!(obj instanceof ItemGrupoFuncoesProdutivas) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemGrupoFuncoesProdutivas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for an unsaved item, the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
