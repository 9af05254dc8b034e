/*
 * Maps CARTOES_CONSUMO to a small JPA entity holding a card number and an ativo flag under a
 * sequence-generated key, with equality, hashing and the text form all based on that key.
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
@Table(name = "CARTOES_CONSUMO")
public class CartoesConsumo implements InterfaceVO, Serializable {

    /**
     * Taken from GEN_CARTOES_CONSUMO, one value per insert, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CARTOES_CONSUMO")
    @SequenceGenerator(name = "GEN_CARTOES_CONSUMO", sequenceName = "GEN_CARTOES_CONSUMO", allocationSize = 1)
    @Column(name = "ID_CARTOES_CONSUMO")
    private Long identificador;

    private Short ativo;

    /**
     * No unique constraint covers numeroCartao, so the same number can be stored on several rows.
     */
    @Column(length = 100)
    private String numeroCartao;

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

    public String getNumeroCartao() {
        return numeroCartao;
    }

    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }

    /**
     * Unsaved instances, whose identificador is null, are equal only to themselves, and hashCode
     * returns 0 for them.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CartoesConsumo) || identificador == null) {
            return false;
        }
        return identificador.equals(((CartoesConsumo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Key as text, so key 15 gives "15".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
