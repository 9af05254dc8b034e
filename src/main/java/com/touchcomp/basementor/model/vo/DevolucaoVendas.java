/*
 * Maps a DEVOLUCAO_VENDAS row with the Empresa, flags held as nullable Short values, dates, Double
 * amounts, lazy links to PlanoConta accounts, two GrupoDeBaixa entries, a Titulo, a
 * ClassificacaoVendas and the NotaFiscalPropria or NotaFiscalTerceiros it produced, plus six child
 * lists. Each child list is owned by this row through a devolucaoVendas field on the child, is
 * saved and deleted with it, and drops rows removed from the list. No method computes anything:
 * other code fills in and reads the amounts and flags. Equality and hashing use only the
 * sequence-generated identificador, which toString also prints.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "DEVOLUCAO_VENDAS")
public class DevolucaoVendas implements InterfaceVO, Serializable {

    /**
     * allocationSize 1: each insert takes the next GEN_DEVOLUCAO_VENDAS value directly.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DEVOLUCAO_VENDAS")
    @SequenceGenerator(name = "GEN_DEVOLUCAO_VENDAS", sequenceName = "GEN_DEVOLUCAO_VENDAS", allocationSize = 1)
    @Column(name = "ID_DEVOLUCAO_VENDAS")
    private Long identificador;

    /**
     * TIMESTAMP keeps the time of day, unlike the DATE fields further down.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Lazy link to the owning Empresa, loaded on first access within an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(name = "GERAR_LANCA_ESTORNO_COMISSAO")
    private Short gerarLancamentoEstornoComissao;

    /**
     * grupoDeBaixa and grupoDeBaixaCredito both reference GrupoDeBaixa through separate join
     * columns, so one GrupoDeBaixa may fill both, and each may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_DE_BAIXA")
    private GrupoDeBaixa grupoDeBaixa;

    /**
     * Owned by the devolucaoVendas field of each DevolucaoVendasLancComissao, so a child whose
     * field does not point back here is saved without the link. Cascade ALL and orphanRemoval tie
     * the children's rows to this list.
     */
    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DevolucaoVendasLancComissao> lancamentosComissao = new ArrayList<>();

    /**
     * The two generated-invoice references use separate columns, and nothing in this class
     * requires either one to be set, so either or both may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_PROPRIA_GERADA")
    private NotaFiscalPropria notaPropriaGerada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_TERCEIROS_GERADA")
    private NotaFiscalTerceiros notaTerceirosGerada;

    /**
     * The column name is set explicitly and differs from the field name, and the value is a
     * nullable Short like the other flags.
     */
    @Column(name = "RESPE_PLANO_CONTA_CLIENTE_FORNE", length = 100)
    private Short respeitarPlanoContaClienteFornecedor;

    /**
     * Short flags such as this one have no default and no meaning assigned here; null stays
     * distinct from every number, and unboxing a null to short throws NullPointerException.
     */
    private Short calcularSTDespAcessorias;

    /**
     * Lazy ClassificacaoVendas link, optional in the mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_VENDAS")
    private ClassificacaoVendas classificacaoVendas;

    /**
     * Explicit column name plus DATE type, so only the calendar day is stored.
     */
    @Column(name = "DATA_LANCA_ESTORNO_COMISSAO")
    @Temporal(TemporalType.DATE)
    private Date dataLancamentoEstornoComissao;

    /**
     * DATE type, so a time of day set here is dropped once stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimentoTituloDevolver;

    /**
     * Same ownership rule as the other child lists: DevolucaoVendasItens rows link through their
     * devolucaoVendas field and are saved, deleted and orphan-removed together with this row.
     */
    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DevolucaoVendasItens> devolucaoItens = new ArrayList<>();

    private Short devolucaoTroca;

    private Short gerarCupomDesconto;

    private Short gerarTituloBaixaDevolucao;

    /**
     * A second GrupoDeBaixa reference, stored in ID_GRUPO_DE_BAIXA_CREDITO independently of
     * grupoDeBaixa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_DE_BAIXA_CREDITO")
    private GrupoDeBaixa grupoDeBaixaCredito;

    private Short informarPlanosCosta;

    private Short naoGerarLancAdicional;

    /**
     * nfces, notasPropriaDevolvida, notasTerceirosDevolvida and pedidos each start as empty lists,
     * so their getters return null only after a setter has stored null; each child type must hold
     * a devolucaoVendas field pointing to this row.
     */
    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DevolucaoVendasNFCe> nfces = new ArrayList<>();

    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DevolucaoVendasNFPropria> notasPropriaDevolvida = new ArrayList<>();

    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DevolucaoVendasNFTerceiros> notasTerceirosDevolvida = new ArrayList<>();

    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DevolucaoVendasPedido> pedidos = new ArrayList<>();

    /**
     * Four PlanoConta references, each in its own join column (ID_PLANO_CONTA,
     * ID_PLANO_CONTA_ANTECIPACAO, ID_PLANO_CONTA_CREDITO, ID_PLANO_CONTA_DEBITO), so they may
     * point to the same PlanoConta or be null independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_ANTECIPACAO")
    private PlanoConta planoContaAntecipacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CREDITO")
    private PlanoConta planoContaCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEBITO")
    private PlanoConta planoContaDebito;

    /**
     * Three flags with explicit column names, which differ from the field names and must be
     * written as given in native SQL.
     */
    @Column(name = "RESPE_ALIQUOTA_ICMS_DEVOLUCAO")
    private Short respeitarAliquotaIcmsDevolucao;

    @Column(name = "RESPE_ALIQUOTA_IPI_DEVOLUCAO")
    private Short respeitarAliquotaIpiDevolucao;

    @Column(name = "RESPE_ALIQUOTA_PIS_COFINS_DEVOL")
    private Short respeitarAliquotaPisCofinsDevolucao;

    /**
     * tipoBaixaDevolucao and tipoDevolucao are nullable Short codes whose values are not
     * interpreted in this class.
     */
    private Short tipoBaixaDevolucao;

    private Short tipoDevolucao;

    /**
     * Lazy link to a Titulo; dataVencimentoTituloDevolver is a separate column and is not derived
     * from it here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO_DEVOLVER")
    private Titulo tituloDevolver;

    /**
     * The four amounts are independent nullable Double columns, and this class computes none of
     * them from the child lists, so valorTotalDevolucoes holds whatever value was last set.
     */
    private Double valorBaixaDevolucao;

    private Double valorCredito;

    private Double valorDevolver;

    private Double valorTotalDevolucoes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Short getGerarLancamentoEstornoComissao() {
        return gerarLancamentoEstornoComissao;
    }

    public void setGerarLancamentoEstornoComissao(Short gerarLancamentoEstornoComissao) {
        this.gerarLancamentoEstornoComissao = gerarLancamentoEstornoComissao;
    }

    public GrupoDeBaixa getGrupoDeBaixa() {
        return grupoDeBaixa;
    }

    public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
        this.grupoDeBaixa = grupoDeBaixa;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing through it changes what is
     * saved, and a removal leads to an orphan deletion.
     */
    public List<DevolucaoVendasLancComissao> getLancamentosComissao() {
        return lancamentosComissao;
    }

    public void setLancamentosComissao(List<DevolucaoVendasLancComissao> lancamentosComissao) {
        this.lancamentosComissao = lancamentosComissao;
    }

    public NotaFiscalPropria getNotaPropriaGerada() {
        return notaPropriaGerada;
    }

    public void setNotaPropriaGerada(NotaFiscalPropria notaPropriaGerada) {
        this.notaPropriaGerada = notaPropriaGerada;
    }

    public NotaFiscalTerceiros getNotaTerceirosGerada() {
        return notaTerceirosGerada;
    }

    public void setNotaTerceirosGerada(NotaFiscalTerceiros notaTerceirosGerada) {
        this.notaTerceirosGerada = notaTerceirosGerada;
    }

    public Short getRespeitarPlanoContaClienteFornecedor() {
        return respeitarPlanoContaClienteFornecedor;
    }

    public void setRespeitarPlanoContaClienteFornecedor(Short respeitarPlanoContaClienteFornecedor) {
        this.respeitarPlanoContaClienteFornecedor = respeitarPlanoContaClienteFornecedor;
    }

    public Short getCalcularSTDespAcessorias() {
        return calcularSTDespAcessorias;
    }

    public void setCalcularSTDespAcessorias(Short calcularSTDespAcessorias) {
        this.calcularSTDespAcessorias = calcularSTDespAcessorias;
    }

    public ClassificacaoVendas getClassificacaoVendas() {
        return classificacaoVendas;
    }

    public void setClassificacaoVendas(ClassificacaoVendas classificacaoVendas) {
        this.classificacaoVendas = classificacaoVendas;
    }

    public Date getDataLancamentoEstornoComissao() {
        return dataLancamentoEstornoComissao;
    }

    public void setDataLancamentoEstornoComissao(Date dataLancamentoEstornoComissao) {
        this.dataLancamentoEstornoComissao = dataLancamentoEstornoComissao;
    }

    public Date getDataVencimentoTituloDevolver() {
        return dataVencimentoTituloDevolver;
    }

    public void setDataVencimentoTituloDevolver(Date dataVencimentoTituloDevolver) {
        this.dataVencimentoTituloDevolver = dataVencimentoTituloDevolver;
    }

    public List<DevolucaoVendasItens> getDevolucaoItens() {
        return devolucaoItens;
    }

    /**
     * Replaces the list reference itself, and the new list's elements still need their
     * devolucaoVendas field set to this row to be linked.
     */
    public void setDevolucaoItens(List<DevolucaoVendasItens> devolucaoItens) {
        this.devolucaoItens = devolucaoItens;
    }

    public Short getDevolucaoTroca() {
        return devolucaoTroca;
    }

    public void setDevolucaoTroca(Short devolucaoTroca) {
        this.devolucaoTroca = devolucaoTroca;
    }

    public Short getGerarCupomDesconto() {
        return gerarCupomDesconto;
    }

    public void setGerarCupomDesconto(Short gerarCupomDesconto) {
        this.gerarCupomDesconto = gerarCupomDesconto;
    }

    public Short getGerarTituloBaixaDevolucao() {
        return gerarTituloBaixaDevolucao;
    }

    public void setGerarTituloBaixaDevolucao(Short gerarTituloBaixaDevolucao) {
        this.gerarTituloBaixaDevolucao = gerarTituloBaixaDevolucao;
    }

    public GrupoDeBaixa getGrupoDeBaixaCredito() {
        return grupoDeBaixaCredito;
    }

    public void setGrupoDeBaixaCredito(GrupoDeBaixa grupoDeBaixaCredito) {
        this.grupoDeBaixaCredito = grupoDeBaixaCredito;
    }

    public Short getInformarPlanosCosta() {
        return informarPlanosCosta;
    }

    public void setInformarPlanosCosta(Short informarPlanosCosta) {
        this.informarPlanosCosta = informarPlanosCosta;
    }

    public Short getNaoGerarLancAdicional() {
        return naoGerarLancAdicional;
    }

    public void setNaoGerarLancAdicional(Short naoGerarLancAdicional) {
        this.naoGerarLancAdicional = naoGerarLancAdicional;
    }

    public List<DevolucaoVendasNFCe> getNfces() {
        return nfces;
    }

    public void setNfces(List<DevolucaoVendasNFCe> nfces) {
        this.nfces = nfces;
    }

    public List<DevolucaoVendasNFPropria> getNotasPropriaDevolvida() {
        return notasPropriaDevolvida;
    }

    public void setNotasPropriaDevolvida(List<DevolucaoVendasNFPropria> notasPropriaDevolvida) {
        this.notasPropriaDevolvida = notasPropriaDevolvida;
    }

    public List<DevolucaoVendasNFTerceiros> getNotasTerceirosDevolvida() {
        return notasTerceirosDevolvida;
    }

    public void setNotasTerceirosDevolvida(List<DevolucaoVendasNFTerceiros> notasTerceirosDevolvida) {
        this.notasTerceirosDevolvida = notasTerceirosDevolvida;
    }

    public List<DevolucaoVendasPedido> getPedidos() {
        return pedidos;
    }

    public void setPedidos(List<DevolucaoVendasPedido> pedidos) {
        this.pedidos = pedidos;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoConta getPlanoContaAntecipacao() {
        return planoContaAntecipacao;
    }

    public void setPlanoContaAntecipacao(PlanoConta planoContaAntecipacao) {
        this.planoContaAntecipacao = planoContaAntecipacao;
    }

    public PlanoConta getPlanoContaCredito() {
        return planoContaCredito;
    }

    public void setPlanoContaCredito(PlanoConta planoContaCredito) {
        this.planoContaCredito = planoContaCredito;
    }

    public PlanoConta getPlanoContaDebito() {
        return planoContaDebito;
    }

    public void setPlanoContaDebito(PlanoConta planoContaDebito) {
        this.planoContaDebito = planoContaDebito;
    }

    public Short getRespeitarAliquotaIcmsDevolucao() {
        return respeitarAliquotaIcmsDevolucao;
    }

    public void setRespeitarAliquotaIcmsDevolucao(Short respeitarAliquotaIcmsDevolucao) {
        this.respeitarAliquotaIcmsDevolucao = respeitarAliquotaIcmsDevolucao;
    }

    public Short getRespeitarAliquotaIpiDevolucao() {
        return respeitarAliquotaIpiDevolucao;
    }

    public void setRespeitarAliquotaIpiDevolucao(Short respeitarAliquotaIpiDevolucao) {
        this.respeitarAliquotaIpiDevolucao = respeitarAliquotaIpiDevolucao;
    }

    public Short getRespeitarAliquotaPisCofinsDevolucao() {
        return respeitarAliquotaPisCofinsDevolucao;
    }

    public void setRespeitarAliquotaPisCofinsDevolucao(Short respeitarAliquotaPisCofinsDevolucao) {
        this.respeitarAliquotaPisCofinsDevolucao = respeitarAliquotaPisCofinsDevolucao;
    }

    public Short getTipoBaixaDevolucao() {
        return tipoBaixaDevolucao;
    }

    public void setTipoBaixaDevolucao(Short tipoBaixaDevolucao) {
        this.tipoBaixaDevolucao = tipoBaixaDevolucao;
    }

    public Short getTipoDevolucao() {
        return tipoDevolucao;
    }

    public void setTipoDevolucao(Short tipoDevolucao) {
        this.tipoDevolucao = tipoDevolucao;
    }

    public Titulo getTituloDevolver() {
        return tituloDevolver;
    }

    public void setTituloDevolver(Titulo tituloDevolver) {
        this.tituloDevolver = tituloDevolver;
    }

    public Double getValorBaixaDevolucao() {
        return valorBaixaDevolucao;
    }

    public void setValorBaixaDevolucao(Double valorBaixaDevolucao) {
        this.valorBaixaDevolucao = valorBaixaDevolucao;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Double getValorDevolver() {
        return valorDevolver;
    }

    public void setValorDevolver(Double valorDevolver) {
        this.valorDevolver = valorDevolver;
    }

    public Double getValorTotalDevolucoes() {
        return valorTotalDevolucoes;
    }

    public void setValorTotalDevolucoes(Double valorTotalDevolucoes) {
        this.valorTotalDevolucoes = valorTotalDevolucoes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof accepts subclasses and rejects null, and an unsaved record (null id) is equal
        // only to itself.
        if (!(obj instanceof DevolucaoVendas) || identificador == null) {
            return false;
        }
        return identificador.equals(((DevolucaoVendas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while identificador is null and the id's hash afterwards, so the value changes
        // at the first save, and an instance placed in a HashSet before that is looked up under
        // the old hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" for an unsaved record.
        return String.valueOf(identificador);
    }
}
