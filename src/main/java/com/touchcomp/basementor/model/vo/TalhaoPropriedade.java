/*
 * Maps a standalone TALHAO_PROPRIEDADE row with an area, a Short ativo flag, a synchronization
 * code and a description, and has no relations to other entities. Identity is its sequence key,
 * and its text form is the description.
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
@Table(name = "TALHAO_PROPRIEDADE")
public class TalhaoPropriedade implements InterfaceVO, Serializable {

    /**
     * Keys come from GEN_TALHAO_PROPRIEDADE one at a time (allocationSize 1), and stay null until
     * the row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TALHAO_PROPRIEDADE")
    @SequenceGenerator(name = "GEN_TALHAO_PROPRIEDADE", sequenceName = "GEN_TALHAO_PROPRIEDADE", allocationSize = 1)
    @Column(name = "ID_TALHAO_PROPRIEDADE")
    private Long identificador;

    /**
     * A nullable Double with no unit or range enforced by this class.
     */
    private Double area;

    /**
     * A nullable Short, so unboxing it into a primitive throws NullPointerException when it is
     * unset.
     */
    private Short ativo;

    @Column(length = 100)
    private String codigoSincronizacao;

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getCodigoSincronizacao() {
        return codigoSincronizacao;
    }

    public void setCodigoSincronizacao(String codigoSincronizacao) {
        this.codigoSincronizacao = codigoSincronizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality rests on the key alone, so two unsaved rows with the same description are still
        // unequal.
        if (!(obj instanceof TalhaoPropriedade) || identificador == null) {
            return false;
        }
        return identificador.equals(((TalhaoPropriedade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until a key exists, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description directly, which is null when none was set.
        return descricao;
    }
}
