/*
 * Persists one LOGIN row with a login name and a senha string, its id drawn from the GEN_LOGIN
 * sequence on insert. Equality and hashing use only the id. The text form is the login name
 * itself.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * A login name and the digest of its password.
 */
@Entity
@Table(name = "LOGIN")
public class Login implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOGIN")
    @SequenceGenerator(name = "GEN_LOGIN", sequenceName = "GEN_LOGIN", allocationSize = 1)
    @Column(name = "ID_LOGIN")
    private Long identificador;

    /**
     * The column is sized to 50 characters and senha's to 100. The mapping itself does not check
     * or trim longer values.
     */
    @Column(length = 50)
    private String login;

    @Column(length = 100)
    private String senha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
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
        if (!(obj instanceof Login) || identificador == null) {
            return false;
        }
        return identificador.equals(((Login) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // An unsaved Login hashes to 0. The hash changes once the id is set, so hashed collections
        // filled before saving must be rebuilt.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the login name as it is. This is a null reference, not the text "null", when no
        // name has been set.
        return login;
    }
}
