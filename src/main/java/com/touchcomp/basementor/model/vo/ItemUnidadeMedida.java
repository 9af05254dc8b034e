/*
 * Maps a row of ITEM_UNIDADE_MEDIDA that ties one Produto to one UnidadeMedida with a conversion
 * factor and two Short flags. Nothing here applies the factor or reads the flags; the class only
 * stores them. Identity rests on the sequence id.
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
@Table(name = "ITEM_UNIDADE_MEDIDA")
public class ItemUnidadeMedida implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per insert, and the id is null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_UNIDADE_MEDIDA")
    @SequenceGenerator(name = "GEN_ITEM_UNIDADE_MEDIDA", sequenceName = "GEN_ITEM_UNIDADE_MEDIDA", allocationSize = 1)
    @Column(name = "ID_ITEM_UNIDADE_MEDIDA")
    private Long identificador;

    /**
     * The flags are kept as Short rather than boolean, with no range check, so any short value or
     * null is stored.
     */
    private Short ativo;

    /**
     * A nullable Double. No check here stops zero or negative values.
     */
    private Double fatorConversao;

    /**
     * Product and unit are separate lazy links keyed by ID_PRODUTO and ID_UNIDADE_MEDIDA. Nothing
     * here stops a product from holding the same unit twice.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA")
    private UnidadeMedida unidadeMedida;

    private Short utilizarConversaoSaida;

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

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Short getUtilizarConversaoSaida() {
        return utilizarConversaoSaida;
    }

    public void setUtilizarConversaoSaida(Short utilizarConversaoSaida) {
        this.utilizarConversaoSaida = utilizarConversaoSaida;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved items equal only themselves. Saved ones match on id even if their product and
        // unit differ.
        if (!(obj instanceof ItemUnidadeMedida) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemUnidadeMedida) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text.
        return String.valueOf(identificador);
    }
}
