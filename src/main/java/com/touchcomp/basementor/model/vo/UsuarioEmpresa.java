/*
 * Maps table USUARIO_EMPRESA to an entity that links an Empresa, a Grupo and a GrupoUsuariosMobile
 * through lazily fetched many-to-one keys, with an ativo flag stored as Short. Equality and
 * hashing depend only on the sequence-generated id, and toString prints that id.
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
@Table(name = "USUARIO_EMPRESA")
public class UsuarioEmpresa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_USUARIO_EMPRESA")
    @SequenceGenerator(name = "GEN_USUARIO_EMPRESA", sequenceName = "GEN_USUARIO_EMPRESA", allocationSize = 1)
    @Column(name = "ID_USUARIO_EMPRESA")
    private Long identificador;

    /**
     * Short wrapper, so an unset value stays null rather than defaulting to zero. The column name
     * follows the field name.
     */
    private Short ativo;

    /**
     * All three references are optional by default, and a null field writes a null foreign key.
     * Because they are lazy, reading one after the persistence context has closed can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO")
    private Grupo grupo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_USUARIOS_MOBILE")
    private GrupoUsuariosMobile grupoUsuariosMobile;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public GrupoUsuariosMobile getGrupoUsuariosMobile() {
        return grupoUsuariosMobile;
    }

    public void setGrupoUsuariosMobile(GrupoUsuariosMobile grupoUsuariosMobile) {
        this.grupoUsuariosMobile = grupoUsuariosMobile;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id here returns false before anything is compared, so an unsaved instance matches
        // only itself. A saved instance never matches an unsaved one either, since
        // Long.equals(null) is false.
        if (!(obj instanceof UsuarioEmpresa) || identificador == null) {
            return false;
        }
        return identificador.equals(((UsuarioEmpresa) obj).getIdentificador());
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
