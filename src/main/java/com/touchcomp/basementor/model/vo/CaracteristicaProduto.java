/*
 * Maps the CARACTERISTICA_PRODUTO table to an entity with a code, a description and a lazily
 * loaded TipoCaracteristicaProduto. It has only plain accessors. Equality uses the generated id,
 * and the code, not the description, is its display text.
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
@Table(name = "CARACTERISTICA_PRODUTO")
public class CaracteristicaProduto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CARACTERISTICA_PRODUTO")
    @SequenceGenerator(name = "GEN_CARACTERISTICA_PRODUTO", sequenceName = "GEN_CARACTERISTICA_PRODUTO", allocationSize = 1)
    @Column(name = "ID_CARACTERISTICA_PRODUTO")
    private Long identificador;

    /**
     * Both code and description are capped at 100 characters by the schema only.
     */
    @Column(length = 100)
    private String codigo;

    @Column(length = 100)
    private String descricao;

    /**
     * Many-to-one, so many characteristics can share one type. It is fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CARACTERISTICA_PRODUTO")
    private TipoCaracteristicaProduto tipoCaracteristicaProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public TipoCaracteristicaProduto getTipoCaracteristicaProduto() {
        return tipoCaracteristicaProduto;
    }

    public void setTipoCaracteristicaProduto(TipoCaracteristicaProduto tipoCaracteristicaProduto) {
        this.tipoCaracteristicaProduto = tipoCaracteristicaProduto;
    }

    /**
     * True for the same object, or when both carry the same non-null id. Two unsaved instances
     * never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaracteristicaProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((CaracteristicaProduto) obj).getIdentificador());
    }

    /**
     * 0 while unsaved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns codigo, so the text is null when no code has been set.
     */
    @Override
    public String toString() {
        return codigo;
    }
}
