/*
 * Maps a PRODUTO_PREV_MANUTENCAO row that joins a PreProdutoPrevManutencao to a GradeCor, a
 * LoteFabricacao, a CentroEstoque and other records, with planned and actual quantities and a unit
 * value. The class only stores these values: it computes no totals and checks no quantity against
 * another. Every reference is a lazy ManyToOne, so loading a row reads none of the linked records
 * until their data is accessed. Equality and hashing rest on the sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PRODUTO_PREV_MANUTENCAO")
public class ProdutoPrevManutencao implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per insert, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRODUTO_PREV_MANUTENCAO")
    @SequenceGenerator(name = "GEN_PRODUTO_PREV_MANUTENCAO", sequenceName = "GEN_PRODUTO_PREV_MANUTENCAO", allocationSize = 1)
    @Column(name = "ID_PRODUTO_PREV_MANUTENCAO")
    private Long identificador;

    /**
     * This and the other ManyToOne links below may each be null. Their join columns are named
     * explicitly, so renaming a field here does not move its column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    /**
     * Both date and time are kept.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * A Short flag; this class gives it no meaning and accepts null.
     */
    private Short gerarPagamentoAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CONSUMO_ATIVO")
    private ItemConsumoAtivo itemConsumoAtivo;

    /**
     * Plain text of at most 100 characters per the column declaration, not a link to another
     * entity like the fields around it.
     */
    @Column(length = 100)
    private String itemDiagnostico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_REQUISICAO")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * The ID_PRE_PRODUTO_PREV_MANUTENCAO column links each row to one PreProdutoPrevManutencao.
     * Many rows may share it, and no reverse list is mapped in this class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_PRODUTO_PREV_MANUTENCAO")
    private PreProdutoPrevManutencao preProdutoPrevManutencao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCEDIMENTO")
    private Procedimento procedimento;

    /**
     * qtdPrevista and qtdReal are independent nullable Doubles. Setting one never changes the
     * other, so any difference between them is for callers to compute.
     */
    private Double qtdPrevista;

    private Double qtdReal;

    /**
     * A code stored as a Short; its values are not defined in this class.
     */
    private Short tipoMovProdutoCons;

    /**
     * Holds the unit value only; no total is stored, so callers derive it, e.g. qtdReal 3.0 at 2.5
     * gives 7.5.
     */
    private Double valorUnitario;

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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarPagamentoAgregado() {
        return gerarPagamentoAgregado;
    }

    public void setGerarPagamentoAgregado(Short gerarPagamentoAgregado) {
        this.gerarPagamentoAgregado = gerarPagamentoAgregado;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemConsumoAtivo getItemConsumoAtivo() {
        return itemConsumoAtivo;
    }

    public void setItemConsumoAtivo(ItemConsumoAtivo itemConsumoAtivo) {
        this.itemConsumoAtivo = itemConsumoAtivo;
    }

    public String getItemDiagnostico() {
        return itemDiagnostico;
    }

    public void setItemDiagnostico(String itemDiagnostico) {
        this.itemDiagnostico = itemDiagnostico;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public PreProdutoPrevManutencao getPreProdutoPrevManutencao() {
        return preProdutoPrevManutencao;
    }

    public void setPreProdutoPrevManutencao(PreProdutoPrevManutencao preProdutoPrevManutencao) {
        this.preProdutoPrevManutencao = preProdutoPrevManutencao;
    }

    public Procedimento getProcedimento() {
        return procedimento;
    }

    public void setProcedimento(Procedimento procedimento) {
        this.procedimento = procedimento;
    }

    public Double getQtdPrevista() {
        return qtdPrevista;
    }

    public void setQtdPrevista(Double qtdPrevista) {
        this.qtdPrevista = qtdPrevista;
    }

    public Double getQtdReal() {
        return qtdReal;
    }

    public void setQtdReal(Double qtdReal) {
        this.qtdReal = qtdReal;
    }

    public Short getTipoMovProdutoCons() {
        return tipoMovProdutoCons;
    }

    public void setTipoMovProdutoCons(Short tipoMovProdutoCons) {
        this.tipoMovProdutoCons = tipoMovProdutoCons;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rows built before saving are all unequal to each other, since each has a null id. A
        // HashSet therefore keeps every one even though they all hash to 0.
        if (!(obj instanceof ProdutoPrevManutencao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProdutoPrevManutencao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for unsaved rows, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
