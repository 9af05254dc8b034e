/*
 * Maps rows of GRUPO_USUARIOS_MOBILE, a described group that owns a list of NodoGrupoMobile
 * children and is referenced by a list of Usuario rows. The children follow the group's whole life
 * cycle, including deletion. The users are saved and merged with the group but never deleted
 * through it. A version timestamp guards concurrent edits.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "GRUPO_USUARIOS_MOBILE")
public class GrupoUsuariosMobile implements InterfaceVO, Serializable {

    /**
     * Drawn one value at a time from its sequence at persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_USUARIOS_MOBILE")
    @SequenceGenerator(name = "GEN_GRUPO_USUARIOS_MOBILE", sequenceName = "GEN_GRUPO_USUARIOS_MOBILE", allocationSize = 1)
    @Column(name = "ID_GRUPO_USUARIOS_MOBILE")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stores both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * mappedBy makes each node's grupoUsuariosMobile field own the key. With cascade ALL and
     * orphanRemoval, a node is deleted when it leaves this list or when the group is deleted.
     */
    @OneToMany(mappedBy = "grupoUsuariosMobile", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NodoGrupoMobile> nodoGrupoMobile = new ArrayList<>();

    /**
     * Neither cascade includes REMOVE, so deleting the group leaves the users in place. The link
     * is written from each Usuario's own grupoUsuariosMobile field, so adding a user to this list
     * alone does not set it.
     */
    @OneToMany(mappedBy = "grupoUsuariosMobile", cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private List<Usuario> usuarios = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Returns the live list, not a copy, and the cascades act on changes made through it.
     */
    public List<NodoGrupoMobile> getNodoGrupoMobile() {
        return nodoGrupoMobile;
    }

    public void setNodoGrupoMobile(List<NodoGrupoMobile> nodoGrupoMobile) {
        this.nodoGrupoMobile = nodoGrupoMobile;
    }

    public List<Usuario> getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(List<Usuario> usuarios) {
        this.usuarios = usuarios;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoUsuariosMobile) || identificador == null) {
            // A null id makes the instance unequal to anything but itself.
            return false;
        }
        return identificador.equals(((GrupoUsuariosMobile) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, not the id, so it is null when descricao is unset.
        return descricao;
    }
}
