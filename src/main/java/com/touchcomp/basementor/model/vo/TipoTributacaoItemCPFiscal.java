/*
 * Maps TIPO_TRIBU_ITEM_CP_FISCAL as a JPA entity holding a sigla, a description and a
 * small-integer tributado value. Equality and hashing depend on the sequence-generated id alone,
 * and toString pairs the sigla with the description.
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
@Table(name = "TIPO_TRIBU_ITEM_CP_FISCAL")
public class TipoTributacaoItemCPFiscal implements InterfaceVO, Serializable {

    /**
     * The id is taken from the GEN_TIPO_TRIBU_ITEM_CP_FISCAL sequence one value at a time.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_TRIBU_ITEM_CP_FISCAL")
    @SequenceGenerator(name = "GEN_TIPO_TRIBU_ITEM_CP_FISCAL", sequenceName = "GEN_TIPO_TRIBU_ITEM_CP_FISCAL", allocationSize = 1)
    @Column(name = "ID_TIPO_TRIBU_ITEM_CP_FISCAL")
    private Long identificador;

    @Column(length = 100)
    private String sigla;

    /**
     * Held as a Short, not a boolean, and this class checks no range on it.
     */
    private Short tributado;

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public Short getTributado() {
        return tributado;
    }

    public void setTributado(Short tributado) {
        this.tributado = tributado;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Rows are compared only by id, so two records with the same sigla but different ids are
     * different.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoTributacaoItemCPFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoTributacaoItemCPFiscal) obj).getIdentificador());
    }

    /**
     * Returns 0 until the id is set, so the hash of a new instance changes on save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Formats as "sigla - description", so sigla "T" with description "Taxed" gives "T - Taxed".
     * Null parts print as "null".
     */
    @Override
    public String toString() {
        return sigla + " - " + descricao;
    }
}
