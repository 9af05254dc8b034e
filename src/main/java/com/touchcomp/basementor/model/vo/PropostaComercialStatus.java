/*
 * Maps table PROPOSTA_COMERCIAL_STATUS, a record with a description of up to 250 characters and a
 * Short tipo, keyed by a sequence-generated id. Equality and hashing use the id, while the text
 * form is the description.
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
@Table(name = "PROPOSTA_COMERCIAL_STATUS")
public class PropostaComercialStatus implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROPOSTA_COMERCIAL_STATUS")
    @SequenceGenerator(name = "GEN_PROPOSTA_COMERCIAL_STATUS", sequenceName = "GEN_PROPOSTA_COMERCIAL_STATUS", allocationSize = 1)
    @Column(name = "ID_PROPOSTA_COMERCIAL_STATUS")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * Stored as a nullable Short in a column named after the field.
     */
    private Short tipo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    /**
     * An instance with no id equals only itself; with an id it equals any PropostaComercialStatus,
     * subclasses included, carrying the same id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PropostaComercialStatus) || identificador == null) {
            return false;
        }
        return identificador.equals(((PropostaComercialStatus) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description itself, which is null when none has been set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
