/*
 * Maps ITEM_CONSUMO_ATIVO, one item of a ConsumoAtivo. Each item holds a Produto, references to a
 * CentroEstoque, a CentroCusto and a NaturezaRequisicao, quantity and money values, and an owned
 * list of GradeItemConsumoAtivo rows. The grade rows are the inverse side of a field named
 * itemConsumoAtivo in GradeItemConsumoAtivo, and they are persisted, merged and removed with this
 * item. Every value is stored as given, since no method here computes or checks one. Equality and
 * hashing use only identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_CONSUMO_ATIVO")
public class ItemConsumoAtivo implements InterfaceVO, Serializable {

    /**
     * The sequence supplies one id per insert, and identificador stays null until the item is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONSUMO_ATIVO")
    @SequenceGenerator(name = "GEN_ITEM_CONSUMO_ATIVO", sequenceName = "GEN_ITEM_CONSUMO_ATIVO", allocationSize = 1)
    @Column(name = "ID_ITEM_CONSUMO_ATIVO")
    private Long identificador;

    /**
     * Every many-to-one in this class is lazy. These references load on first access and may fail
     * to load once the persistence context is closed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONSUMO_ATIVO")
    private ConsumoAtivo consumoAtivo;

    /**
     * Cascade ALL with orphanRemoval makes grade rows follow this item's persist, merge and
     * remove, and a row taken out of the list is deleted. The child's itemConsumoAtivo field
     * writes the foreign key, so each grade row must point back here before flush.
     */
    @OneToMany(mappedBy = "itemConsumoAtivo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeItemConsumoAtivo> gradeItemConsumoAtivo = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * Lazy link to a UnidadeFatFornecedor, nullable like the other references.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_FORNECEDOR")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    /**
     * valorDesconto, valorTotal, valorUnitario and quantidadeTotal are independent nullable
     * columns. If valorUnitario is 10.0 and quantidadeTotal is 3.0, valorTotal still keeps
     * whatever was assigned, because nothing here derives it from the others.
     */
    private Double valorDesconto;

    private Double valorTotal;

    private Double valorUnitario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * Both Short fields are stored as given, so null and any numeric value are possible. Their
     * meaning rests on the code that reads them.
     */
    private Short gerarPagamentoAgregado;

    private Short movInterno;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_REQUISICAO")
    private NaturezaRequisicao naturezaRequisicao;

    private Double quantidadeTotal;

    /**
     * Lazy reference on ID_ITEM_CONSUMO_TRANSP_AGREGADO. It is not cascaded, so the linked
     * ItemConsumoPagtoTranspAgregado must be persisted separately.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CONSUMO_TRANSP_AGREGADO")
    private ItemConsumoPagtoTranspAgregado itemConsumoTranspAgregado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public ConsumoAtivo getConsumoAtivo() {
        return consumoAtivo;
    }

    public void setConsumoAtivo(ConsumoAtivo consumoAtivo) {
        this.consumoAtivo = consumoAtivo;
    }

    /**
     * Returns the list field itself, so adding or removing through it is what the cascade and
     * orphan rules act on.
     */
    public List<GradeItemConsumoAtivo> getGradeItemConsumoAtivo() {
        return gradeItemConsumoAtivo;
    }

    public void setGradeItemConsumoAtivo(List<GradeItemConsumoAtivo> gradeItemConsumoAtivo) {
        this.gradeItemConsumoAtivo = gradeItemConsumoAtivo;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Short getGerarPagamentoAgregado() {
        return gerarPagamentoAgregado;
    }

    public void setGerarPagamentoAgregado(Short gerarPagamentoAgregado) {
        this.gerarPagamentoAgregado = gerarPagamentoAgregado;
    }

    public Short getMovInterno() {
        return movInterno;
    }

    public void setMovInterno(Short movInterno) {
        this.movInterno = movInterno;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public ItemConsumoPagtoTranspAgregado getItemConsumoTranspAgregado() {
        return itemConsumoTranspAgregado;
    }

    public void setItemConsumoTranspAgregado(ItemConsumoPagtoTranspAgregado itemConsumoTranspAgregado) {
        this.itemConsumoTranspAgregado = itemConsumoTranspAgregado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null identificador only the same object is equal; otherwise the ids are compared
        // through the other object's getter.
        if (!(obj instanceof ItemConsumoAtivo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemConsumoAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so all unsaved items share one hash bucket.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or null before the first save.
        return String.valueOf(identificador);
    }
}
