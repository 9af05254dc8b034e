/*
 * Maps one row of TIPO_ESTABILIDADE to an object holding a generated key, a description and a
 * short-valued field, reached through plain getters and setters. Equality and hashing rest only on
 * the key, and the description is the text given when the object is turned into a string.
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
@Table(name = "TIPO_ESTABILIDADE")
public class TipoEstabilidade implements InterfaceVO, Serializable {

    /**
     * The key comes from the database sequence GEN_TIPO_ESTABILIDADE, one value per insert because
     * allocationSize is 1, and stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_ESTABILIDADE")
    @SequenceGenerator(name = "GEN_TIPO_ESTABILIDADE", sequenceName = "GEN_TIPO_ESTABILIDADE", allocationSize = 1)
    @Column(name = "ID_TIPO_ESTABILIDADE")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * Without a Column annotation this maps to a column named after the field by the default JPA
     * naming rule.
     */
    private Short estabilidadeCalamidade;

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

    public Short getEstabilidadeCalamidade() {
        return estabilidadeCalamidade;
    }

    public void setEstabilidadeCalamidade(Short estabilidadeCalamidade) {
        this.estabilidadeCalamidade = estabilidadeCalamidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An object with no key yet equals only itself, so two unsaved rows with the same
        // description are still different.
        if (!(obj instanceof TipoEstabilidade) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoEstabilidade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null key; the value changes once the key is assigned,
        // so an unsaved instance put in a hash set or map must be re-added after persisting.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description is set.
        return descricao;
    }
}
