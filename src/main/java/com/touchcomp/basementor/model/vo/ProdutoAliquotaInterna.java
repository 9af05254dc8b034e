/*
 * Maps one PRODUTO_ALIQUOTA_INTERNA row that pairs a product and a UnidadeFederativa with a
 * numeric rate. Both links load lazily and the id comes from a dedicated sequence. Equality, hash
 * and text form depend only on that id.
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

/**
 * The internal rate of a product in a state (the product screen's Alíquotas Internas table).
 */
@Entity
@Table(name = "PRODUTO_ALIQUOTA_INTERNA")
public class ProdutoAliquotaInterna implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRODUTO_ALIQUOTA_INTERNA")
    @SequenceGenerator(name = "GEN_PRODUTO_ALIQUOTA_INTERNA", sequenceName = "GEN_PRODUTO_ALIQUOTA_INTERNA", allocationSize = 1)
    @Column(name = "ID_PRODUTO_ALIQUOTA_INTERNA")
    private Long identificador;

    /**
     * Because this link is lazy, the getter may return an uninitialised proxy. Its data can be
     * read only while a persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
    private UnidadeFederativa unidadeFederativa;

    /**
     * This is a nullable Double, and the code sets no range or scale on it. Binary floating point
     * can store a rate such as 0.1 inexactly.
     */
    private Double aliquota;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProdutoAliquotaInterna) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProdutoAliquotaInterna) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // This returns 0 while the id is null, so every unsaved instance shares one hash. The
        // value changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // For an unsaved instance this yields the text "null" rather than throwing.
        return String.valueOf(identificador);
    }
}
