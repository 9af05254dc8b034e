/*
 * JPA entity for the PRAGA_ALVO table, holding a sync code and a provider label next to its
 * sequence key. Equality, hashing and toString all go by that key.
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
@Table(name = "PRAGA_ALVO")
public class PragaAlvo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRAGA_ALVO")
    @SequenceGenerator(name = "GEN_PRAGA_ALVO", sequenceName = "GEN_PRAGA_ALVO", allocationSize = 1)
    @Column(name = "ID_PRAGA_ALVO")
    private Long identificador;

    /**
     * Text of up to 100 characters. The mapping declares no unique constraint, so the same code
     * may appear on several rows.
     */
    @Column(length = 100)
    private String codSincronizacao;

    /**
     * Stored as free text of up to 100 characters, with no check against a fixed list.
     */
    @Column(length = 100)
    private String provedor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodSincronizacao() {
        return codSincronizacao;
    }

    public void setCodSincronizacao(String codSincronizacao) {
        this.codSincronizacao = codSincronizacao;
    }

    public String getProvedor() {
        return provedor;
    }

    public void setProvedor(String provedor) {
        this.provedor = provedor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PragaAlvo) || identificador == null) {
            return false;
        }
        return identificador.equals(((PragaAlvo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf gives "null" for an unsaved record and the number as text otherwise; id
        // 15 prints as "15".
        return String.valueOf(identificador);
    }
}
