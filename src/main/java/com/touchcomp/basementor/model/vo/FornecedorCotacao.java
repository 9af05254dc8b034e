/*
 * Maps table FORNECEDOR_COTACAO as a JPA entity holding a sequence-generated identifier and one
 * text value of up to 100 characters. There is no behaviour beyond plain accessors. Equality,
 * hashing and the printed form all derive from the identifier alone, so an instance has no stable
 * identity until it has been persisted.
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
@Table(name = "FORNECEDOR_COTACAO")
public class FornecedorCotacao implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each new row draws exactly one value from sequence
     * GEN_FORNECEDOR_COTACAO, and this field stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FORNECEDOR_COTACAO")
    @SequenceGenerator(name = "GEN_FORNECEDOR_COTACAO", sequenceName = "GEN_FORNECEDOR_COTACAO", allocationSize = 1)
    @Column(name = "ID_FORNECEDOR_COTACAO")
    private Long identificador;

    @Column(length = 100)
    private String cotacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCotacao() {
        return cotacao;
    }

    public void setCotacao(String cotacao) {
        this.cotacao = cotacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null obj, an object of another type, or an unsaved instance (null identificador) gives
        // false, so two unsaved instances are equal only when they are the same object.
        if (!(obj instanceof FornecedorCotacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((FornecedorCotacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the identifier is null, so the hash of an instance
        // changes at the moment its identifier is first assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
