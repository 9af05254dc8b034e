/*
 * Persisted forecast line attached to a PlanejProdSobEncPrevConsProd through
 * ID_PLA_PRO_SOB_ENC_PRE_CON_PROD. It holds a reference quantity, a quantity, three dimensions and
 * a volume, all nullable Doubles stored as given. Its fields match
 * ItemPlanejProdLinProdPrevConsProd but carry no Especie, so toString can only show the id.
 * Identity is the generated identificador.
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
@Table(name = "ITE_PLA_PRO_SOB_ENC_PRE_CON")
public class ItemPlanejProdSobEncPrevConsProd implements InterfaceVO, Serializable {

    /**
     * The sequence is consulted once per insert, as allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_PLA_PRO_SOB_ENC_PRE_CON")
    @SequenceGenerator(name = "GEN_ITE_PLA_PRO_SOB_ENC_PRE_CON", sequenceName = "GEN_ITE_PLA_PRO_SOB_ENC_PRE_CON", allocationSize = 1)
    @Column(name = "ID_ITE_PLA_PRO_SOB_ENC_PRE_CON")
    private Long identificador;

    /**
     * altura, comprimento and largura take column names from the fields by JPA default, and none
     * is required.
     */
    private Double altura;

    private Double comprimento;

    private Double largura;

    /**
     * Owning side of the link to the parent forecast. Without this field set, the row has no
     * parent column value.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLA_PRO_SOB_ENC_PRE_CON_PROD")
    private PlanejProdSobEncPrevConsProd planejProdSobEncPrevConsProd;

    private Double qtdReferencia;

    private Double quantidade;

    /**
     * Stored independently. Nothing here multiplies the three dimensions to fill it.
     */
    private Double volume;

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

    public PlanejProdSobEncPrevConsProd getPlanejProdSobEncPrevConsProd() {
        return planejProdSobEncPrevConsProd;
    }

    public void setPlanejProdSobEncPrevConsProd(PlanejProdSobEncPrevConsProd planejProdSobEncPrevConsProd) {
        this.planejProdSobEncPrevConsProd = planejProdSobEncPrevConsProd;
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

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A row without identificador is equal only to itself. hashCode returns 0 for any such
        // row.
        if (!(obj instanceof ItemPlanejProdSobEncPrevConsProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPlanejProdSobEncPrevConsProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Id as text, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
