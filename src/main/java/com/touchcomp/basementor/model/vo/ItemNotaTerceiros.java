/*
 * Maps one line item of a NotaFiscalTerceiros to the ITEM_NOTA_TERCEIROS table as a JPA entity. It
 * holds the product or service, quantities and money amounts, and links to fiscal, accounting and
 * stock records. Every link is a lazy many-to-one join on its own ID_ column, except the grade
 * list, whose GradeItemNotaTerceiros rows hold the foreign key and follow this item's lifecycle.
 * No method computes or checks amounts, so callers keep quantidadeTotal, valorUnitario, valorTotal
 * and the other values consistent. Equality, hashing and the text form all depend on identificador
 * alone.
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

/**
 * Serializable lets instances be passed or stored outside the persistence context as plain
 * objects.
 */
@Entity
@Table(name = "ITEM_NOTA_TERCEIROS")
public class ItemNotaTerceiros implements InterfaceVO, Serializable {

    /**
     * The key comes from the database sequence GEN_ITEM_NOTA_TERCEIROS. With allocationSize 1, the
     * provider asks the sequence for one value per insert instead of reserving a block in memory.
     * The key stays null until the entity is persisted, and equals and hashCode depend on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_NOTA_TERCEIROS")
    @SequenceGenerator(name = "GEN_ITEM_NOTA_TERCEIROS", sequenceName = "GEN_ITEM_NOTA_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_ITEM_NOTA_TERCEIROS")
    private Long identificador;

    /**
     * LAZY means the CentroEstoque row is read only when it is first accessed, which needs an open
     * persistence context. The same holds for every other LAZY reference in this class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    private Double fatorConversao;

    /**
     * This is the inverse side of the relation. Each GradeItemNotaTerceiros writes the foreign key
     * through its own itemNotaTerceiros field, so that field must point back to this item for the
     * link to be saved. Cascade ALL carries persist, merge and remove to the children, and
     * orphanRemoval deletes a child row once it is taken out of this list. The list starts empty
     * so a new item can be filled without a null check.
     */
    @OneToMany(mappedBy = "itemNotaTerceiros", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeItemNotaTerceiros> grade = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_ICMS")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_IPI")
    private IncidenciaIpi incidenciaIpi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * Unlike the other references, this one cascades ALL. Saving or merging the item also saves
     * the linked ItemNotaLivroFiscal, and removing the item removes that record too.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_ITEM_NOTA_LIVRO_FISCAL")
    private ItemNotaLivroFiscal itemNotaLivroFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private ModeloFiscal modeloFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_RENDIMENTO")
    private NaturezaOperacaPC naturezaRendimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_TERCEIROS")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    private Integer numeroItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CRED")
    private PlanoConta planoContaCred;

    /**
     * The debit and credit accounts use the same PlanoConta type, written here with its fully
     * qualified name. They differ only by join column: ID_PLANO_CONTA_DEB versus
     * ID_PLANO_CONTA_CRED.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEB")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaDeb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    private Double quantidadeTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_SERVICO")
    private TipoServico tipoServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA")
    private UnidadeMedida unidadeMedida;

    private Double valorDesconto;

    private Double valorDespAcessoria;

    private Double valorFrete;

    private Double valorUnitario;

    private Double vrProduto;

    private Double vrSeguro;

    private Double vrServico;

    /**
     * The length of 250 only sets the column size used for schema generation. This class neither
     * truncates nor rejects longer text.
     */
    @Column(length = 250)
    private String descricaoComplementar;

    /**
     * This flag has no default, so it is null on new instances until set. This class does not
     * check its value.
     */
    private Short gerarFinanceiro;

    /**
     * This holds the unit as free text of up to 100 characters, separate from the unidadeMedida
     * entity reference. Nothing here keeps the two in step.
     */
    @Column(length = 100)
    private String unidadeMedidaXML;

    /**
     * The item can point to a NotaFiscalPropria as well as to its NotaFiscalTerceiros. The two
     * joins are independent and either one may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    private Double valorCusto;

    private Double valorProduto;

    private Double valorTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_FRETE")
    private NaturezaFrete naturezaFrete;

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

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    /**
     * Returns the managed list itself, not a copy. Adding or removing elements through it is what
     * drives the cascade and orphan removal described on the field.
     */
    public List<GradeItemNotaTerceiros> getGrade() {
        return grade;
    }

    /**
     * Replaces the whole list reference, so the old list's children are no longer reachable from
     * this item. Each child in the new list still needs its own back-reference set to this item.
     */
    public void setGrade(List<GradeItemNotaTerceiros> grade) {
        this.grade = grade;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public ItemNotaLivroFiscal getItemNotaLivroFiscal() {
        return itemNotaLivroFiscal;
    }

    public void setItemNotaLivroFiscal(ItemNotaLivroFiscal itemNotaLivroFiscal) {
        this.itemNotaLivroFiscal = itemNotaLivroFiscal;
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

    public NaturezaOperacaPC getNaturezaRendimento() {
        return naturezaRendimento;
    }

    public void setNaturezaRendimento(NaturezaOperacaPC naturezaRendimento) {
        this.naturezaRendimento = naturezaRendimento;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public Integer getNumeroItem() {
        return numeroItem;
    }

    public void setNumeroItem(Integer numeroItem) {
        this.numeroItem = numeroItem;
    }

    public PlanoConta getPlanoContaCred() {
        return planoContaCred;
    }

    public void setPlanoContaCred(PlanoConta planoContaCred) {
        this.planoContaCred = planoContaCred;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaDeb() {
        return planoContaDeb;
    }

    public void setPlanoContaDeb(com.touchcomp.basementor.model.vo.PlanoConta planoContaDeb) {
        this.planoContaDeb = planoContaDeb;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public TipoServico getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(TipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDespAcessoria() {
        return valorDespAcessoria;
    }

    public void setValorDespAcessoria(Double valorDespAcessoria) {
        this.valorDespAcessoria = valorDespAcessoria;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getVrProduto() {
        return vrProduto;
    }

    public void setVrProduto(Double vrProduto) {
        this.vrProduto = vrProduto;
    }

    public Double getVrSeguro() {
        return vrSeguro;
    }

    public void setVrSeguro(Double vrSeguro) {
        this.vrSeguro = vrSeguro;
    }

    public Double getVrServico() {
        return vrServico;
    }

    public void setVrServico(Double vrServico) {
        this.vrServico = vrServico;
    }

    public String getDescricaoComplementar() {
        return descricaoComplementar;
    }

    public void setDescricaoComplementar(String descricaoComplementar) {
        this.descricaoComplementar = descricaoComplementar;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public String getUnidadeMedidaXML() {
        return unidadeMedidaXML;
    }

    public void setUnidadeMedidaXML(String unidadeMedidaXML) {
        this.unidadeMedidaXML = unidadeMedidaXML;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorProduto() {
        return valorProduto;
    }

    public void setValorProduto(Double valorProduto) {
        this.valorProduto = valorProduto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public NaturezaFrete getNaturezaFrete() {
        return naturezaFrete;
    }

    public void setNaturezaFrete(NaturezaFrete naturezaFrete) {
        this.naturezaFrete = naturezaFrete;
    }

    /**
     * Returns true only for the same instance, or for another ItemNotaTerceiros (subclasses
     * included) with the same non-null identificador. Two unsaved items with null ids are unequal
     * unless they are the same object. Two loaded copies with id 42 are equal even if their other
     * fields differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemNotaTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemNotaTerceiros) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while identificador is null and the Long hash once it is set, so
     * the hash changes at the first save. Put an item into a hash-based set or map only after its
     * id exists, or it cannot be found again.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The text is just the id, or the string "null" before the item is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
