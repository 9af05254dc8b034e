/*
 * JPA entity for table ITEM_KIT_PROD describing one product entry of a KitProdutos. It holds the
 * Produto and an optional GradeCor, quantities, dimensions, weights, volume, a Short flag and a
 * free-text note. All numeric fields are nullable Double wrappers set by callers, and nothing here
 * derives one from another or checks units or signs. The identifier, generated from sequence
 * GEN_ITEM_KIT_PROD on insert, is the only input to equals, hashCode and toString.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_KIT_PROD")
public class ItemKitProd implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence value per insert, and the field is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_KIT_PROD")
    @SequenceGenerator(name = "GEN_ITEM_KIT_PROD", sequenceName = "GEN_ITEM_KIT_PROD", allocationSize = 1)
    @Column(name = "ID_ITEM_KIT_PROD")
    private Long identificador;

    /**
     * Nullable wrapper, so an unset dimension is null rather than 0.0. Unboxing it for arithmetic
     * throws NullPointerException unless the caller checks first.
     */
    private Double altura;

    private Double comprimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    private Double largura;

    @Lob
    private String observacao;

    private Double pesoBruto;

    private Double pesoLiquido;

    /**
     * Nullable Short with no default or range check here.
     */
    private Short producaoPropria;

    /**
     * quantidade and quantidadeRef are stored independently, and this class computes neither from
     * the other.
     */
    private Double quantidade;

    private Double quantidadeRef;

    /**
     * Stored as given, not calculated from altura, comprimento and largura.
     */
    private Double volume;

    /**
     * Lazy link to the owning KitProdutos through ID_KIT_PRODUTOS, and this side holds the foreign
     * key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_KIT_PRODUTOS")
    private KitProdutos kitProdutos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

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

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    public Short getProducaoPropria() {
        return producaoPropria;
    }

    public void setProducaoPropria(Short producaoPropria) {
        this.producaoPropria = producaoPropria;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeRef() {
        return quantidadeRef;
    }

    public void setQuantidadeRef(Double quantidadeRef) {
        this.quantidadeRef = quantidadeRef;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public KitProdutos getKitProdutos() {
        return kitProdutos;
    }

    public void setKitProdutos(KitProdutos kitProdutos) {
        this.kitProdutos = kitProdutos;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // For example, a saved item with identificador 40 equals any other ItemKitProd whose
        // getIdentificador() returns 40, whatever its quantities, while an unsaved item equals
        // only itself.
        if (!(obj instanceof ItemKitProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemKitProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for every unsaved item, then the identifier's hash once it is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
