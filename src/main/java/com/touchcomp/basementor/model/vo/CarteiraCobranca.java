/*
 * Maps CARTEIRA_COBRANCA to a JPA entity that gathers the settings of one carteira for an Empresa.
 * These include its code and variation, boleto instructions and payment place, starting
 * nossoNumero, day counts and a limit value. It also links to a ContaValores, PlanoConta,
 * SituacaoCobranca, InstituicaoValores and two BusinessIntelligence records. It holds data only,
 * and no method here computes with these values. A version timestamp guards concurrent edits,
 * names are unique per company, equality uses the generated key and toString shows the name.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * Two carteiras of the same Empresa may not share a nome, but the same nome under different
 * companies is allowed.
 */
@Entity
@Table(name = "CARTEIRA_COBRANCA", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CARTEIRA_COBRANCA_NOME", columnNames = {"nome", "ID_EMPRESA"}))
public class CarteiraCobranca implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CARTEIRA_COBRANCA")
    @SequenceGenerator(name = "GEN_CARTEIRA_COBRANCA", sequenceName = "GEN_CARTEIRA_COBRANCA", allocationSize = 1)
    @Column(name = "ID_CARTEIRA_COBRANCA")
    private Long identificador;

    // Flags such as ativo, enviarBoletoJuntoNFe and pagamentoCnab are Short columns, not booleans,
    // and nothing here restricts which numbers they hold.
    private Short ativo;

    // The two BusinessIntelligence links are separate foreign keys,
    // ID_BI_VINC_CART_COB_ENVIO_MASSA and ID_BI_VINC_CARTEIRA_COBRANCA, to the same entity type.
    // Each can be set, changed or left null on its own.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BI_VINC_CART_COB_ENVIO_MASSA")
    private BusinessIntelligence biVincCartCobEnvioMassa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BI_VINC_CARTEIRA_COBRANCA")
    private com.touchcomp.basementor.model.vo.BusinessIntelligence biVincCarteiraCobranca;

    @Column(length = 100)
    private String codigoCarteira;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_VALOR")
    private ContaValores contaValor;

    // Optimistic lock value set by the provider on each update. A stale copy that is merged and
    // flushed after another update fails instead of overwriting that update.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // Unlike dataInNossoNumero below, this keeps the time of day as well as the date.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastroVencContrato;

    // DATE stores only the day, so any hours set on this value are lost on write.
    @Temporal(TemporalType.DATE)
    private Date dataInNossoNumero;

    // As Short, each day count ranges from -32768 to 32767, and this class applies no further
    // bounds.
    private Short diasCompensacao;

    private Short diasToleranciaVencimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short enviarBoletoJuntoNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INST_VALOR_RESP_EMISS_BOLETO")
    private InstituicaoValores instValorRespEmissaoBoleto;

    // Four separate 100-character columns rather than a list. Each line is set on its own, and
    // this class does not check the length before the database sees it.
    @Column(length = 100)
    private String instrucaoBoleto1;

    @Column(length = 100)
    private String instrucaoBoleto2;

    @Column(length = 100)
    private String instrucaoBoleto3;

    @Column(length = 100)
    private String instrucaoBoleto4;

    @Column(length = 100)
    private String localPagamento;

    // Part of the per-company unique constraint and the value returned by toString, up to 250
    // characters.
    @Column(length = 250)
    private String nome;

    // Kept as text of up to 100 characters, so leading zeros are kept and no arithmetic happens in
    // this class.
    @Column(length = 100)
    private String nossoNumeroInicial;

    private Short pagamentoCnab;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_COBRANCA")
    private SituacaoCobranca situacaoCobranca;

    // With field access, the default column name comes from this field name. The getVOClass and
    // setVOClass pair can be renamed without touching the mapping, but renaming the field changes
    // the mapped column.
    @Column(length = 100)
    private String vOClass;

    @Column(length = 100)
    private String variacaoCarteira;

    // Stored as Double, a binary floating-point value, so a limit such as 0.1 is held as its
    // nearest binary approximation.
    private Double vrLimite;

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

    public BusinessIntelligence getBiVincCartCobEnvioMassa() {
        return biVincCartCobEnvioMassa;
    }

    public void setBiVincCartCobEnvioMassa(BusinessIntelligence biVincCartCobEnvioMassa) {
        this.biVincCartCobEnvioMassa = biVincCartCobEnvioMassa;
    }

    public com.touchcomp.basementor.model.vo.BusinessIntelligence getBiVincCarteiraCobranca() {
        return biVincCarteiraCobranca;
    }

    public void setBiVincCarteiraCobranca(com.touchcomp.basementor.model.vo.BusinessIntelligence biVincCarteiraCobranca) {
        this.biVincCarteiraCobranca = biVincCarteiraCobranca;
    }

    public String getCodigoCarteira() {
        return codigoCarteira;
    }

    public void setCodigoCarteira(String codigoCarteira) {
        this.codigoCarteira = codigoCarteira;
    }

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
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

    public Date getDataCadastroVencContrato() {
        return dataCadastroVencContrato;
    }

    public void setDataCadastroVencContrato(Date dataCadastroVencContrato) {
        this.dataCadastroVencContrato = dataCadastroVencContrato;
    }

    public Date getDataInNossoNumero() {
        return dataInNossoNumero;
    }

    public void setDataInNossoNumero(Date dataInNossoNumero) {
        this.dataInNossoNumero = dataInNossoNumero;
    }

    public Short getDiasCompensacao() {
        return diasCompensacao;
    }

    public void setDiasCompensacao(Short diasCompensacao) {
        this.diasCompensacao = diasCompensacao;
    }

    public Short getDiasToleranciaVencimento() {
        return diasToleranciaVencimento;
    }

    public void setDiasToleranciaVencimento(Short diasToleranciaVencimento) {
        this.diasToleranciaVencimento = diasToleranciaVencimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEnviarBoletoJuntoNFe() {
        return enviarBoletoJuntoNFe;
    }

    public void setEnviarBoletoJuntoNFe(Short enviarBoletoJuntoNFe) {
        this.enviarBoletoJuntoNFe = enviarBoletoJuntoNFe;
    }

    public InstituicaoValores getInstValorRespEmissaoBoleto() {
        return instValorRespEmissaoBoleto;
    }

    public void setInstValorRespEmissaoBoleto(InstituicaoValores instValorRespEmissaoBoleto) {
        this.instValorRespEmissaoBoleto = instValorRespEmissaoBoleto;
    }

    public String getInstrucaoBoleto1() {
        return instrucaoBoleto1;
    }

    public void setInstrucaoBoleto1(String instrucaoBoleto1) {
        this.instrucaoBoleto1 = instrucaoBoleto1;
    }

    public String getInstrucaoBoleto2() {
        return instrucaoBoleto2;
    }

    public void setInstrucaoBoleto2(String instrucaoBoleto2) {
        this.instrucaoBoleto2 = instrucaoBoleto2;
    }

    public String getInstrucaoBoleto3() {
        return instrucaoBoleto3;
    }

    public void setInstrucaoBoleto3(String instrucaoBoleto3) {
        this.instrucaoBoleto3 = instrucaoBoleto3;
    }

    public String getInstrucaoBoleto4() {
        return instrucaoBoleto4;
    }

    public void setInstrucaoBoleto4(String instrucaoBoleto4) {
        this.instrucaoBoleto4 = instrucaoBoleto4;
    }

    public String getLocalPagamento() {
        return localPagamento;
    }

    public void setLocalPagamento(String localPagamento) {
        this.localPagamento = localPagamento;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNossoNumeroInicial() {
        return nossoNumeroInicial;
    }

    public void setNossoNumeroInicial(String nossoNumeroInicial) {
        this.nossoNumeroInicial = nossoNumeroInicial;
    }

    public Short getPagamentoCnab() {
        return pagamentoCnab;
    }

    public void setPagamentoCnab(Short pagamentoCnab) {
        this.pagamentoCnab = pagamentoCnab;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public SituacaoCobranca getSituacaoCobranca() {
        return situacaoCobranca;
    }

    public void setSituacaoCobranca(SituacaoCobranca situacaoCobranca) {
        this.situacaoCobranca = situacaoCobranca;
    }

    // Under bean rules the property name is VOClass while the field is vOClass. Persistence does
    // not go through this pair, since mapping is by field.
    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public String getVariacaoCarteira() {
        return variacaoCarteira;
    }

    public void setVariacaoCarteira(String variacaoCarteira) {
        this.variacaoCarteira = variacaoCarteira;
    }

    public Double getVrLimite() {
        return vrLimite;
    }

    public void setVrLimite(Double vrLimite) {
        this.vrLimite = vrLimite;
    }

    // An unsaved carteira with a null identificador equals nothing but itself. Saved ones compare
    // by key alone, so a detached copy and a managed instance of the same row are equal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarteiraCobranca) || identificador == null) {
            return false;
        }
        return identificador.equals(((CarteiraCobranca) obj).getIdentificador());
    }

    // Consistent with equals: equal keys give equal hashes, and a null key hashes to 0.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Returns nome directly, so the result is null when nome is unset. For a name "Carteira A" the
    // result is exactly that string.
    @Override
    public String toString() {
        return nome;
    }
}
