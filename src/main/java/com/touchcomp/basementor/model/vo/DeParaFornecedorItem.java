/*
 * Maps a child row of DeParaFornecedor that links a code and an XML description to an entry
 * product and an exit product. Each row may also link a color grade, a manufacturing lot, a fiscal
 * model and an operation nature, all lazily fetched. The deParaFornecedor field owns the foreign
 * key that the parent's itens list maps by, so the parent cascades saves and orphan deletes to
 * these rows. element lives only in memory. Equality uses the sequence key, while toString shows
 * the code.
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
import javax.persistence.Transient;

@Entity
@Table(name = "DE_PARA_FORNECEDOR_ITEM")
public class DeParaFornecedorItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DE_PARA_FORNECEDOR_ITEM")
    @SequenceGenerator(name = "GEN_DE_PARA_FORNECEDOR_ITEM", sequenceName = "GEN_DE_PARA_FORNECEDOR_ITEM", allocationSize = 1)
    @Column(name = "ID_DE_PARA_FORNECEDOR_ITEM")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

    @Column(length = 250)
    private String descricaoXML;

    @Transient
    private String element;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private ModeloFiscal modeloFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    /**
     * Entry and exit products map to separate columns, so the same row can point at two different
     * products or at the same one twice.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO_ENTRADA")
    private Produto produtoEntrada;

    /**
     * The fully qualified type is the same Produto class as produtoEntrada.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO_SAIDA")
    private com.touchcomp.basementor.model.vo.Produto produtoSaida;

    /**
     * This is the owning side of the parent link, and it must reference the parent for
     * ID_DE_PARA_FORNECEDOR to be written.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DE_PARA_FORNECEDOR")
    private DeParaFornecedor deParaFornecedor;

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

    public String getDescricaoXML() {
        return descricaoXML;
    }

    public void setDescricaoXML(String descricaoXML) {
        this.descricaoXML = descricaoXML;
    }

    public String getElement() {
        return element;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Produto getProdutoEntrada() {
        return produtoEntrada;
    }

    public void setProdutoEntrada(Produto produtoEntrada) {
        this.produtoEntrada = produtoEntrada;
    }

    public com.touchcomp.basementor.model.vo.Produto getProdutoSaida() {
        return produtoSaida;
    }

    public void setProdutoSaida(com.touchcomp.basementor.model.vo.Produto produtoSaida) {
        this.produtoSaida = produtoSaida;
    }

    public DeParaFornecedor getDeParaFornecedor() {
        return deParaFornecedor;
    }

    public void setDeParaFornecedor(DeParaFornecedor deParaFornecedor) {
        this.deParaFornecedor = deParaFornecedor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the result false unless both references are the same object.
        if (!(obj instanceof DeParaFornecedorItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((DeParaFornecedorItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for an unsaved item.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the code instead of the id, so the result is null until a code is set.
        return codigo;
    }
}
