/*
 * Maps one row of ITEM_EMBALAGEM_EXPEDICAO as a JPA entity pairing a lazily loaded
 * EmbalagemExpedicao with a GradeCor and a Double quantity. The id comes from its own sequence on
 * persist. Equality and hashing use only that id, so two rows with equal fields but different ids
 * stay distinct.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_EMBALAGEM_EXPEDICAO")
public class ItemEmbalagemExpedicao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_EMBALAGEM_EXPEDICAO")
    @SequenceGenerator(name = "GEN_ITEM_EMBALAGEM_EXPEDICAO", sequenceName = "GEN_ITEM_EMBALAGEM_EXPEDICAO", allocationSize = 1)
    @Column(name = "ID_ITEM_EMBALAGEM_EXPEDICAO")
    private Long identificador;

    /**
     * Both many-to-one links load lazily through their join columns, so reading them needs the
     * persistence context that loaded this row to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM_EXPEDICAO")
    private EmbalagemExpedicao embalagemExpedicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * quantidade is a boxed Double with default column naming, so it can be null when no value was
     * stored, and unboxing it into a double for arithmetic then throws NullPointerException.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EmbalagemExpedicao getEmbalagemExpedicao() {
        return embalagemExpedicao;
    }

    public void setEmbalagemExpedicao(EmbalagemExpedicao embalagemExpedicao) {
        this.embalagemExpedicao = embalagemExpedicao;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, and a null own id forces false. For example, an
        // instance with id 3 equals another loaded instance with id 3 but not one whose id is
        // still null.
        if (!(obj instanceof ItemEmbalagemExpedicao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemEmbalagemExpedicao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the Long's hash afterwards, so the value shifts once
        // the entity is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
