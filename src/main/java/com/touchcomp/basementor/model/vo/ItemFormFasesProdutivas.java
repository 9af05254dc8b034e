/*
 * Maps ITEM_FORM_FASES_PRODUTIVAS rows, each an entry of an ItemFormulacaoFases. A row holds a
 * GradeCor, a NaturezaRequisicao, the dimensions altura, largura, comprimento and volume,
 * quantities and free text. It is the many side of ItemFormulacaoFases.itensFormFasesProdutivas,
 * which is mappedBy itemFormulacaoFase, so this class's field is what writes the parent key.
 * Fields are set independently, and volume is stored, not computed from the dimensions here.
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
@Table(name = "ITEM_FORM_FASES_PRODUTIVAS")
public class ItemFormFasesProdutivas implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 draws one sequence value per inserted item.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_FORM_FASES_PRODUTIVAS")
    @SequenceGenerator(name = "GEN_ITEM_FORM_FASES_PRODUTIVAS", sequenceName = "GEN_ITEM_FORM_FASES_PRODUTIVAS", allocationSize = 1)
    @Column(name = "ID_ITEM_FORM_FASES_PRODUTIVAS")
    private Long identificador;

    /**
     * Dimensions and quantities are nullable Double columns; nothing here checks their sign or
     * range.
     */
    private Double altura;

    @Column(length = 100)
    private String codigoReferencia;

    private Double comprimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    private Double largura;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_REQUISICAO")
    private NaturezaRequisicao naturezaRequisicao;

    @Lob
    private String observacao;

    /**
     * producaoPropria is a Short column, and this class does not restrict the values it may take.
     */
    private Short producaoPropria;

    private Double quantidade;

    /**
     * quantidadeRef is a column separate from quantidade, and neither is derived from the other
     * here.
     */
    private Double quantidadeRef;

    private Double volume;

    /**
     * This is the owning side of the pair with ItemFormulacaoFases.itensFormFasesProdutivas, and
     * ID_ITEM_FORMULACAO_FASE is written from this field only. Adding the item to the parent's
     * list without calling setItemFormulacaoFase leaves the key null, even though the parent's
     * cascade still saves the row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_FORMULACAO_FASE")
    private ItemFormulacaoFases itemFormulacaoFase;

    public ItemFormFasesProdutivas() {
    }

    /**
     * Sets just gradeCor and quantidade, as in new ItemFormFasesProdutivas(cor, 2.5). Every other
     * field, including the parent link, stays null until set.
     */
    public ItemFormFasesProdutivas(GradeCor gradeCor, Double quantidade) {
        this.gradeCor = gradeCor;
        this.quantidade = quantidade;
    }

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

    public String getCodigoReferencia() {
        return codigoReferencia;
    }

    public void setCodigoReferencia(String codigoReferencia) {
        this.codigoReferencia = codigoReferencia;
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

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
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

    public ItemFormulacaoFases getItemFormulacaoFase() {
        return itemFormulacaoFase;
    }

    public void setItemFormulacaoFase(ItemFormulacaoFases itemFormulacaoFase) {
        this.itemFormulacaoFase = itemFormulacaoFase;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved item with a null id is equal only to itself.
        if (!(obj instanceof ItemFormFasesProdutivas) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemFormFasesProdutivas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
