/*
 * Maps a GRUPO row as a JPA entity that owns one GrupoUsuarioConfiguracoes record and a list of
 * NodoGrupo rows. Persisting, merging or removing a Grupo cascades to both. Equality and hashing
 * use the id, and toString uses the descricao.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * A group of users and the screens its users may open.
 */
@Entity
@Table(name = "GRUPO")
public class Grupo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO")
    @SequenceGenerator(name = "GEN_GRUPO", sequenceName = "GEN_GRUPO", allocationSize = 1)
    @Column(name = "ID_GRUPO")
    private Long identificador;

    @Column(length = 100)
    private String descricao;

    /**
     * The ID_GRUPO_USUARIO_CONFIGURACOES foreign key sits in GRUPO. Because of CascadeType.ALL,
     * saving or deleting the group also saves or deletes this configuration row.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_GRUPO_USUARIO_CONFIGURACOES")
    private GrupoUsuarioConfiguracoes grupoUsuarioConfiguracoes;

    /**
     * NodoGrupo.grupo owns the foreign key, so a node added here is stored with this group only if
     * its grupo field is also set. orphanRemoval deletes a node's row once it is taken out of this
     * list.
     */
    @OneToMany(mappedBy = "grupo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NodoGrupo> nodosGrupo = new ArrayList<>();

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

    public GrupoUsuarioConfiguracoes getGrupoUsuarioConfiguracoes() {
        return grupoUsuarioConfiguracoes;
    }

    public void setGrupoUsuarioConfiguracoes(GrupoUsuarioConfiguracoes grupoUsuarioConfiguracoes) {
        this.grupoUsuarioConfiguracoes = grupoUsuarioConfiguracoes;
    }

    public List<NodoGrupo> getNodosGrupo() {
        return nodosGrupo;
    }

    public void setNodosGrupo(List<NodoGrupo> nodosGrupo) {
        this.nodosGrupo = nodosGrupo;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Grupo) || identificador == null) {
            return false;
        }
        return identificador.equals(((Grupo) obj).getIdentificador());
    }

    /**
     * Every unsaved group hashes to 0, and the hash changes once the id is set, so keep a group
     * out of hashed collections across that change.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
