/*
 * Maps table USUARIO to an entity that links one row to a UsuarioBasico, a Grupo, a SetorUsuario,
 * an ItemConfLibOrdemCompraUsuario and a GrupoUsuariosMobile. Each link is a lazily fetched
 * many-to-one foreign key, and the row also carries an ativo flag. Equality and hashing rest only
 * on the sequence id, and toString defers to the linked UsuarioBasico when one is set.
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

/**
 * A user of the program, in one group of permissions.
 */
@Entity
@Table(name = "USUARIO")
public class Usuario implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_USUARIO")
    @SequenceGenerator(name = "GEN_USUARIO", sequenceName = "GEN_USUARIO", allocationSize = 1)
    @Column(name = "ID_USUARIO")
    private Long identificador;

    /**
     * Many USUARIO rows may point at the same UsuarioBasico. LAZY defers loading the target until
     * first access, so touching it after the persistence context has closed can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_BASICO")
    private UsuarioBasico usuarioBasico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO")
    private Grupo grupo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SETOR_USUARIO")
    private SetorUsuario setorUsuario;

    /**
     * Column ID_USUARIO_CONFIGURACOES holds the key of an ItemConfLibOrdemCompraUsuario row,
     * whatever the field's name suggests.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_CONFIGURACOES")
    private ItemConfLibOrdemCompraUsuario usuarioConfiguracoes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_USUARIOS_MOBILE")
    private GrupoUsuariosMobile grupoUsuariosMobile;

    /**
     * Plain Short column with no mapping annotation, so the column takes the field's name. An
     * unset value stays null rather than zero.
     */
    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public UsuarioBasico getUsuarioBasico() {
        return usuarioBasico;
    }

    public void setUsuarioBasico(UsuarioBasico usuarioBasico) {
        this.usuarioBasico = usuarioBasico;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    public ItemConfLibOrdemCompraUsuario getUsuarioConfiguracoes() {
        return usuarioConfiguracoes;
    }

    public void setUsuarioConfiguracoes(ItemConfLibOrdemCompraUsuario usuarioConfiguracoes) {
        this.usuarioConfiguracoes = usuarioConfiguracoes;
    }

    public GrupoUsuariosMobile getGrupoUsuariosMobile() {
        return grupoUsuariosMobile;
    }

    public void setGrupoUsuariosMobile(GrupoUsuariosMobile grupoUsuariosMobile) {
        this.grupoUsuariosMobile = grupoUsuariosMobile;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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
        // Also returns false when this id is null, so two unsaved instances never compare equal,
        // even with identical fields. The other side's id is read through its getter.
        if (!(obj instanceof Usuario) || identificador == null) {
            return false;
        }
        return identificador.equals(((Usuario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash follows the id: an unsaved instance hashes to 0 and changes hash once the id is
        // assigned on insert. Put instances into hash-based sets or map keys only after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Calling usuarioBasico.toString() may load the lazy reference. Without a UsuarioBasico,
        // the id is printed instead, or the text null for an unsaved record.
        return usuarioBasico != null ? usuarioBasico.toString() : String.valueOf(identificador);
    }
}
