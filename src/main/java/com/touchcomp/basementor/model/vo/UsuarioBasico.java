/*
 * Maps table USUARIO_BASICO to an entity that ties a row to a Pessoa through a lazy many-to-one
 * key. It also owns a Login through a one-to-one key with every operation cascaded. Equality and
 * hashing use only the sequence id, and toString shows the Pessoa's name when a Pessoa is set.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * The person behind a user and the login that user enters with.
 */
@Entity
@Table(name = "USUARIO_BASICO")
public class UsuarioBasico implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_USUARIO_BASICO")
    @SequenceGenerator(name = "GEN_USUARIO_BASICO", sequenceName = "GEN_USUARIO_BASICO", allocationSize = 1)
    @Column(name = "ID_USUARIO_BASICO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * CascadeType.ALL applies persist, merge, remove, refresh and detach on this record to its
     * Login as well, so deleting a UsuarioBasico deletes its Login row too. The foreign key
     * ID_LOGIN lives in USUARIO_BASICO.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_LOGIN")
    private Login login;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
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
        if (!(obj instanceof UsuarioBasico) || identificador == null) {
            return false;
        }
        return identificador.equals(((UsuarioBasico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Reads the name through the lazy pessoa reference, which can trigger a load. With no
        // pessoa it falls back to the id, which prints as null before the record is saved.
        return pessoa != null ? pessoa.getNome() : String.valueOf(identificador);
    }
}
