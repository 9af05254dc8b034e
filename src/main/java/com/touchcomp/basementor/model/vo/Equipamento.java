/*
 * Maps a row of EQUIPAMENTO to a JPA entity that gathers descriptive fields, purchase and sale
 * dates, accounting and cost-centre links, and owned child lists. Three collections, ativos,
 * combustiveis and tipoPontoControleAtivo, start as empty ArrayLists and are owned by the child
 * side. Cascade ALL and orphan removal tie each child's life to this row. Every many-to-one link
 * is lazy, and dataAtualizacao guards concurrent updates. equals and hashCode rest on
 * identificador, and toString returns nome.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "EQUIPAMENTO")
public class Equipamento implements InterfaceVO, Serializable {

    /**
     * Null until persist draws one value from GEN_EQUIPAMENTO, with allocationSize 1. equals
     * treats a null id as never matching another object.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EQUIPAMENTO")
    @SequenceGenerator(name = "GEN_EQUIPAMENTO", sequenceName = "GEN_EQUIPAMENTO", allocationSize = 1)
    @Column(name = "ID_EQUIPAMENTO")
    private Long identificador;

    /**
     * Stored as a boxed Short, so it may come back null, and callers that unbox it must test for
     * null first.
     */
    private Short ativo;

    /**
     * RelacaoEquipamento children point back through their equipamentoPai field, which holds the
     * foreign key. Because of orphanRemoval, removing a child from this list deletes its row at
     * flush. The initial empty list lets callers add items to a new instance without a null check.
     */
    @OneToMany(mappedBy = "equipamentoPai", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RelacaoEquipamento> ativos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BEM")
    private Bem bem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @Column(length = 100)
    private String codigo;

    /**
     * Keyed on each EquipamentoProduto's equipamento field. As with ativos, cascade ALL saves new
     * items along with this row, and orphanRemoval deletes those taken out of the list.
     */
    @OneToMany(mappedBy = "equipamento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EquipamentoProduto> combustiveis = new ArrayList<>();

    /**
     * Lazy: the PlanoConta is loaded on first use of the returned object, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_CONTABIL")
    private PlanoConta contaContabil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_GERENCIAL")
    private PlanoContaGerencial contaGerencial;

    /**
     * Version column for optimistic locking: the provider updates it on each write and rejects an
     * update whose value no longer matches the row.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike dataCompra and dataVenda, which
     * store only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataCompra;

    @Temporal(TemporalType.DATE)
    private Date dataVenda;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * A second owner-style link, separate from empresa: this one is a Pessoa, held in column
     * ID_EMPRESA_PROPRIETARIA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA_PROPRIETARIA")
    private Pessoa empresaProprietaria;

    @Column(length = 250)
    private String especificao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FABRICANTE")
    private Fabricante fabricante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR")
    private Fornecedor fornecedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCALIZACAO_ATIVO")
    private LocalizacaoAtivo localizacaoAtivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEDIDA_CONSUMO_ATIVO")
    private MedidaConsumoAtivo medidaConsumoAtivo;

    @Column(length = 100)
    private String modelo;

    @Column(length = 250)
    private String nome;

    @Column(length = 100)
    private String numeroChassis;

    /**
     * Unbounded text stored as a character large object.
     */
    @Lob
    private String observacao;

    /**
     * Boxed Double, null when unset; callers doing arithmetic must check for null before unboxing.
     */
    private Double quantidadeConsumo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EQUIPAMENTO")
    private TipoEquipamento tipoEquipamento;

    /**
     * Third owned list, keyed on the equipamento field of TipoPontoControleAtivo, with the same
     * cascade and orphan rules as the other two lists.
     */
    @OneToMany(mappedBy = "equipamento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TipoPontoControleAtivo> tipoPontoControleAtivo = new ArrayList<>();

    /**
     * Lazy link to a Veiculo, separate from the Bem link above. Nothing here ties the two, so
     * either may be set or null on its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VEICULO")
    private Veiculo veiculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<RelacaoEquipamento> getAtivos() {
        return ativos;
    }

    /**
     * Swaps in the given list as is, so the caller's list becomes the one the provider tracks for
     * cascade and orphan removal.
     */
    public void setAtivos(List<RelacaoEquipamento> ativos) {
        this.ativos = ativos;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public List<EquipamentoProduto> getCombustiveis() {
        return combustiveis;
    }

    public void setCombustiveis(List<EquipamentoProduto> combustiveis) {
        this.combustiveis = combustiveis;
    }

    public PlanoConta getContaContabil() {
        return contaContabil;
    }

    public void setContaContabil(PlanoConta contaContabil) {
        this.contaContabil = contaContabil;
    }

    public PlanoContaGerencial getContaGerencial() {
        return contaGerencial;
    }

    public void setContaGerencial(PlanoContaGerencial contaGerencial) {
        this.contaGerencial = contaGerencial;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataCompra() {
        return dataCompra;
    }

    public void setDataCompra(Date dataCompra) {
        this.dataCompra = dataCompra;
    }

    public Date getDataVenda() {
        return dataVenda;
    }

    public void setDataVenda(Date dataVenda) {
        this.dataVenda = dataVenda;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Pessoa getEmpresaProprietaria() {
        return empresaProprietaria;
    }

    public void setEmpresaProprietaria(Pessoa empresaProprietaria) {
        this.empresaProprietaria = empresaProprietaria;
    }

    public String getEspecificao() {
        return especificao;
    }

    public void setEspecificao(String especificao) {
        this.especificao = especificao;
    }

    public Fabricante getFabricante() {
        return fabricante;
    }

    public void setFabricante(Fabricante fabricante) {
        this.fabricante = fabricante;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public LocalizacaoAtivo getLocalizacaoAtivo() {
        return localizacaoAtivo;
    }

    public void setLocalizacaoAtivo(LocalizacaoAtivo localizacaoAtivo) {
        this.localizacaoAtivo = localizacaoAtivo;
    }

    public MedidaConsumoAtivo getMedidaConsumoAtivo() {
        return medidaConsumoAtivo;
    }

    public void setMedidaConsumoAtivo(MedidaConsumoAtivo medidaConsumoAtivo) {
        this.medidaConsumoAtivo = medidaConsumoAtivo;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNumeroChassis() {
        return numeroChassis;
    }

    public void setNumeroChassis(String numeroChassis) {
        this.numeroChassis = numeroChassis;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getQuantidadeConsumo() {
        return quantidadeConsumo;
    }

    public void setQuantidadeConsumo(Double quantidadeConsumo) {
        this.quantidadeConsumo = quantidadeConsumo;
    }

    public TipoEquipamento getTipoEquipamento() {
        return tipoEquipamento;
    }

    public void setTipoEquipamento(TipoEquipamento tipoEquipamento) {
        this.tipoEquipamento = tipoEquipamento;
    }

    public List<TipoPontoControleAtivo> getTipoPontoControleAtivo() {
        return tipoPontoControleAtivo;
    }

    public void setTipoPontoControleAtivo(List<TipoPontoControleAtivo> tipoPontoControleAtivo) {
        this.tipoPontoControleAtivo = tipoPontoControleAtivo;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof admits subclasses such as lazy proxies. A null identificador ends the check
        // with false, so unsaved instances match only themselves.
        if (!(obj instanceof Equipamento) || identificador == null) {
            return false;
        }
        // The other side is read through its getter, not its field, so a proxy returns its real
        // id.
        return identificador.equals(((Equipamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while identificador is null. The hash changes once the entity is persisted, so a
        // hash-based set filled earlier keeps the instance under its old bucket.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns nome as stored, and null if it is unset.
        return nome;
    }
}
