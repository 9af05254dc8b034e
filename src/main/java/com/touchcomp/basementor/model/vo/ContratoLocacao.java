/*
 * Maps one row of CONTRATO_LOCACAO and ties it to parties, accounts, payment terms and services
 * through lazy foreign keys. It owns three child lists (items, checklist origins and commission
 * representatives) that are saved, merged and deleted along with it, while the closing record is
 * linked only from its own side. dataAtualizacao guards concurrent edits by optimistic locking.
 * Equality, hashing and the text form depend on the generated key alone.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CONTRATO_LOCACAO")
public class ContratoLocacao implements InterfaceVO, Serializable {

    /**
     * Keys come from the GEN_CONTRATO_LOCACAO sequence one value per insert (allocationSize 1), so
     * identificador stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTRATO_LOCACAO")
    @SequenceGenerator(name = "GEN_CONTRATO_LOCACAO", sequenceName = "GEN_CONTRATO_LOCACAO", allocationSize = 1)
    @Column(name = "ID_CONTRATO_LOCACAO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    /**
     * The length of 100 shapes the mapped column; the setter itself accepts a string of any
     * length.
     */
    @Column(length = 100)
    private String codigoSeguradora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    /**
     * corretora and seguradora are both Pessoa references held in separate foreign-key columns, so
     * one person can fill either role or both.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CORRETORA")
    private Pessoa corretora;

    /**
     * Optimistic lock: the provider writes a new timestamp on each update and checks the old one,
     * so saving a copy loaded before another transaction's update fails instead of overwriting it;
     * callers should not set it by hand.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day, while the DATE fields below store only the calendar day and
     * read back with no time part.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataEncerramento;

    /**
     * The two vigencia bounds are stored as given; nothing in this class checks that the initial
     * date falls before the final one.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalVigencia;

    @Temporal(TemporalType.DATE)
    private Date dataInicialVigencia;

    @Temporal(TemporalType.DATE)
    private Date dataVigencia;

    /**
     * A plain Long with no range check here; null when unset.
     */
    private Long diaPreferencialApuracao;

    @Column(length = 250)
    private String email;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Inverse side of a one-to-one: the foreign key is written from the contratoLocacao field of
     * FechamentoContratoLocacao, so setting only this field stores nothing. Both sides must be set
     * to keep objects in memory in step with the database.
     */
    @OneToOne(mappedBy = "contratoLocacao", fetch = FetchType.LAZY)
    private FechamentoContratoLocacao fechamentoContratoLocacao;

    /**
     * Short wrappers for gerarContabil, gerarFinanceiro, preContrato and tipoContrato may be null,
     * so comparing them to a primitive without a null check throws NullPointerException on
     * unboxing.
     */
    private Short gerarContabil;

    private Short gerarFinanceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_CONTR_LOCACAO")
    private GrupoContrLocacao grupoContrLocacao;

    /**
     * Each item's contratoLocacao field owns the link, so every item added here must also point
     * back to this contract before flush. Cascade ALL saves and removes items with the contract,
     * and orphanRemoval deletes the row of any item taken out of the list.
     */
    @OneToMany(mappedBy = "contratoLocacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemContratoLocacao> itensContratoLocacao = new ArrayList<>();

    /**
     * Same ownership and cascade rules as the item list, through the contratoLocacao field of
     * OrigemCheckList.
     */
    @OneToMany(mappedBy = "contratoLocacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OrigemCheckList> locaisCheckList = new ArrayList<>();

    @Column(length = 100)
    private String nrControleContrato;

    @Column(length = 100)
    private String numeroApolice;

    /**
     * Unlike identificador, numeroContrato and numeroContratoInf are not generated; they hold
     * whatever their setters receive.
     */
    private Long numeroContrato;

    @Lob
    private String observacao;

    @Column(length = 100)
    private String parcelas;

    @Column(length = 100)
    private String pessoaContatoString;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    private Short preContrato;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCURADOR_CLIENTE")
    private Procurador procuradorCliente;

    /**
     * Same Procurador type as procuradorCliente, written with its full package name and mapped to
     * its own column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCURADOR_EMPRESA")
    private com.touchcomp.basementor.model.vo.Procurador procuradorEmpresa;

    /**
     * Same rules as the other owned lists: RepresentanteContratoComissao.contratoLocacao holds the
     * key, and an entry removed from the list is deleted.
     */
    @OneToMany(mappedBy = "contratoLocacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RepresentanteContratoComissao> representantesContrato = new ArrayList<>();

    /**
     * codigoSeguradora above is free text and is not kept in step with this reference.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SEGURADORA")
    private com.touchcomp.basementor.model.vo.Pessoa seguradora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVICO_RPS")
    private ServicoRPS servicoRPS;

    @Column(length = 100)
    private String telefone;

    private Short tipoContrato;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TOMADOR")
    private TomadorPrestadorRps tomador;

    /**
     * The value fields are stored as given and may be null; valorTotalContrato is not summed from
     * the items in this class.
     */
    private Double valorApolice;

    private Double valorGarantia;

    private Double valorTotalContrato;

    private Long numeroContratoInf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public String getCodigoSeguradora() {
        return codigoSeguradora;
    }

    public void setCodigoSeguradora(String codigoSeguradora) {
        this.codigoSeguradora = codigoSeguradora;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Pessoa getCorretora() {
        return corretora;
    }

    public void setCorretora(Pessoa corretora) {
        this.corretora = corretora;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataEncerramento() {
        return dataEncerramento;
    }

    public void setDataEncerramento(Date dataEncerramento) {
        this.dataEncerramento = dataEncerramento;
    }

    public Date getDataFinalVigencia() {
        return dataFinalVigencia;
    }

    public void setDataFinalVigencia(Date dataFinalVigencia) {
        this.dataFinalVigencia = dataFinalVigencia;
    }

    public Date getDataInicialVigencia() {
        return dataInicialVigencia;
    }

    public void setDataInicialVigencia(Date dataInicialVigencia) {
        this.dataInicialVigencia = dataInicialVigencia;
    }

    public Date getDataVigencia() {
        return dataVigencia;
    }

    public void setDataVigencia(Date dataVigencia) {
        this.dataVigencia = dataVigencia;
    }

    public Long getDiaPreferencialApuracao() {
        return diaPreferencialApuracao;
    }

    public void setDiaPreferencialApuracao(Long diaPreferencialApuracao) {
        this.diaPreferencialApuracao = diaPreferencialApuracao;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public FechamentoContratoLocacao getFechamentoContratoLocacao() {
        return fechamentoContratoLocacao;
    }

    public void setFechamentoContratoLocacao(FechamentoContratoLocacao fechamentoContratoLocacao) {
        this.fechamentoContratoLocacao = fechamentoContratoLocacao;
    }

    public Short getGerarContabil() {
        return gerarContabil;
    }

    public void setGerarContabil(Short gerarContabil) {
        this.gerarContabil = gerarContabil;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public GrupoContrLocacao getGrupoContrLocacao() {
        return grupoContrLocacao;
    }

    public void setGrupoContrLocacao(GrupoContrLocacao grupoContrLocacao) {
        this.grupoContrLocacao = grupoContrLocacao;
    }

    /**
     * Returns the mapped list itself rather than a copy, so adding or removing through it changes
     * what is cascaded at the next flush.
     */
    public List<ItemContratoLocacao> getItensContratoLocacao() {
        return itensContratoLocacao;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * in the mapped collection.
     */
    public void setItensContratoLocacao(List<ItemContratoLocacao> itensContratoLocacao) {
        this.itensContratoLocacao = itensContratoLocacao;
    }

    public List<OrigemCheckList> getLocaisCheckList() {
        return locaisCheckList;
    }

    public void setLocaisCheckList(List<OrigemCheckList> locaisCheckList) {
        this.locaisCheckList = locaisCheckList;
    }

    public String getNrControleContrato() {
        return nrControleContrato;
    }

    public void setNrControleContrato(String nrControleContrato) {
        this.nrControleContrato = nrControleContrato;
    }

    public String getNumeroApolice() {
        return numeroApolice;
    }

    public void setNumeroApolice(String numeroApolice) {
        this.numeroApolice = numeroApolice;
    }

    public Long getNumeroContrato() {
        return numeroContrato;
    }

    public void setNumeroContrato(Long numeroContrato) {
        this.numeroContrato = numeroContrato;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public String getPessoaContatoString() {
        return pessoaContatoString;
    }

    public void setPessoaContatoString(String pessoaContatoString) {
        this.pessoaContatoString = pessoaContatoString;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Short getPreContrato() {
        return preContrato;
    }

    public void setPreContrato(Short preContrato) {
        this.preContrato = preContrato;
    }

    public Procurador getProcuradorCliente() {
        return procuradorCliente;
    }

    public void setProcuradorCliente(Procurador procuradorCliente) {
        this.procuradorCliente = procuradorCliente;
    }

    public com.touchcomp.basementor.model.vo.Procurador getProcuradorEmpresa() {
        return procuradorEmpresa;
    }

    public void setProcuradorEmpresa(com.touchcomp.basementor.model.vo.Procurador procuradorEmpresa) {
        this.procuradorEmpresa = procuradorEmpresa;
    }

    public List<RepresentanteContratoComissao> getRepresentantesContrato() {
        return representantesContrato;
    }

    public void setRepresentantesContrato(List<RepresentanteContratoComissao> representantesContrato) {
        this.representantesContrato = representantesContrato;
    }

    public com.touchcomp.basementor.model.vo.Pessoa getSeguradora() {
        return seguradora;
    }

    public void setSeguradora(com.touchcomp.basementor.model.vo.Pessoa seguradora) {
        this.seguradora = seguradora;
    }

    public ServicoRPS getServicoRPS() {
        return servicoRPS;
    }

    public void setServicoRPS(ServicoRPS servicoRPS) {
        this.servicoRPS = servicoRPS;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public Short getTipoContrato() {
        return tipoContrato;
    }

    public void setTipoContrato(Short tipoContrato) {
        this.tipoContrato = tipoContrato;
    }

    public TomadorPrestadorRps getTomador() {
        return tomador;
    }

    public void setTomador(TomadorPrestadorRps tomador) {
        this.tomador = tomador;
    }

    public Double getValorApolice() {
        return valorApolice;
    }

    public void setValorApolice(Double valorApolice) {
        this.valorApolice = valorApolice;
    }

    public Double getValorGarantia() {
        return valorGarantia;
    }

    public void setValorGarantia(Double valorGarantia) {
        this.valorGarantia = valorGarantia;
    }

    public Double getValorTotalContrato() {
        return valorTotalContrato;
    }

    public void setValorTotalContrato(Double valorTotalContrato) {
        this.valorTotalContrato = valorTotalContrato;
    }

    public Long getNumeroContratoInf() {
        return numeroContratoInf;
    }

    public void setNumeroContratoInf(Long numeroContratoInf) {
        this.numeroContratoInf = numeroContratoInf;
    }

    /**
     * Equal when both are the same object or carry the same non-null key. An unsaved instance with
     * a null key equals only itself. The other key is read through its getter, which a lazy proxy
     * also answers.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContratoLocacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ContratoLocacao) obj).getIdentificador());
    }

    /**
     * A null key hashes to 0, and the hash changes once the sequence assigns a key. An instance
     * put in a hash set before persisting is then not found there afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the key, e.g. 57 gives "57", and the text "null" for an unsaved instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
