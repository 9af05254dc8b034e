/*
 * Maps each MOVIMENTO_FOLHA row to a JPA entity that does no calculation of its own. Callers fill
 * in its day counts, start and end dates for several absence kinds, and Double bases and values
 * split by the suffixes Salario, Ferias and 13Sal, then persistence stores them as given. Related
 * records are lazy many-to-one references. The item, vinculo and rubrica lists are child
 * collections that cascade every operation and delete any row dropped from the list. The
 * lancsGerenciais list exists only in memory, and identity, hashing and text form depend solely on
 * the sequence-generated identificador.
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
import javax.persistence.Transient;

@Entity
@Table(name = "MOVIMENTO_FOLHA")
public class MovimentoFolha implements InterfaceVO, Serializable {

    /**
     * Primary key taken from the database sequence GEN_MOVIMENTO_FOLHA. With allocationSize 1 the
     * provider fetches one value per insert instead of reserving a block, which matches a sequence
     * that steps by one. It stays null until the entity is persisted, and equals, hashCode and
     * toString all depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MOVIMENTO_FOLHA")
    @SequenceGenerator(name = "GEN_MOVIMENTO_FOLHA", sequenceName = "GEN_MOVIMENTO_FOLHA", allocationSize = 1)
    @Column(name = "ID_MOVIMENTO_FOLHA")
    private Long identificador;

    /**
     * Lazy reference: the AberturaPeriodo is read only on first access, which needs an open
     * persistence context. The foreign key is the ID_ABERTURA_PERIODO column of this table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ABERTURA_PERIODO")
    private AberturaPeriodo aberturaPeriodo;

    private Double aliqInssSalario;

    private Double baseEmpresaColaborador;

    private Double bcFgts13Sal;

    private Double bcFgtsFerias;

    private Double bcFgtsSalario;

    private Double bcInss13Sal;

    private Double bcInssFerias;

    private Double bcInssSalario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * The DATE temporal type keeps only the calendar day, so any time of day on the Date is
     * dropped when stored. The dates below come in start and end pairs by field name, and this
     * class never compares a start with its end.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalAfastamento;

    @Temporal(TemporalType.DATE)
    private Date dataFinalFerias;

    @Temporal(TemporalType.DATE)
    private Date dataFinalMaternidade;

    @Temporal(TemporalType.DATE)
    private Date dataFinalSegundaFerias;

    @Temporal(TemporalType.DATE)
    private Date dataFinalSegundoAfastamento;

    @Temporal(TemporalType.DATE)
    private Date dataFinalTerceirasFerias;

    @Temporal(TemporalType.DATE)
    private Date dataInicialAfastamento;

    @Temporal(TemporalType.DATE)
    private Date dataInicialFerias;

    @Temporal(TemporalType.DATE)
    private Date dataInicialMaternidade;

    @Temporal(TemporalType.DATE)
    private Date dataInicialSegundaFerias;

    /**
     * The column name is fixed as DATA_INICIAL_SEGUNDO_AFAST instead of being derived from the
     * field, so renaming the field keeps the same column. Its paired end date,
     * dataFinalSegundoAfastamento, uses the default name.
     */
    @Column(name = "DATA_INICIAL_SEGUNDO_AFAST")
    @Temporal(TemporalType.DATE)
    private Date dataInicialSegundoAfastamento;

    @Temporal(TemporalType.DATE)
    private Date dataInicialTerceiraFerias;

    /**
     * Day counts are Double, so fractional values such as 0.5 days can be stored.
     */
    private Double diasAfastamentoMaternidade;

    private Double diasAfastamentos;

    private Double diasAtestado;

    private Double diasDescontoDSR;

    private Double diasFaltosos;

    private Double diasFeriados;

    private Double diasFerias;

    private Double diasFolgas;

    private Double diasMes;

    private Double diasTrabalhados;

    private Double diasUteis;

    /**
     * Lazy company reference in ID_EMPRESA. It is separate from empresaColaborador, which points
     * at the same entity type through ID_EMPRESA_COLABORADOR, so the two may name different
     * companies.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Short flag whose stored codes come from callers. This class gives it no meaning and no
     * default, so a new instance holds null.
     */
    private Short finalizado;

    /**
     * The column name is fixed explicitly, so the field can be renamed without touching the
     * schema.
     */
    @Column(name = "FOLHA_COM_ATEST_SEGUIDO_AFAST", length = 100)
    private Short folhaComAtestadoSeguidoAfast;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    private Short gerarFinanceiro;

    /**
     * TIMESTAMP keeps the time of day as well as the date, unlike the DATE fields above, so the
     * time portion of the Date is stored. The same holds for horasFaltas.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date horasAtestado;

    @Temporal(TemporalType.TIMESTAMP)
    private Date horasFaltas;

    /**
     * The child items own the link: mappedBy points at their movimentoFolha field, so an item
     * added here is tied to this record only if that field is also set on it. CascadeType.ALL
     * saves and deletes items together with this record, and orphanRemoval deletes an item's row
     * once it leaves the list. The list starts empty, so callers can add to it without a null
     * check.
     */
    @OneToMany(mappedBy = "movimentoFolha", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemMovimentoFolha> itensMovimentoFolha = new ArrayList<>();

    /**
     * Same ownership and cascade rules as the items list. Each MultiplosVinculosFolha must
     * reference this record in its movimentoFolha field, and removing one from the list deletes
     * its row.
     */
    @OneToMany(mappedBy = "movimentoFolha", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<MultiplosVinculosFolha> multiplosVinculos = new ArrayList<>();

    @Transient
    private List lancsGerenciais;

    /**
     * Lazy reference to a LoteContabil through ID_LOTE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE")
    private LoteContabil lote;

    /**
     * Integer wrappers instead of int, so an unset count reads as null rather than 0.
     */
    private Integer nrDepIrrf;

    private Integer nrQuota;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MOVIMENTO_FOLHA")
    private List<Rubricas1200> rubricas1200 = new ArrayList<>();

    /**
     * Same mapping as rubricas1200, applied to Rubricas1210. Each child table carries its own
     * ID_MOVIMENTO_FOLHA column.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MOVIMENTO_FOLHA")
    private List<Rubricas1210> rubricas1210 = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_STATUS_FOLHA")
    private StatusFolha statusFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_SALARIO")
    private TipoSalario tipoSalario;

    /**
     * Values and bases are stored exactly as callers set them; this class applies no rounding,
     * range check or default, so an unassigned one stays null.
     */
    private Double vrFgts13Sal;

    private Double vrFgtsFerias;

    private Double vrFgtsSalario;

    private Double vrInss13Sal;

    private Double vrInssFerias;

    private Double vrInssSalario;

    private Double vrIrrf13Sal;

    private Double vrIrrfFerias;

    private Double vrIrrfSalario;

    private Double vrSalarioLiquido;

    /**
     * TIMESTAMP keeps the time of day. This class never sets the field, so it stays null unless a
     * caller assigns it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The fully qualified name resolves to the same Empresa class as the empresa field, but it
     * maps to its own ID_EMPRESA_COLABORADOR column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA_COLABORADOR")
    private com.touchcomp.basementor.model.vo.Empresa empresaColaborador;

    /**
     * Text column declared with a length of 100 characters.
     */
    @Column(length = 100)
    private String estabelecimento;

    private Short informarAtestadoManual;

    /**
     * Lazy reference through ID_LOTACAO_TRIBUTARIA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTACAO_TRIBUTARIA")
    private EsocCadastroLotacaoTributaria lotacaoTributaria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AberturaPeriodo getAberturaPeriodo() {
        return aberturaPeriodo;
    }

    public void setAberturaPeriodo(AberturaPeriodo aberturaPeriodo) {
        this.aberturaPeriodo = aberturaPeriodo;
    }

    public Double getAliqInssSalario() {
        return aliqInssSalario;
    }

    public void setAliqInssSalario(Double aliqInssSalario) {
        this.aliqInssSalario = aliqInssSalario;
    }

    public Double getBaseEmpresaColaborador() {
        return baseEmpresaColaborador;
    }

    public void setBaseEmpresaColaborador(Double baseEmpresaColaborador) {
        this.baseEmpresaColaborador = baseEmpresaColaborador;
    }

    public Double getBcFgts13Sal() {
        return bcFgts13Sal;
    }

    public void setBcFgts13Sal(Double bcFgts13Sal) {
        this.bcFgts13Sal = bcFgts13Sal;
    }

    public Double getBcFgtsFerias() {
        return bcFgtsFerias;
    }

    public void setBcFgtsFerias(Double bcFgtsFerias) {
        this.bcFgtsFerias = bcFgtsFerias;
    }

    public Double getBcFgtsSalario() {
        return bcFgtsSalario;
    }

    public void setBcFgtsSalario(Double bcFgtsSalario) {
        this.bcFgtsSalario = bcFgtsSalario;
    }

    public Double getBcInss13Sal() {
        return bcInss13Sal;
    }

    public void setBcInss13Sal(Double bcInss13Sal) {
        this.bcInss13Sal = bcInss13Sal;
    }

    public Double getBcInssFerias() {
        return bcInssFerias;
    }

    public void setBcInssFerias(Double bcInssFerias) {
        this.bcInssFerias = bcInssFerias;
    }

    public Double getBcInssSalario() {
        return bcInssSalario;
    }

    public void setBcInssSalario(Double bcInssSalario) {
        this.bcInssSalario = bcInssSalario;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataFinalAfastamento() {
        return dataFinalAfastamento;
    }

    public void setDataFinalAfastamento(Date dataFinalAfastamento) {
        this.dataFinalAfastamento = dataFinalAfastamento;
    }

    public Date getDataFinalFerias() {
        return dataFinalFerias;
    }

    public void setDataFinalFerias(Date dataFinalFerias) {
        this.dataFinalFerias = dataFinalFerias;
    }

    public Date getDataFinalMaternidade() {
        return dataFinalMaternidade;
    }

    public void setDataFinalMaternidade(Date dataFinalMaternidade) {
        this.dataFinalMaternidade = dataFinalMaternidade;
    }

    public Date getDataFinalSegundaFerias() {
        return dataFinalSegundaFerias;
    }

    public void setDataFinalSegundaFerias(Date dataFinalSegundaFerias) {
        this.dataFinalSegundaFerias = dataFinalSegundaFerias;
    }

    public Date getDataFinalSegundoAfastamento() {
        return dataFinalSegundoAfastamento;
    }

    public void setDataFinalSegundoAfastamento(Date dataFinalSegundoAfastamento) {
        this.dataFinalSegundoAfastamento = dataFinalSegundoAfastamento;
    }

    public Date getDataFinalTerceirasFerias() {
        return dataFinalTerceirasFerias;
    }

    public void setDataFinalTerceirasFerias(Date dataFinalTerceirasFerias) {
        this.dataFinalTerceirasFerias = dataFinalTerceirasFerias;
    }

    public Date getDataInicialAfastamento() {
        return dataInicialAfastamento;
    }

    public void setDataInicialAfastamento(Date dataInicialAfastamento) {
        this.dataInicialAfastamento = dataInicialAfastamento;
    }

    public Date getDataInicialFerias() {
        return dataInicialFerias;
    }

    public void setDataInicialFerias(Date dataInicialFerias) {
        this.dataInicialFerias = dataInicialFerias;
    }

    public Date getDataInicialMaternidade() {
        return dataInicialMaternidade;
    }

    public void setDataInicialMaternidade(Date dataInicialMaternidade) {
        this.dataInicialMaternidade = dataInicialMaternidade;
    }

    public Date getDataInicialSegundaFerias() {
        return dataInicialSegundaFerias;
    }

    public void setDataInicialSegundaFerias(Date dataInicialSegundaFerias) {
        this.dataInicialSegundaFerias = dataInicialSegundaFerias;
    }

    public Date getDataInicialSegundoAfastamento() {
        return dataInicialSegundoAfastamento;
    }

    public void setDataInicialSegundoAfastamento(Date dataInicialSegundoAfastamento) {
        this.dataInicialSegundoAfastamento = dataInicialSegundoAfastamento;
    }

    public Date getDataInicialTerceiraFerias() {
        return dataInicialTerceiraFerias;
    }

    public void setDataInicialTerceiraFerias(Date dataInicialTerceiraFerias) {
        this.dataInicialTerceiraFerias = dataInicialTerceiraFerias;
    }

    public Double getDiasAfastamentoMaternidade() {
        return diasAfastamentoMaternidade;
    }

    public void setDiasAfastamentoMaternidade(Double diasAfastamentoMaternidade) {
        this.diasAfastamentoMaternidade = diasAfastamentoMaternidade;
    }

    public Double getDiasAfastamentos() {
        return diasAfastamentos;
    }

    public void setDiasAfastamentos(Double diasAfastamentos) {
        this.diasAfastamentos = diasAfastamentos;
    }

    public Double getDiasAtestado() {
        return diasAtestado;
    }

    public void setDiasAtestado(Double diasAtestado) {
        this.diasAtestado = diasAtestado;
    }

    public Double getDiasDescontoDSR() {
        return diasDescontoDSR;
    }

    public void setDiasDescontoDSR(Double diasDescontoDSR) {
        this.diasDescontoDSR = diasDescontoDSR;
    }

    public Double getDiasFaltosos() {
        return diasFaltosos;
    }

    public void setDiasFaltosos(Double diasFaltosos) {
        this.diasFaltosos = diasFaltosos;
    }

    public Double getDiasFeriados() {
        return diasFeriados;
    }

    public void setDiasFeriados(Double diasFeriados) {
        this.diasFeriados = diasFeriados;
    }

    public Double getDiasFerias() {
        return diasFerias;
    }

    public void setDiasFerias(Double diasFerias) {
        this.diasFerias = diasFerias;
    }

    public Double getDiasFolgas() {
        return diasFolgas;
    }

    public void setDiasFolgas(Double diasFolgas) {
        this.diasFolgas = diasFolgas;
    }

    public Double getDiasMes() {
        return diasMes;
    }

    public void setDiasMes(Double diasMes) {
        this.diasMes = diasMes;
    }

    public Double getDiasTrabalhados() {
        return diasTrabalhados;
    }

    public void setDiasTrabalhados(Double diasTrabalhados) {
        this.diasTrabalhados = diasTrabalhados;
    }

    public Double getDiasUteis() {
        return diasUteis;
    }

    public void setDiasUteis(Double diasUteis) {
        this.diasUteis = diasUteis;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(Short finalizado) {
        this.finalizado = finalizado;
    }

    public Short getFolhaComAtestadoSeguidoAfast() {
        return folhaComAtestadoSeguidoAfast;
    }

    public void setFolhaComAtestadoSeguidoAfast(Short folhaComAtestadoSeguidoAfast) {
        this.folhaComAtestadoSeguidoAfast = folhaComAtestadoSeguidoAfast;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Date getHorasAtestado() {
        return horasAtestado;
    }

    public void setHorasAtestado(Date horasAtestado) {
        this.horasAtestado = horasAtestado;
    }

    public Date getHorasFaltas() {
        return horasFaltas;
    }

    public void setHorasFaltas(Date horasFaltas) {
        this.horasFaltas = horasFaltas;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes what is cascaded
     * and which rows orphan removal deletes.
     */
    public List<ItemMovimentoFolha> getItensMovimentoFolha() {
        return itensMovimentoFolha;
    }

    /**
     * Replaces the list reference. Each element still needs its movimentoFolha set to this record
     * for the link to be stored.
     */
    public void setItensMovimentoFolha(List<ItemMovimentoFolha> itensMovimentoFolha) {
        this.itensMovimentoFolha = itensMovimentoFolha;
    }

    /**
     * Returns null until setLancsGerenciais is called on this instance, and again on any copy
     * freshly loaded from the database.
     */
    public List getLancsGerenciais() {
        return lancsGerenciais;
    }

    public void setLancsGerenciais(List lancsGerenciais) {
        this.lancsGerenciais = lancsGerenciais;
    }

    public LoteContabil getLote() {
        return lote;
    }

    public void setLote(LoteContabil lote) {
        this.lote = lote;
    }

    public Integer getNrDepIrrf() {
        return nrDepIrrf;
    }

    public void setNrDepIrrf(Integer nrDepIrrf) {
        this.nrDepIrrf = nrDepIrrf;
    }

    public Integer getNrQuota() {
        return nrQuota;
    }

    public void setNrQuota(Integer nrQuota) {
        this.nrQuota = nrQuota;
    }

    public List<Rubricas1200> getRubricas1200() {
        return rubricas1200;
    }

    /**
     * Replaces the list whose rows receive this record's key in their ID_MOVIMENTO_FOLHA column
     * when saved.
     */
    public void setRubricas1200(List<Rubricas1200> rubricas1200) {
        this.rubricas1200 = rubricas1200;
    }

    public List<Rubricas1210> getRubricas1210() {
        return rubricas1210;
    }

    public void setRubricas1210(List<Rubricas1210> rubricas1210) {
        this.rubricas1210 = rubricas1210;
    }

    public StatusFolha getStatusFolha() {
        return statusFolha;
    }

    public void setStatusFolha(StatusFolha statusFolha) {
        this.statusFolha = statusFolha;
    }

    public TipoSalario getTipoSalario() {
        return tipoSalario;
    }

    public void setTipoSalario(TipoSalario tipoSalario) {
        this.tipoSalario = tipoSalario;
    }

    public Double getVrFgts13Sal() {
        return vrFgts13Sal;
    }

    public void setVrFgts13Sal(Double vrFgts13Sal) {
        this.vrFgts13Sal = vrFgts13Sal;
    }

    public Double getVrFgtsFerias() {
        return vrFgtsFerias;
    }

    public void setVrFgtsFerias(Double vrFgtsFerias) {
        this.vrFgtsFerias = vrFgtsFerias;
    }

    public Double getVrFgtsSalario() {
        return vrFgtsSalario;
    }

    public void setVrFgtsSalario(Double vrFgtsSalario) {
        this.vrFgtsSalario = vrFgtsSalario;
    }

    public Double getVrInss13Sal() {
        return vrInss13Sal;
    }

    public void setVrInss13Sal(Double vrInss13Sal) {
        this.vrInss13Sal = vrInss13Sal;
    }

    public Double getVrInssFerias() {
        return vrInssFerias;
    }

    public void setVrInssFerias(Double vrInssFerias) {
        this.vrInssFerias = vrInssFerias;
    }

    public Double getVrInssSalario() {
        return vrInssSalario;
    }

    public void setVrInssSalario(Double vrInssSalario) {
        this.vrInssSalario = vrInssSalario;
    }

    public Double getVrIrrf13Sal() {
        return vrIrrf13Sal;
    }

    public void setVrIrrf13Sal(Double vrIrrf13Sal) {
        this.vrIrrf13Sal = vrIrrf13Sal;
    }

    public Double getVrIrrfFerias() {
        return vrIrrfFerias;
    }

    public void setVrIrrfFerias(Double vrIrrfFerias) {
        this.vrIrrfFerias = vrIrrfFerias;
    }

    public Double getVrIrrfSalario() {
        return vrIrrfSalario;
    }

    public void setVrIrrfSalario(Double vrIrrfSalario) {
        this.vrIrrfSalario = vrIrrfSalario;
    }

    public Double getVrSalarioLiquido() {
        return vrSalarioLiquido;
    }

    public void setVrSalarioLiquido(Double vrSalarioLiquido) {
        this.vrSalarioLiquido = vrSalarioLiquido;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public com.touchcomp.basementor.model.vo.Empresa getEmpresaColaborador() {
        return empresaColaborador;
    }

    public void setEmpresaColaborador(com.touchcomp.basementor.model.vo.Empresa empresaColaborador) {
        this.empresaColaborador = empresaColaborador;
    }

    public String getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(String estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    public Short getInformarAtestadoManual() {
        return informarAtestadoManual;
    }

    public void setInformarAtestadoManual(Short informarAtestadoManual) {
        this.informarAtestadoManual = informarAtestadoManual;
    }

    public EsocCadastroLotacaoTributaria getLotacaoTributaria() {
        return lotacaoTributaria;
    }

    public void setLotacaoTributaria(EsocCadastroLotacaoTributaria lotacaoTributaria) {
        this.lotacaoTributaria = lotacaoTributaria;
    }

    public List<MultiplosVinculosFolha> getMultiplosVinculos() {
        return multiplosVinculos;
    }

    /**
     * Replaces the vinculo list. As with the items, each element must point back to this record
     * through its movimentoFolha field.
     */
    public void setMultiplosVinculos(List<MultiplosVinculosFolha> multiplosVinculos) {
        this.multiplosVinculos = multiplosVinculos;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is always equal to itself, even before an id exists.
        if (this == obj) {
            return true;
        }
        // A record with a null identificador equals nothing but itself. instanceof also rejects
        // null and accepts subclasses of MovimentoFolha.
        if (!(obj instanceof MovimentoFolha) || identificador == null) {
            return false;
        }
        // Reads the other side through getIdentificador and compares the Long values with equals,
        // so ids 5 and 5 match even when they are different Long objects.
        return identificador.equals(((MovimentoFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while identificador is null and changes once the id is assigned, so an
        // instance must not sit in a hashed set or map across its first persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text form is the id alone: id 42 gives "42", and an unsaved record gives "null".
        return String.valueOf(identificador);
    }
}
