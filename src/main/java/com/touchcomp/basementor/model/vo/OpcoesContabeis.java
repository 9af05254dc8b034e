/*
 * Maps table OPCOES_CONTABEIS with one row per Empresa, as the unique constraint on ID_EMPRESA
 * declares. Each row carries Short settings, PlanoConta and PlanoContaGerencial references, two
 * cascading one-to-one children and a list of OpcoesContabeisDifal rows. Saving, merging or
 * removing this entity carries through to the one-to-one children and to every element of the
 * list, and an element taken out of the list is deleted at flush. Identity rests on the sequence
 * id, and the @Version timestamp guards against overwriting a concurrent change.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * Accounting options of a company.
 */
@Entity
@Table(name = "OPCOES_CONTABEIS", uniqueConstraints = @UniqueConstraint(name = "UNQ1_OPCOES_CONTABEIS", columnNames = {"ID_EMPRESA"}))
public class OpcoesContabeis implements InterfaceVO, Serializable {

    // With allocationSize 1, every insert fetches one value from GEN_OPCOES_CONTABEIS. The id
    // stays null on a new instance until the provider assigns it, which the equals and hashCode
    // below depend on.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_CONTABEIS")
    @SequenceGenerator(name = "GEN_OPCOES_CONTABEIS", sequenceName = "GEN_OPCOES_CONTABEIS", allocationSize = 1)
    @Column(name = "ID_OPCOES_CONTABEIS")
    private Long identificador;

    // ID_EMPRESA is the column under the unique constraint, so when the schema carries that
    // constraint the database rejects a second row for the same Empresa. The lazy fetch loads the
    // Empresa on first access.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // Without @Column, these fields get columns named after the field by the provider's naming
    // rules. Each is a boxed Short that is null until set, and unboxing null throws
    // NullPointerException.
    private Short alterarCentroResultadoLanc;

    // The explicit name is shorter than the field name, so native SQL must use
    // BLOQ_INT_DATA_BAIXA_MENOR_EMISS while JPQL uses bloqIntDataBaixaMenorEmissao. The same split
    // applies to each @Column below.
    @Column(name = "BLOQ_INT_DATA_BAIXA_MENOR_EMISS")
    private Short bloqIntDataBaixaMenorEmissao;

    @Column(name = "BLOQ_INT_DATA_BAIX_MENO_ENT_EMI")
    private Short bloqIntDataBaixaMenorEntEmi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_PRESCRICAO_CHEQUE")
    private PlanoConta contaPrescricaoCheque;

    private Short contabilizarBorderosCheque;

    // The provider sets and compares this on every update. An update whose timestamp no longer
    // matches the stored row fails with OptimisticLockException instead of overwriting the newer
    // data.
    @Version
    private Timestamp dataAtualizacao;

    // TemporalType.TIMESTAMP keeps both the date and the time of day. Nothing in this class fills
    // it, so whoever creates the row sets it.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(name = "GERA_ENCE_CONTA_POR_CENTR_RESUL")
    private Short gerarEncerramentoContabilPorCentroResultado;

    private Short integrarLancamentoCtb;

    @Column(name = "NAO_AGRUPAR_LANCA_BAIXA_TITULO")
    private Short naoAgruparLancamentoBaixaTitulo;

    @Column(name = "NAO_CONTA_BORDEROS_INTERNOS")
    private Short naoContabilizarBorderosInternos;

    private Short naoContabilizarTransferecias;

    @Column(name = "NFCE_CONTA_CONTROLE_CAIXAS")
    private Short nfceContabilizarControleCaixas;

    @Column(name = "NFCE_CONTA_POR_CAT_PESSOA")
    private Short nfceContabilizarPorCatPessoa;

    // The foreign key ID_OPCOES_CONTA_COM_PROD_REQ lives in this table. OpcoesContabeisComProdReq
    // keeps its own ID_OPCOES_CONTABEIS column pointing back, which this mapping does not fill, so
    // both references are set separately.
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_OPCOES_CONTA_COM_PROD_REQ")
    private OpcoesContabeisComProdReq opcoesContabeisComProdReq;

    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_OPCOE_CONTA_GER_CONTA_PESSOA")
    private OpcoesContabeisGerContaPessoa opcoesContabeisGerContaPessoa;

    // Typed as OpcoesContabeisComProdReq, this holds a second row of that table through its own
    // column ID_OPCOES_CONTABEIS_IMP_RETIDOS. With CascadeType.ALL it is saved and removed
    // together with this entity, like the field above.
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_OPCOES_CONTABEIS_IMP_RETIDOS")
    private com.touchcomp.basementor.model.vo.OpcoesContabeisComProdReq opcoesContabeisImpRetidos;

    @Column(name = "PARAM_CTB_NOTA_FILTRAR_CATEG")
    private Short paramCtbNotaFiltrarCategoria;

    private Short paramCtbNotaFiltrarEmp;

    // This refers to PlanoContaGerencial rather than PlanoConta, the type used by the other
    // account fields.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CHEQUE_TERCE_GERENCIAL")
    private PlanoContaGerencial planoChequeTerceirosGerencial;

    @Column(name = "TIPO_CONTA_AP_COOPERADOS")
    private Short tipoContabilizacaoApCooperados;

    @Column(name = "USA_CON_DE_ULT_BOR_PAR_TIT_DE_C")
    private Short usarContaDeUltimoBorderoParaTitulosDeChequesDevolvidos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DESPESA_SERVICO")
    private PlanoConta planoContaDespesaServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_RECEITA_SERVICO")
    private PlanoConta planoContaReceitaServico;

    // mappedBy makes OpcoesContabeisDifal.opcoesContabeis the owner of the foreign key, so each
    // element must have that field set to this instance or its link column is not written.
    // orphanRemoval deletes an element removed from the list. The list starts empty, so a new
    // instance never returns null here.
    @OneToMany(mappedBy = "opcoesContabeis", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OpcoesContabeisDifal> opcoesContabeisDifal = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getAlterarCentroResultadoLanc() {
        return alterarCentroResultadoLanc;
    }

    public void setAlterarCentroResultadoLanc(Short alterarCentroResultadoLanc) {
        this.alterarCentroResultadoLanc = alterarCentroResultadoLanc;
    }

    public Short getBloqIntDataBaixaMenorEmissao() {
        return bloqIntDataBaixaMenorEmissao;
    }

    public void setBloqIntDataBaixaMenorEmissao(Short bloqIntDataBaixaMenorEmissao) {
        this.bloqIntDataBaixaMenorEmissao = bloqIntDataBaixaMenorEmissao;
    }

    public Short getBloqIntDataBaixaMenorEntEmi() {
        return bloqIntDataBaixaMenorEntEmi;
    }

    public void setBloqIntDataBaixaMenorEntEmi(Short bloqIntDataBaixaMenorEntEmi) {
        this.bloqIntDataBaixaMenorEntEmi = bloqIntDataBaixaMenorEntEmi;
    }

    public PlanoConta getContaPrescricaoCheque() {
        return contaPrescricaoCheque;
    }

    public void setContaPrescricaoCheque(PlanoConta contaPrescricaoCheque) {
        this.contaPrescricaoCheque = contaPrescricaoCheque;
    }

    public Short getContabilizarBorderosCheque() {
        return contabilizarBorderosCheque;
    }

    public void setContabilizarBorderosCheque(Short contabilizarBorderosCheque) {
        this.contabilizarBorderosCheque = contabilizarBorderosCheque;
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

    public Short getGerarEncerramentoContabilPorCentroResultado() {
        return gerarEncerramentoContabilPorCentroResultado;
    }

    public void setGerarEncerramentoContabilPorCentroResultado(Short gerarEncerramentoContabilPorCentroResultado) {
        this.gerarEncerramentoContabilPorCentroResultado = gerarEncerramentoContabilPorCentroResultado;
    }

    public Short getIntegrarLancamentoCtb() {
        return integrarLancamentoCtb;
    }

    public void setIntegrarLancamentoCtb(Short integrarLancamentoCtb) {
        this.integrarLancamentoCtb = integrarLancamentoCtb;
    }

    public Short getNaoAgruparLancamentoBaixaTitulo() {
        return naoAgruparLancamentoBaixaTitulo;
    }

    public void setNaoAgruparLancamentoBaixaTitulo(Short naoAgruparLancamentoBaixaTitulo) {
        this.naoAgruparLancamentoBaixaTitulo = naoAgruparLancamentoBaixaTitulo;
    }

    public Short getNaoContabilizarBorderosInternos() {
        return naoContabilizarBorderosInternos;
    }

    public void setNaoContabilizarBorderosInternos(Short naoContabilizarBorderosInternos) {
        this.naoContabilizarBorderosInternos = naoContabilizarBorderosInternos;
    }

    public Short getNaoContabilizarTransferecias() {
        return naoContabilizarTransferecias;
    }

    public void setNaoContabilizarTransferecias(Short naoContabilizarTransferecias) {
        this.naoContabilizarTransferecias = naoContabilizarTransferecias;
    }

    public Short getNfceContabilizarControleCaixas() {
        return nfceContabilizarControleCaixas;
    }

    public void setNfceContabilizarControleCaixas(Short nfceContabilizarControleCaixas) {
        this.nfceContabilizarControleCaixas = nfceContabilizarControleCaixas;
    }

    public Short getNfceContabilizarPorCatPessoa() {
        return nfceContabilizarPorCatPessoa;
    }

    public void setNfceContabilizarPorCatPessoa(Short nfceContabilizarPorCatPessoa) {
        this.nfceContabilizarPorCatPessoa = nfceContabilizarPorCatPessoa;
    }

    public OpcoesContabeisComProdReq getOpcoesContabeisComProdReq() {
        return opcoesContabeisComProdReq;
    }

    public void setOpcoesContabeisComProdReq(OpcoesContabeisComProdReq opcoesContabeisComProdReq) {
        this.opcoesContabeisComProdReq = opcoesContabeisComProdReq;
    }

    public OpcoesContabeisGerContaPessoa getOpcoesContabeisGerContaPessoa() {
        return opcoesContabeisGerContaPessoa;
    }

    public void setOpcoesContabeisGerContaPessoa(OpcoesContabeisGerContaPessoa opcoesContabeisGerContaPessoa) {
        this.opcoesContabeisGerContaPessoa = opcoesContabeisGerContaPessoa;
    }

    public com.touchcomp.basementor.model.vo.OpcoesContabeisComProdReq getOpcoesContabeisImpRetidos() {
        return opcoesContabeisImpRetidos;
    }

    public void setOpcoesContabeisImpRetidos(com.touchcomp.basementor.model.vo.OpcoesContabeisComProdReq opcoesContabeisImpRetidos) {
        this.opcoesContabeisImpRetidos = opcoesContabeisImpRetidos;
    }

    public Short getParamCtbNotaFiltrarCategoria() {
        return paramCtbNotaFiltrarCategoria;
    }

    public void setParamCtbNotaFiltrarCategoria(Short paramCtbNotaFiltrarCategoria) {
        this.paramCtbNotaFiltrarCategoria = paramCtbNotaFiltrarCategoria;
    }

    public Short getParamCtbNotaFiltrarEmp() {
        return paramCtbNotaFiltrarEmp;
    }

    public void setParamCtbNotaFiltrarEmp(Short paramCtbNotaFiltrarEmp) {
        this.paramCtbNotaFiltrarEmp = paramCtbNotaFiltrarEmp;
    }

    public PlanoContaGerencial getPlanoChequeTerceirosGerencial() {
        return planoChequeTerceirosGerencial;
    }

    public void setPlanoChequeTerceirosGerencial(PlanoContaGerencial planoChequeTerceirosGerencial) {
        this.planoChequeTerceirosGerencial = planoChequeTerceirosGerencial;
    }

    public Short getTipoContabilizacaoApCooperados() {
        return tipoContabilizacaoApCooperados;
    }

    public void setTipoContabilizacaoApCooperados(Short tipoContabilizacaoApCooperados) {
        this.tipoContabilizacaoApCooperados = tipoContabilizacaoApCooperados;
    }

    public Short getUsarContaDeUltimoBorderoParaTitulosDeChequesDevolvidos() {
        return usarContaDeUltimoBorderoParaTitulosDeChequesDevolvidos;
    }

    public void setUsarContaDeUltimoBorderoParaTitulosDeChequesDevolvidos(Short usarContaDeUltimoBorderoParaTitulosDeChequesDevolvidos) {
        this.usarContaDeUltimoBorderoParaTitulosDeChequesDevolvidos = usarContaDeUltimoBorderoParaTitulosDeChequesDevolvidos;
    }

    public PlanoConta getPlanoContaDespesaServico() {
        return planoContaDespesaServico;
    }

    public void setPlanoContaDespesaServico(PlanoConta planoContaDespesaServico) {
        this.planoContaDespesaServico = planoContaDespesaServico;
    }

    public PlanoConta getPlanoContaReceitaServico() {
        return planoContaReceitaServico;
    }

    public void setPlanoContaReceitaServico(PlanoConta planoContaReceitaServico) {
        this.planoContaReceitaServico = planoContaReceitaServico;
    }

    // Returns the live list, not a copy. Adding to or removing from it changes what is cascaded
    // and, for removals, what is deleted at flush.
    public List<OpcoesContabeisDifal> getOpcoesContabeisDifal() {
        return opcoesContabeisDifal;
    }

    // Replaces the list reference outright, so elements of the old list are no longer reachable
    // from this entity. Each new element still needs its own opcoesContabeis set.
    public void setOpcoesContabeisDifal(List<OpcoesContabeisDifal> opcoesContabeisDifal) {
        this.opcoesContabeisDifal = opcoesContabeisDifal;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The null-id test makes two unsaved instances unequal even if every other field matches.
        // With ids 7 and 7 the comparison below returns true, because Long.equals compares values
        // rather than references.
        if (!(obj instanceof OpcoesContabeis) || identificador == null) {
            return false;
        }
        // Reads the other object's id through getIdentificador, which lets a lazy-loading subclass
        // proxy, accepted by the instanceof test above, supply its id.
        return identificador.equals(((OpcoesContabeis) obj).getIdentificador());
    }

    // Objects.hashCode returns 0 for a null id and the Long's hash otherwise, so the hash of a new
    // instance changes when the id is assigned at insert. Hashed collections keep it findable only
    // if it is added after that.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }
}
