/*
 * Maps one row of EMPRESA_RH, a record tied to an Empresa. It holds codes, rates, dates and Short
 * values as plain columns, lazy references to TipoCalculoEvento, PlanoConta and other entities,
 * and an owned list of HoraExtraHorTrab rows. No accessor transforms a value: each passes
 * unchanged through its getter and setter, and the JPA provider loads and saves the record by
 * field. The HoraExtraHorTrab list is the only mapping with cascading, so those child rows follow
 * this row's lifecycle. Identity, hashing and toString rest solely on the generated identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * No unique constraint is declared on ID_EMPRESA, unlike EmpresaFinanceiro. The mapping alone
 * therefore does not stop several EMPRESA_RH rows from referencing the same Empresa.
 */
@Entity
@Table(name = "EMPRESA_RH")
public class EmpresaRh implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1, the provider takes one GEN_EMPRESA_RH value per new row.
     * identificador is null on a new instance until persist assigns it, and equals and hashCode
     * below change at that moment.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EMPRESA_RH")
    @SequenceGenerator(name = "GEN_EMPRESA_RH", sequenceName = "GEN_EMPRESA_RH", allocationSize = 1)
    @Column(name = "ID_EMPRESA_RH")
    private Long identificador;

    /**
     * length = 100 only sets the column width when the provider generates the schema. No Java
     * check limits the string, so the database, not this class, decides what happens to longer
     * text.
     */
    @Column(length = 100)
    private String ajustarContaInssProvisao;

    @Column(length = 100)
    private Short automatizarAlteracaoCadastral;

    /**
     * Short values like this one are stored exactly as set, null included. Nothing in this class
     * limits them to particular numbers, so their meaning lies with the code that reads them.
     */
    private Short calcularDsrComFaltas;

    /**
     * The explicit column name differs from the field name. Renaming the field leaves the column
     * untouched, while renaming the column means editing this annotation. The same holds for every
     * later field that sets name =.
     */
    @Column(name = "CALCULAR_MENSA_TRINTA_DIAS")
    private Short calcularMensalistasTrintaDias;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO_PADRAO")
    private CentroCusto centroCustoPadrao;

    /**
     * The codes in this group are text, so leading zeros and any other characters are kept exactly
     * as typed. Nothing here checks their format or content.
     */
    @Column(length = 100)
    private String codCNAE;

    @Column(length = 100)
    private String codCNAEPreponderante;

    @Column(length = 100)
    private String codFPAS;

    @Column(length = 100)
    private String codGPS;

    /**
     * Unlike the text codes around it, this is a Long. It holds only a whole number and cannot
     * keep leading zeros.
     */
    private Long codNatJuridica;

    @Column(length = 100)
    private String codTerceiros;

    private Short considerarBaseFgtsSefip;

    @Column(length = 100)
    private Short criarFolhaPorGrupoEmpresa;

    @Column(length = 100)
    private Short criarHistoricoHorario;

    /**
     * TemporalType.DATE keeps only the calendar date. Any time of day in the Date set here is
     * dropped when the row is written, and the value comes back without it.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBase;

    @Column(length = 100)
    private Short deduzirAvosFeriasSuspensao;

    @Column(length = 100)
    private Short descartarAtestado2230;

    /**
     * Held as a String of up to 100 characters, not as a number. A caller that needs arithmetic
     * must parse it, and non-numeric text is accepted here.
     */
    @Column(name = "DURACAO_MESES_VALIDADE_ADVER", length = 100)
    private String duracaoMesesValidadeAdvertencia;

    /**
     * At 250 characters, this column is wider than the other text columns; its content is not
     * validated.
     */
    @Column(length = 250)
    private String emailResponsavel;

    @Column(length = 100)
    private String empregadorPreposto;

    /**
     * Links to the Empresa through ID_EMPRESA. It may be null, because neither the relation nor
     * the join column is marked as required.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * This field and eventoBHPositivo use separate columns pointing at TipoCalculoEvento rows.
     * Nothing here stops both from naming the same row or from being null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_BH_NEGATIVO")
    private TipoCalculoEvento eventoBHNegativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_BH_POSITIVO")
    private TipoCalculoEvento eventoBHPositivo;

    @Column(length = 100)
    private String eventoBaseInss;

    @Column(length = 100)
    private String eventoBaseInssDec;

    /**
     * A boxed Double: null is allowed, and unboxing a null into a double throws
     * NullPointerException. Dividing by 0.0 gives Infinity or NaN rather than an exception. This
     * applies to every Double field in the class.
     */
    private Double fatorDivisor;

    @Column(length = 100)
    private Short feriasHoristaJornadaVariavel;

    private Short gerarArredondamentoFerias;

    @Column(name = "GERAR_HISTORICO_LOTACAO_TRIBU")
    private Short gerarHistoricoLotacaoTributaria;

    private Short gerarLancamentosGerenciais;

    private Short gerarRequisicaoParaEPI;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_EMPRESA_RH")
    @OrderBy
    private List<HoraExtraHorTrab> horasExtras = new ArrayList<>();

    private Double indiceFAP;

    @Lob
    private byte[] logoPrevidencia;

    /**
     * The Integer and Long counts in this class are nullable and unchecked, so zero and negative
     * values are stored as given.
     */
    private Integer nrAdvertencias;

    private Long nrProprietarios;

    private Short optanteSimples;

    private Short outrosColaboradoresSesmt;

    /**
     * The 15anos field maps to PERC_APOSENTADORIA_ESPEC with no suffix, and the 20anos field maps
     * to PERC_APOSENTADORIA_ESPEC_2. Only these annotations tie each field to its column, so
     * swapping two of them would silently swap the stored values.
     */
    @Column(name = "PERC_APOSENTADORIA_ESPEC")
    private Double percAposentadoriaEspecial15anos;

    @Column(name = "PERC_APOSENTADORIA_ESPEC_2")
    private Double percAposentadoriaEspecial20anos;

    @Column(name = "PERC_APOSE_ESPECIAL25_ANOS")
    private Double percAposentadoriaEspecial25Anos;

    /**
     * This is an Integer, while the other perc fields are Double, so it holds whole numbers only.
     */
    private Integer percBcFrete;

    /**
     * Like each Double here, this rate has no range check; negative or very large values are
     * stored unchanged.
     */
    private Double percEmpresa;

    private Double percFrete;

    private Double percFunruralFisica;

    private Double percFunruralJuridica;

    private Double percRat;

    private Double percSENAT;

    private Double percSEST;

    private Double percServCooperativa;

    private Double percTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_RESPONSAVEL")
    private Pessoa pessoaResponsavel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PORTE_ESTABELECIMENTO")
    private PorteEstabelecimento porteEstabelecimento;

    private Short possuiDesoneracao;

    private Short possuiTomadorServico;

    @Column(name = "PROVI_INSS_FERIAS_COM_SALARIO")
    private Short provisionarInssFeriasComSalario;

    /**
     * Typed as RegimeEspecialTributacaoRPS, so only rows of that entity can be linked through
     * ID_REGIME_EMPRESA_GRRF.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REGIME_EMPRESA_GRRF")
    private RegimeEspecialTributacaoRPS regimeEmpresaGrrf;

    private Double tempoTolerencia;

    /**
     * Fields written with the package-qualified name, like this one, use the same
     * TipoCalculoEvento class as the unqualified fields, because both resolve to this package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_ARREND_FERIAS")
    private com.touchcomp.basementor.model.vo.TipoCalculoEvento tipoCalculoArrendFerias;

    /**
     * A plain Short column, not a reference, although the nearby tipoCalculo fields link to
     * entities.
     */
    private Short tipoCalculoAtestado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_SALARIO_FAMILIA")
    private com.touchcomp.basementor.model.vo.TipoCalculoEvento tipoCalculoSalarioFamilia;

    /**
     * Points at TipoCalculo, a different entity from the TipoCalculoEvento used by the fields
     * around it, so a row of one kind cannot be stored in a field of the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_VALE_TRANS")
    private TipoCalculo tipoCalculoValeTransportes;

    private Short tipoTituloFolha;

    @Column(length = 100)
    private Short tomadorResponsavelObra;

    /**
     * TpAddDec is a separate entity type from the TipoCalculoEvento held by tpliquidoAddDec,
     * despite the similar names, and each field uses its own join column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_ADD_DEC")
    private TpAddDec tpAddDec;

    /**
     * Each tp reference from here on is an independent, nullable link to a TipoCalculoEvento row
     * through its own column. Nothing here requires the links to differ from each other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_ADIANTAMENTO_BENEFICIO")
    private com.touchcomp.basementor.model.vo.TipoCalculoEvento tpAdiantamentoBeneficio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_COMPLEMENTO_SALARIAL")
    private com.touchcomp.basementor.model.vo.TipoCalculoEvento tpComplementoSalarial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_DESCONTO_BENEFICIO")
    private com.touchcomp.basementor.model.vo.TipoCalculoEvento tpDescontoBeneficio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_DESCONTO_DSR")
    private com.touchcomp.basementor.model.vo.TipoCalculoEvento tpDescontoDSR;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_FALTA_HORAS")
    private com.touchcomp.basementor.model.vo.TipoCalculoEvento tpFaltaHoras;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_FALTAS")
    private com.touchcomp.basementor.model.vo.TipoCalculoEvento tpFaltas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_PAGAMENTO_ADD_NOTURNO")
    private TipoCalculoEvento tpPagamentoAddNoturno;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TPLIQUIDO_ADD_DEC")
    private com.touchcomp.basementor.model.vo.TipoCalculoEvento tpliquidoAddDec;

    private Short utilizarInicioAvisoCampo25;

    @Column(name = "VALIDAR_BANCO_HORAS_POR_MARCA")
    private Short validarBancoHorasPorMarcacao;

    private Short variacaoPagamentoFolha;

    /**
     * Returns null until the row is persisted.
     */
    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Changing the id changes what equals and hashCode report. An instance whose id changes while
     * it sits in a hash-based collection can no longer be found there.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAjustarContaInssProvisao() {
        return ajustarContaInssProvisao;
    }

    public void setAjustarContaInssProvisao(String ajustarContaInssProvisao) {
        this.ajustarContaInssProvisao = ajustarContaInssProvisao;
    }

    public Short getAutomatizarAlteracaoCadastral() {
        return automatizarAlteracaoCadastral;
    }

    public void setAutomatizarAlteracaoCadastral(Short automatizarAlteracaoCadastral) {
        this.automatizarAlteracaoCadastral = automatizarAlteracaoCadastral;
    }

    public Short getCalcularDsrComFaltas() {
        return calcularDsrComFaltas;
    }

    public void setCalcularDsrComFaltas(Short calcularDsrComFaltas) {
        this.calcularDsrComFaltas = calcularDsrComFaltas;
    }

    public Short getCalcularMensalistasTrintaDias() {
        return calcularMensalistasTrintaDias;
    }

    public void setCalcularMensalistasTrintaDias(Short calcularMensalistasTrintaDias) {
        this.calcularMensalistasTrintaDias = calcularMensalistasTrintaDias;
    }

    public CentroCusto getCentroCustoPadrao() {
        return centroCustoPadrao;
    }

    public void setCentroCustoPadrao(CentroCusto centroCustoPadrao) {
        this.centroCustoPadrao = centroCustoPadrao;
    }

    public String getCodCNAE() {
        return codCNAE;
    }

    public void setCodCNAE(String codCNAE) {
        this.codCNAE = codCNAE;
    }

    public String getCodCNAEPreponderante() {
        return codCNAEPreponderante;
    }

    public void setCodCNAEPreponderante(String codCNAEPreponderante) {
        this.codCNAEPreponderante = codCNAEPreponderante;
    }

    public String getCodFPAS() {
        return codFPAS;
    }

    public void setCodFPAS(String codFPAS) {
        this.codFPAS = codFPAS;
    }

    public String getCodGPS() {
        return codGPS;
    }

    public void setCodGPS(String codGPS) {
        this.codGPS = codGPS;
    }

    public Long getCodNatJuridica() {
        return codNatJuridica;
    }

    public void setCodNatJuridica(Long codNatJuridica) {
        this.codNatJuridica = codNatJuridica;
    }

    public String getCodTerceiros() {
        return codTerceiros;
    }

    public void setCodTerceiros(String codTerceiros) {
        this.codTerceiros = codTerceiros;
    }

    public Short getConsiderarBaseFgtsSefip() {
        return considerarBaseFgtsSefip;
    }

    public void setConsiderarBaseFgtsSefip(Short considerarBaseFgtsSefip) {
        this.considerarBaseFgtsSefip = considerarBaseFgtsSefip;
    }

    public Short getCriarFolhaPorGrupoEmpresa() {
        return criarFolhaPorGrupoEmpresa;
    }

    public void setCriarFolhaPorGrupoEmpresa(Short criarFolhaPorGrupoEmpresa) {
        this.criarFolhaPorGrupoEmpresa = criarFolhaPorGrupoEmpresa;
    }

    public Short getCriarHistoricoHorario() {
        return criarHistoricoHorario;
    }

    public void setCriarHistoricoHorario(Short criarHistoricoHorario) {
        this.criarHistoricoHorario = criarHistoricoHorario;
    }

    public Date getDataBase() {
        return dataBase;
    }

    public void setDataBase(Date dataBase) {
        this.dataBase = dataBase;
    }

    public Short getDeduzirAvosFeriasSuspensao() {
        return deduzirAvosFeriasSuspensao;
    }

    public void setDeduzirAvosFeriasSuspensao(Short deduzirAvosFeriasSuspensao) {
        this.deduzirAvosFeriasSuspensao = deduzirAvosFeriasSuspensao;
    }

    public Short getDescartarAtestado2230() {
        return descartarAtestado2230;
    }

    public void setDescartarAtestado2230(Short descartarAtestado2230) {
        this.descartarAtestado2230 = descartarAtestado2230;
    }

    public String getDuracaoMesesValidadeAdvertencia() {
        return duracaoMesesValidadeAdvertencia;
    }

    public void setDuracaoMesesValidadeAdvertencia(String duracaoMesesValidadeAdvertencia) {
        this.duracaoMesesValidadeAdvertencia = duracaoMesesValidadeAdvertencia;
    }

    public String getEmailResponsavel() {
        return emailResponsavel;
    }

    public void setEmailResponsavel(String emailResponsavel) {
        this.emailResponsavel = emailResponsavel;
    }

    public String getEmpregadorPreposto() {
        return empregadorPreposto;
    }

    public void setEmpregadorPreposto(String empregadorPreposto) {
        this.empregadorPreposto = empregadorPreposto;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TipoCalculoEvento getEventoBHNegativo() {
        return eventoBHNegativo;
    }

    public void setEventoBHNegativo(TipoCalculoEvento eventoBHNegativo) {
        this.eventoBHNegativo = eventoBHNegativo;
    }

    public TipoCalculoEvento getEventoBHPositivo() {
        return eventoBHPositivo;
    }

    public void setEventoBHPositivo(TipoCalculoEvento eventoBHPositivo) {
        this.eventoBHPositivo = eventoBHPositivo;
    }

    public String getEventoBaseInss() {
        return eventoBaseInss;
    }

    public void setEventoBaseInss(String eventoBaseInss) {
        this.eventoBaseInss = eventoBaseInss;
    }

    public String getEventoBaseInssDec() {
        return eventoBaseInssDec;
    }

    public void setEventoBaseInssDec(String eventoBaseInssDec) {
        this.eventoBaseInssDec = eventoBaseInssDec;
    }

    public Double getFatorDivisor() {
        return fatorDivisor;
    }

    public void setFatorDivisor(Double fatorDivisor) {
        this.fatorDivisor = fatorDivisor;
    }

    public Short getFeriasHoristaJornadaVariavel() {
        return feriasHoristaJornadaVariavel;
    }

    public void setFeriasHoristaJornadaVariavel(Short feriasHoristaJornadaVariavel) {
        this.feriasHoristaJornadaVariavel = feriasHoristaJornadaVariavel;
    }

    public Short getGerarArredondamentoFerias() {
        return gerarArredondamentoFerias;
    }

    public void setGerarArredondamentoFerias(Short gerarArredondamentoFerias) {
        this.gerarArredondamentoFerias = gerarArredondamentoFerias;
    }

    public Short getGerarHistoricoLotacaoTributaria() {
        return gerarHistoricoLotacaoTributaria;
    }

    public void setGerarHistoricoLotacaoTributaria(Short gerarHistoricoLotacaoTributaria) {
        this.gerarHistoricoLotacaoTributaria = gerarHistoricoLotacaoTributaria;
    }

    public Short getGerarLancamentosGerenciais() {
        return gerarLancamentosGerenciais;
    }

    public void setGerarLancamentosGerenciais(Short gerarLancamentosGerenciais) {
        this.gerarLancamentosGerenciais = gerarLancamentosGerenciais;
    }

    public Short getGerarRequisicaoParaEPI() {
        return gerarRequisicaoParaEPI;
    }

    public void setGerarRequisicaoParaEPI(Short gerarRequisicaoParaEPI) {
        this.gerarRequisicaoParaEPI = gerarRequisicaoParaEPI;
    }

    /**
     * Returns the managed list itself, not a copy. Adding an element cascades persist to it on
     * flush, and removing one deletes its row through orphanRemoval. The raw List type means the
     * compiler does not check element types, so the list must hold only HoraExtraHorTrab objects
     * to match the mapping.
     */
    public List getHorasExtras() {
        return horasExtras;
    }

    /**
     * Stores the given list reference as is, null included, without copying it.
     */
    public void setHorasExtras(List horasExtras) {
        this.horasExtras = horasExtras;
    }

    public Double getIndiceFAP() {
        return indiceFAP;
    }

    public void setIndiceFAP(Double indiceFAP) {
        this.indiceFAP = indiceFAP;
    }

    /**
     * Returns the stored array itself, so writing into it changes this entity's data. The setter
     * likewise keeps the caller's array rather than a copy.
     */
    public byte[] getLogoPrevidencia() {
        return logoPrevidencia;
    }

    public void setLogoPrevidencia(byte[] logoPrevidencia) {
        this.logoPrevidencia = logoPrevidencia;
    }

    public Integer getNrAdvertencias() {
        return nrAdvertencias;
    }

    public void setNrAdvertencias(Integer nrAdvertencias) {
        this.nrAdvertencias = nrAdvertencias;
    }

    public Long getNrProprietarios() {
        return nrProprietarios;
    }

    public void setNrProprietarios(Long nrProprietarios) {
        this.nrProprietarios = nrProprietarios;
    }

    public Short getOptanteSimples() {
        return optanteSimples;
    }

    public void setOptanteSimples(Short optanteSimples) {
        this.optanteSimples = optanteSimples;
    }

    public Short getOutrosColaboradoresSesmt() {
        return outrosColaboradoresSesmt;
    }

    public void setOutrosColaboradoresSesmt(Short outrosColaboradoresSesmt) {
        this.outrosColaboradoresSesmt = outrosColaboradoresSesmt;
    }

    public Double getPercAposentadoriaEspecial15anos() {
        return percAposentadoriaEspecial15anos;
    }

    public void setPercAposentadoriaEspecial15anos(Double percAposentadoriaEspecial15anos) {
        this.percAposentadoriaEspecial15anos = percAposentadoriaEspecial15anos;
    }

    public Double getPercAposentadoriaEspecial20anos() {
        return percAposentadoriaEspecial20anos;
    }

    public void setPercAposentadoriaEspecial20anos(Double percAposentadoriaEspecial20anos) {
        this.percAposentadoriaEspecial20anos = percAposentadoriaEspecial20anos;
    }

    public Double getPercAposentadoriaEspecial25Anos() {
        return percAposentadoriaEspecial25Anos;
    }

    public void setPercAposentadoriaEspecial25Anos(Double percAposentadoriaEspecial25Anos) {
        this.percAposentadoriaEspecial25Anos = percAposentadoriaEspecial25Anos;
    }

    public Integer getPercBcFrete() {
        return percBcFrete;
    }

    public void setPercBcFrete(Integer percBcFrete) {
        this.percBcFrete = percBcFrete;
    }

    public Double getPercEmpresa() {
        return percEmpresa;
    }

    public void setPercEmpresa(Double percEmpresa) {
        this.percEmpresa = percEmpresa;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Double getPercFunruralFisica() {
        return percFunruralFisica;
    }

    public void setPercFunruralFisica(Double percFunruralFisica) {
        this.percFunruralFisica = percFunruralFisica;
    }

    public Double getPercFunruralJuridica() {
        return percFunruralJuridica;
    }

    public void setPercFunruralJuridica(Double percFunruralJuridica) {
        this.percFunruralJuridica = percFunruralJuridica;
    }

    public Double getPercRat() {
        return percRat;
    }

    public void setPercRat(Double percRat) {
        this.percRat = percRat;
    }

    public Double getPercSENAT() {
        return percSENAT;
    }

    public void setPercSENAT(Double percSENAT) {
        this.percSENAT = percSENAT;
    }

    public Double getPercSEST() {
        return percSEST;
    }

    public void setPercSEST(Double percSEST) {
        this.percSEST = percSEST;
    }

    public Double getPercServCooperativa() {
        return percServCooperativa;
    }

    public void setPercServCooperativa(Double percServCooperativa) {
        this.percServCooperativa = percServCooperativa;
    }

    public Double getPercTerceiros() {
        return percTerceiros;
    }

    public void setPercTerceiros(Double percTerceiros) {
        this.percTerceiros = percTerceiros;
    }

    public Pessoa getPessoaResponsavel() {
        return pessoaResponsavel;
    }

    public void setPessoaResponsavel(Pessoa pessoaResponsavel) {
        this.pessoaResponsavel = pessoaResponsavel;
    }

    public PorteEstabelecimento getPorteEstabelecimento() {
        return porteEstabelecimento;
    }

    public void setPorteEstabelecimento(PorteEstabelecimento porteEstabelecimento) {
        this.porteEstabelecimento = porteEstabelecimento;
    }

    public Short getPossuiDesoneracao() {
        return possuiDesoneracao;
    }

    public void setPossuiDesoneracao(Short possuiDesoneracao) {
        this.possuiDesoneracao = possuiDesoneracao;
    }

    public Short getPossuiTomadorServico() {
        return possuiTomadorServico;
    }

    public void setPossuiTomadorServico(Short possuiTomadorServico) {
        this.possuiTomadorServico = possuiTomadorServico;
    }

    public Short getProvisionarInssFeriasComSalario() {
        return provisionarInssFeriasComSalario;
    }

    public void setProvisionarInssFeriasComSalario(Short provisionarInssFeriasComSalario) {
        this.provisionarInssFeriasComSalario = provisionarInssFeriasComSalario;
    }

    public RegimeEspecialTributacaoRPS getRegimeEmpresaGrrf() {
        return regimeEmpresaGrrf;
    }

    public void setRegimeEmpresaGrrf(RegimeEspecialTributacaoRPS regimeEmpresaGrrf) {
        this.regimeEmpresaGrrf = regimeEmpresaGrrf;
    }

    public Double getTempoTolerencia() {
        return tempoTolerencia;
    }

    public void setTempoTolerencia(Double tempoTolerencia) {
        this.tempoTolerencia = tempoTolerencia;
    }

    public com.touchcomp.basementor.model.vo.TipoCalculoEvento getTipoCalculoArrendFerias() {
        return tipoCalculoArrendFerias;
    }

    public void setTipoCalculoArrendFerias(com.touchcomp.basementor.model.vo.TipoCalculoEvento tipoCalculoArrendFerias) {
        this.tipoCalculoArrendFerias = tipoCalculoArrendFerias;
    }

    public Short getTipoCalculoAtestado() {
        return tipoCalculoAtestado;
    }

    public void setTipoCalculoAtestado(Short tipoCalculoAtestado) {
        this.tipoCalculoAtestado = tipoCalculoAtestado;
    }

    public com.touchcomp.basementor.model.vo.TipoCalculoEvento getTipoCalculoSalarioFamilia() {
        return tipoCalculoSalarioFamilia;
    }

    public void setTipoCalculoSalarioFamilia(com.touchcomp.basementor.model.vo.TipoCalculoEvento tipoCalculoSalarioFamilia) {
        this.tipoCalculoSalarioFamilia = tipoCalculoSalarioFamilia;
    }

    public TipoCalculo getTipoCalculoValeTransportes() {
        return tipoCalculoValeTransportes;
    }

    public void setTipoCalculoValeTransportes(TipoCalculo tipoCalculoValeTransportes) {
        this.tipoCalculoValeTransportes = tipoCalculoValeTransportes;
    }

    public Short getTipoTituloFolha() {
        return tipoTituloFolha;
    }

    public void setTipoTituloFolha(Short tipoTituloFolha) {
        this.tipoTituloFolha = tipoTituloFolha;
    }

    public Short getTomadorResponsavelObra() {
        return tomadorResponsavelObra;
    }

    public void setTomadorResponsavelObra(Short tomadorResponsavelObra) {
        this.tomadorResponsavelObra = tomadorResponsavelObra;
    }

    public TpAddDec getTpAddDec() {
        return tpAddDec;
    }

    public void setTpAddDec(TpAddDec tpAddDec) {
        this.tpAddDec = tpAddDec;
    }

    public com.touchcomp.basementor.model.vo.TipoCalculoEvento getTpAdiantamentoBeneficio() {
        return tpAdiantamentoBeneficio;
    }

    public void setTpAdiantamentoBeneficio(com.touchcomp.basementor.model.vo.TipoCalculoEvento tpAdiantamentoBeneficio) {
        this.tpAdiantamentoBeneficio = tpAdiantamentoBeneficio;
    }

    public com.touchcomp.basementor.model.vo.TipoCalculoEvento getTpComplementoSalarial() {
        return tpComplementoSalarial;
    }

    public void setTpComplementoSalarial(com.touchcomp.basementor.model.vo.TipoCalculoEvento tpComplementoSalarial) {
        this.tpComplementoSalarial = tpComplementoSalarial;
    }

    public com.touchcomp.basementor.model.vo.TipoCalculoEvento getTpDescontoBeneficio() {
        return tpDescontoBeneficio;
    }

    public void setTpDescontoBeneficio(com.touchcomp.basementor.model.vo.TipoCalculoEvento tpDescontoBeneficio) {
        this.tpDescontoBeneficio = tpDescontoBeneficio;
    }

    public com.touchcomp.basementor.model.vo.TipoCalculoEvento getTpDescontoDSR() {
        return tpDescontoDSR;
    }

    public void setTpDescontoDSR(com.touchcomp.basementor.model.vo.TipoCalculoEvento tpDescontoDSR) {
        this.tpDescontoDSR = tpDescontoDSR;
    }

    public com.touchcomp.basementor.model.vo.TipoCalculoEvento getTpFaltaHoras() {
        return tpFaltaHoras;
    }

    public void setTpFaltaHoras(com.touchcomp.basementor.model.vo.TipoCalculoEvento tpFaltaHoras) {
        this.tpFaltaHoras = tpFaltaHoras;
    }

    public com.touchcomp.basementor.model.vo.TipoCalculoEvento getTpFaltas() {
        return tpFaltas;
    }

    public void setTpFaltas(com.touchcomp.basementor.model.vo.TipoCalculoEvento tpFaltas) {
        this.tpFaltas = tpFaltas;
    }

    public TipoCalculoEvento getTpPagamentoAddNoturno() {
        return tpPagamentoAddNoturno;
    }

    public void setTpPagamentoAddNoturno(TipoCalculoEvento tpPagamentoAddNoturno) {
        this.tpPagamentoAddNoturno = tpPagamentoAddNoturno;
    }

    public com.touchcomp.basementor.model.vo.TipoCalculoEvento getTpliquidoAddDec() {
        return tpliquidoAddDec;
    }

    public void setTpliquidoAddDec(com.touchcomp.basementor.model.vo.TipoCalculoEvento tpliquidoAddDec) {
        this.tpliquidoAddDec = tpliquidoAddDec;
    }

    public Short getUtilizarInicioAvisoCampo25() {
        return utilizarInicioAvisoCampo25;
    }

    public void setUtilizarInicioAvisoCampo25(Short utilizarInicioAvisoCampo25) {
        this.utilizarInicioAvisoCampo25 = utilizarInicioAvisoCampo25;
    }

    public Short getValidarBancoHorasPorMarcacao() {
        return validarBancoHorasPorMarcacao;
    }

    public void setValidarBancoHorasPorMarcacao(Short validarBancoHorasPorMarcacao) {
        this.validarBancoHorasPorMarcacao = validarBancoHorasPorMarcacao;
    }

    public Short getVariacaoPagamentoFolha() {
        return variacaoPagamentoFolha;
    }

    public void setVariacaoPagamentoFolha(Short variacaoPagamentoFolha) {
        this.variacaoPagamentoFolha = variacaoPagamentoFolha;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false, so an unsaved instance equals only itself, through the identity
        // check above.
        if (!(obj instanceof EmpresaRh) || identificador == null) {
            return false;
        }
        // Reads the other side's id through its getter, so a lazy proxy subclass whose fields are
        // unset still reports its id.
        return identificador.equals(((EmpresaRh) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null, and a different value once persist assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved instance.
        return String.valueOf(identificador);
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DESPESA_RPA")
    private PlanoConta planoContaDespesaRpa;

    /**
     * Like each PlanoConta link below, this is optional and lazy. No rule here ties it to
     * planoContaDespesaRpa or requires the two to differ.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_RPA_PAGAR")
    private PlanoConta planoContaRpaPagar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_INSS_RPA")
    private PlanoConta planoContaInssRpa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_IRRF_RPA")
    private PlanoConta planoContaIrrfRpa;

    /**
     * From here on, the links come in pairs whose column names differ only by DESP_. The two sides
     * of a pair are independent references, and nothing checks that both are set or that they name
     * different accounts.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_DESP_PROVISAO_DEC")
    private PlanoConta planoContaDespProvisaoDec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_PROVISAO_DEC")
    private PlanoConta planoContaProvisaoDec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_DESP_PROVISAO_FERIAS")
    private PlanoConta planoContaDespProvisaoFerias;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_PROVISAO_FERIAS")
    private PlanoConta planoContaProvisaoFerias;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_DESP_INSS_PROVISAO")
    private PlanoConta planoContaDespInssProvisao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_INSS_PROVISAO")
    private PlanoConta planoContaInssProvisao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_DESP_FGTS_PROVISAO")
    private PlanoConta planoContaDespFgtsProvisao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_FGTS_PROVISAO")
    private PlanoConta planoContaFgtsProvisao;

    public PlanoConta getPlanoContaDespesaRpa() {
        return planoContaDespesaRpa;
    }

    public void setPlanoContaDespesaRpa(PlanoConta planoContaDespesaRpa) {
        this.planoContaDespesaRpa = planoContaDespesaRpa;
    }

    public PlanoConta getPlanoContaRpaPagar() {
        return planoContaRpaPagar;
    }

    public void setPlanoContaRpaPagar(PlanoConta planoContaRpaPagar) {
        this.planoContaRpaPagar = planoContaRpaPagar;
    }

    public PlanoConta getPlanoContaInssRpa() {
        return planoContaInssRpa;
    }

    public void setPlanoContaInssRpa(PlanoConta planoContaInssRpa) {
        this.planoContaInssRpa = planoContaInssRpa;
    }

    public PlanoConta getPlanoContaIrrfRpa() {
        return planoContaIrrfRpa;
    }

    public void setPlanoContaIrrfRpa(PlanoConta planoContaIrrfRpa) {
        this.planoContaIrrfRpa = planoContaIrrfRpa;
    }

    public PlanoConta getPlanoContaDespProvisaoDec() {
        return planoContaDespProvisaoDec;
    }

    public void setPlanoContaDespProvisaoDec(PlanoConta planoContaDespProvisaoDec) {
        this.planoContaDespProvisaoDec = planoContaDespProvisaoDec;
    }

    public PlanoConta getPlanoContaProvisaoDec() {
        return planoContaProvisaoDec;
    }

    public void setPlanoContaProvisaoDec(PlanoConta planoContaProvisaoDec) {
        this.planoContaProvisaoDec = planoContaProvisaoDec;
    }

    public PlanoConta getPlanoContaDespProvisaoFerias() {
        return planoContaDespProvisaoFerias;
    }

    public void setPlanoContaDespProvisaoFerias(PlanoConta planoContaDespProvisaoFerias) {
        this.planoContaDespProvisaoFerias = planoContaDespProvisaoFerias;
    }

    public PlanoConta getPlanoContaProvisaoFerias() {
        return planoContaProvisaoFerias;
    }

    public void setPlanoContaProvisaoFerias(PlanoConta planoContaProvisaoFerias) {
        this.planoContaProvisaoFerias = planoContaProvisaoFerias;
    }

    public PlanoConta getPlanoContaDespInssProvisao() {
        return planoContaDespInssProvisao;
    }

    public void setPlanoContaDespInssProvisao(PlanoConta planoContaDespInssProvisao) {
        this.planoContaDespInssProvisao = planoContaDespInssProvisao;
    }

    public PlanoConta getPlanoContaInssProvisao() {
        return planoContaInssProvisao;
    }

    public void setPlanoContaInssProvisao(PlanoConta planoContaInssProvisao) {
        this.planoContaInssProvisao = planoContaInssProvisao;
    }

    public PlanoConta getPlanoContaDespFgtsProvisao() {
        return planoContaDespFgtsProvisao;
    }

    public void setPlanoContaDespFgtsProvisao(PlanoConta planoContaDespFgtsProvisao) {
        this.planoContaDespFgtsProvisao = planoContaDespFgtsProvisao;
    }

    /**
     * Returns the reference as held, which after loading may be an uninitialized proxy rather than
     * a fully loaded PlanoConta.
     */
    public PlanoConta getPlanoContaFgtsProvisao() {
        return planoContaFgtsProvisao;
    }

    /**
     * Setting null clears ID_PC_FGTS_PROVISAO on the next flush, because the join column is
     * nullable.
     */
    public void setPlanoContaFgtsProvisao(PlanoConta planoContaFgtsProvisao) {
        this.planoContaFgtsProvisao = planoContaFgtsProvisao;
    }
}
