/*
 * Persisted forecast line that belongs to a PlanejProdLinProdPrevConsProd through
 * ID_PLA_PRO_LIN_PRO_PRE_CON_PRO and carries numeric fields set from outside. No value here is
 * computed from another, so volume is stored as given and is not derived from comprimento, altura
 * and largura. Identity comes from the generated identificador alone.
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
 * One kind (espécie) of material in the consumption forecast of a product of the line production
 * planning: quantity, reference quantity and dimensions.
 */
@Entity
@Table(name = "ITE_PLA_PRO_LIN_PRO_PRE_CON")
public class ItemPlanejProdLinProdPrevConsProd implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each new row takes exactly one value from the sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_PLA_PRO_LIN_PRO_PRE_CON")
    @SequenceGenerator(name = "GEN_ITE_PLA_PRO_LIN_PRO_PRE_CON", sequenceName = "GEN_ITE_PLA_PRO_LIN_PRO_PRE_CON", allocationSize = 1)
    @Column(name = "ID_ITE_PLA_PRO_LIN_PRO_PRE_CON")
    private Long identificador;

    /**
     * Lazily fetched. toString reads it, so printing the object touches this association.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESPECIE")
    private Especie especie;

    /**
     * qtdReferencia and quantidade are separate nullable Doubles, and this class neither relates
     * nor validates them.
     */
    private Double qtdReferencia;

    private Double quantidade;

    /**
     * The dimensions and volume map to columns named after their fields. They accept null, and no
     * unit is fixed here.
     */
    private Double comprimento;

    private Double altura;

    private Double largura;

    private Double volume;

    /**
     * Owning link to the parent forecast. Its column is filled from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLA_PRO_LIN_PRO_PRE_CON_PRO")
    private PlanejProdLinProdPrevConsProd planejProdLinProdPrevConsProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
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

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
    }

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public PlanejProdLinProdPrevConsProd getPlanejProdLinProdPrevConsProd() {
        return planejProdLinProdPrevConsProd;
    }

    public void setPlanejProdLinProdPrevConsProd(PlanejProdLinProdPrevConsProd planejProdLinProdPrevConsProd) {
        this.planejProdLinProdPrevConsProd = planejProdLinProdPrevConsProd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Entries with a null identificador equal nothing but themselves and hash to 0.
        if (!(obj instanceof ItemPlanejProdLinProdPrevConsProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPlanejProdLinProdPrevConsProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the especie's own text when one is set, and otherwise the id. For example, an
        // entry with no especie and id 42 gives "42", and an unsaved one with no especie gives
        // "null".
        return especie != null ? especie.toString() : String.valueOf(identificador);
    }
}
