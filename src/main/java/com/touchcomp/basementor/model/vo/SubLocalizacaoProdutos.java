/*
 * Maps a named location entry with a Short active flag. Equality and hashing follow only the
 * sequence-generated identifier, and the name is its text form.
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
@Table(name = "SUB_LOCALIZACAO_PRODUTOS")
public class SubLocalizacaoProdutos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SUB_LOCALIZACAO_PRODUTOS")
    @SequenceGenerator(name = "GEN_SUB_LOCALIZACAO_PRODUTOS", sequenceName = "GEN_SUB_LOCALIZACAO_PRODUTOS", allocationSize = 1)
    @Column(name = "ID_SUB_LOCALIZACAO_PRODUTOS")
    private Long identificador;

    /**
     * Stored as a Short rather than a boolean. Callers choose the values it takes, nothing here
     * checks them, and null is allowed.
     */
    private Short ativo;

    @Column(length = 250)
    private String nome;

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

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier makes this false for every object other than this instance itself.
        if (!(obj instanceof SubLocalizacaoProdutos) || identificador == null) {
            return false;
        }
        return identificador.equals(((SubLocalizacaoProdutos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before the first save and the identifier's hash after it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // May return null when no name is set.
        return nome;
    }
}
