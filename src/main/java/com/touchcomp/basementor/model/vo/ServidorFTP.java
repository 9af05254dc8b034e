/*
 * Maps one row of SERVIDOR_FTP to an entity holding an endereco, usuario and senha, each capped at
 * 100 characters by its column length. The key comes from a database sequence. Equality and
 * hashing follow that key alone, so two instances are equal only when both carry the same non-null
 * identificador.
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

@Entity
@Table(name = "SERVIDOR_FTP")
public class ServidorFTP implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes the provider fetch one sequence value for each insert instead of
     * reserving a block, so keys follow the sequence one by one.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SERVIDOR_FTP")
    @SequenceGenerator(name = "GEN_SERVIDOR_FTP", sequenceName = "GEN_SERVIDOR_FTP", allocationSize = 1)
    @Column(name = "ID_SERVIDOR_FTP")
    private Long identificador;

    @Column(length = 100)
    private String endereco;

    @Column(length = 100)
    private String senha;

    @Column(length = 100)
    private String usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance has a null key and so equals only itself, which keeps two new
        // instances with identical fields distinct.
        if (!(obj instanceof ServidorFTP) || identificador == null) {
            return false;
        }
        return identificador.equals(((ServidorFTP) obj).getIdentificador());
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
