/*
 * Persistent JPA entity for one row of ITEM_NEC_COMPRA_DETALHES, holding dimensions, quantities
 * and a volume for a NecessidadeCompra together with a UnidadeMedida. The class stores values as
 * they are set and derives none of them. Identity is the sequence-assigned key alone, which
 * equals, hashCode and toString share.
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
@Table(name = "ITEM_NEC_COMPRA_DETALHES")
public class ItemNecCompraDetalhes implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_ITEM_NEC_COMPRA_DETALHES, because allocationSize 1
     * reserves no block of ids.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_NEC_COMPRA_DETALHES")
    @SequenceGenerator(name = "GEN_ITEM_NEC_COMPRA_DETALHES", sequenceName = "GEN_ITEM_NEC_COMPRA_DETALHES", allocationSize = 1)
    @Column(name = "ID_ITEM_NEC_COMPRA_DETALHES")
    private Long identificador;

    /**
     * Measures are boxed Doubles, so null (never set) stays distinct from 0.0; each maps to a
     * column named after its field by default.
     */
    private Double altura;

    private Double comprimento;

    private Double largura;

    private Double qtdReferencia;

    private Double quantidade;

    /**
     * Lazy link: the unit row is fetched on first access, inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA")
    private UnidadeMedida unidadeMedida;

    /**
     * volume is stored as given: with altura 2.0, comprimento 3.0 and largura 4.0 it does not
     * become 24.0 unless a caller sets it.
     */
    private Double volume;

    /**
     * Many-to-one link that writes the ID_NECESSIDADE_COMPRA column from this field; it is loaded
     * lazily like the unit.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NECESSIDADE_COMPRA")
    private NecessidadeCompra necessidadeCompra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public Double getQtdReferencia() {
        return qtdReferencia;
    }

    public void setQtdReferencia(Double qtdReferencia) {
        this.qtdReferencia = qtdReferencia;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public NecessidadeCompra getNecessidadeCompra() {
        return necessidadeCompra;
    }

    public void setNecessidadeCompra(NecessidadeCompra necessidadeCompra) {
        this.necessidadeCompra = necessidadeCompra;
    }

    @Override
    public boolean equals(Object obj) {
        // An unsaved instance equals only itself; two distinct objects with null keys are never
        // equal.
        if (this == obj) {
            return true;
        }
        // instanceof admits subclasses such as lazy proxies, and the other object's key is read
        // through its getter.
        if (!(obj instanceof ItemNecCompraDetalhes) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemNecCompraDetalhes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is assigned and the key's hash afterwards, so the value shifts
        // on first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The key as text, or "null" before saving.
        return String.valueOf(identificador);
    }
}
