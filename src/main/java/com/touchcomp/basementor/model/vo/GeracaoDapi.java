/*
 * JPA entity for the GERACAO_DAPI table. It holds a company, a date range (dataInicial to
 * dataFinal), closing and payment dates, a DapiRegimeRecolhimento reference, two Double balances
 * and many Short-coded settings. It also owns DapiRessarcimentoST child rows. The class has no
 * logic beyond accessors: callers fill the fields, and persisting or merging it cascades to the
 * children. Identity is the sequence-generated id, and a version timestamp rejects stale
 * concurrent updates.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "GERACAO_DAPI")
public class GeracaoDapi implements InterfaceVO, Serializable {

    /**
     * One sequence value is fetched per insert (allocationSize 1). The id stays null until the
     * entity is persisted, which matters for equals and hashCode below.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GERACAO_DAPI")
    @SequenceGenerator(name = "GEN_GERACAO_DAPI", sequenceName = "GEN_GERACAO_DAPI", allocationSize = 1)
    @Column(name = "ID_GERACAO_DAPI")
    private Long identificador;

    private Short arquivoRetificacao;

    private Short dapiMovimento;

    /**
     * The version timestamp is maintained by JPA on update. A save based on an outdated copy is
     * rejected rather than applied over newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time, while the DATE fields below keep only the day. A value
     * set at 14:30 on a day comes back from a DATE column as midnight of that day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * dataFechamentoBalanco, dataFinal, dataInicial and dataPagamento are all DATE-only. The class
     * never checks that dataInicial is not after dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFechamentoBalanco;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    private Short declaracaoBaixaEmpresa;

    private Short declaracaoMotivoAlteracao;

    /**
     * The Empresa is loaded lazily on first access and needs an open persistence context; only its
     * id is written to ID_EMPRESA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short linhaAjusteCredito;

    private Short linhaAjusteDebito;

    private Short linhaOutrosCreditos;

    private Short movimentoCafe;

    private Short optanteFundese;

    private Short outrosCreditosLinha71;

    private Short outrosDebitosLinha74;

    private Short regimeEspecialFiscalizacao;

    /**
     * A lazy reference with no cascade: the DapiRegimeRecolhimento must already be persisted,
     * because this entity stores only its id.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REGIME_RECOLHIMENTO")
    private DapiRegimeRecolhimento regimeRecolhimento;

    /**
     * mappedBy means each DapiRessarcimentoST's geracaoDapi field owns the foreign key. A child
     * added here must also point back to this entity, or its link column is saved empty.
     * CascadeType.ALL carries persist, merge and remove to the children. orphanRemoval deletes a
     * child row once it is taken out of this list.
     */
    @OneToMany(mappedBy = "geracaoDapi", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DapiRessarcimentoST> ressarcimentoST = new ArrayList<>();

    /**
     * These are boxed Doubles that may be null. Unboxing a null value to double throws
     * NullPointerException.
     */
    private Double saldoIncentivoCultura;

    private Double saldoIncentivoEsporte;

    /**
     * The explicit column name is shorter than the field name. Renaming the field leaves the
     * column unchanged only while this annotation stays.
     */
    @Column(name = "SOMAR_ICMS_RECOL_SUB_APURACAO")
    private Short somarIcmsRecolherSubApuracao;

    private Short termoAceite;

    private Short tipoArquivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getArquivoRetificacao() {
        return arquivoRetificacao;
    }

    public void setArquivoRetificacao(Short arquivoRetificacao) {
        this.arquivoRetificacao = arquivoRetificacao;
    }

    public Short getDapiMovimento() {
        return dapiMovimento;
    }

    public void setDapiMovimento(Short dapiMovimento) {
        this.dapiMovimento = dapiMovimento;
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

    public Date getDataFechamentoBalanco() {
        return dataFechamentoBalanco;
    }

    public void setDataFechamentoBalanco(Date dataFechamentoBalanco) {
        this.dataFechamentoBalanco = dataFechamentoBalanco;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Short getDeclaracaoBaixaEmpresa() {
        return declaracaoBaixaEmpresa;
    }

    public void setDeclaracaoBaixaEmpresa(Short declaracaoBaixaEmpresa) {
        this.declaracaoBaixaEmpresa = declaracaoBaixaEmpresa;
    }

    public Short getDeclaracaoMotivoAlteracao() {
        return declaracaoMotivoAlteracao;
    }

    public void setDeclaracaoMotivoAlteracao(Short declaracaoMotivoAlteracao) {
        this.declaracaoMotivoAlteracao = declaracaoMotivoAlteracao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getLinhaAjusteCredito() {
        return linhaAjusteCredito;
    }

    public void setLinhaAjusteCredito(Short linhaAjusteCredito) {
        this.linhaAjusteCredito = linhaAjusteCredito;
    }

    public Short getLinhaAjusteDebito() {
        return linhaAjusteDebito;
    }

    public void setLinhaAjusteDebito(Short linhaAjusteDebito) {
        this.linhaAjusteDebito = linhaAjusteDebito;
    }

    public Short getLinhaOutrosCreditos() {
        return linhaOutrosCreditos;
    }

    public void setLinhaOutrosCreditos(Short linhaOutrosCreditos) {
        this.linhaOutrosCreditos = linhaOutrosCreditos;
    }

    public Short getMovimentoCafe() {
        return movimentoCafe;
    }

    public void setMovimentoCafe(Short movimentoCafe) {
        this.movimentoCafe = movimentoCafe;
    }

    public Short getOptanteFundese() {
        return optanteFundese;
    }

    public void setOptanteFundese(Short optanteFundese) {
        this.optanteFundese = optanteFundese;
    }

    public Short getOutrosCreditosLinha71() {
        return outrosCreditosLinha71;
    }

    public void setOutrosCreditosLinha71(Short outrosCreditosLinha71) {
        this.outrosCreditosLinha71 = outrosCreditosLinha71;
    }

    public Short getOutrosDebitosLinha74() {
        return outrosDebitosLinha74;
    }

    public void setOutrosDebitosLinha74(Short outrosDebitosLinha74) {
        this.outrosDebitosLinha74 = outrosDebitosLinha74;
    }

    public Short getRegimeEspecialFiscalizacao() {
        return regimeEspecialFiscalizacao;
    }

    public void setRegimeEspecialFiscalizacao(Short regimeEspecialFiscalizacao) {
        this.regimeEspecialFiscalizacao = regimeEspecialFiscalizacao;
    }

    public DapiRegimeRecolhimento getRegimeRecolhimento() {
        return regimeRecolhimento;
    }

    public void setRegimeRecolhimento(DapiRegimeRecolhimento regimeRecolhimento) {
        this.regimeRecolhimento = regimeRecolhimento;
    }

    /**
     * Returns the live list held by the entity, so additions and removals made through it are what
     * cascade and orphan removal act on at flush.
     */
    public List<DapiRessarcimentoST> getRessarcimentoST() {
        return ressarcimentoST;
    }

    /**
     * Swaps the whole list reference. Children in the old list are no longer reachable from this
     * entity afterwards.
     */
    public void setRessarcimentoST(List<DapiRessarcimentoST> ressarcimentoST) {
        this.ressarcimentoST = ressarcimentoST;
    }

    public Double getSaldoIncentivoCultura() {
        return saldoIncentivoCultura;
    }

    public void setSaldoIncentivoCultura(Double saldoIncentivoCultura) {
        this.saldoIncentivoCultura = saldoIncentivoCultura;
    }

    public Double getSaldoIncentivoEsporte() {
        return saldoIncentivoEsporte;
    }

    public void setSaldoIncentivoEsporte(Double saldoIncentivoEsporte) {
        this.saldoIncentivoEsporte = saldoIncentivoEsporte;
    }

    public Short getSomarIcmsRecolherSubApuracao() {
        return somarIcmsRecolherSubApuracao;
    }

    public void setSomarIcmsRecolherSubApuracao(Short somarIcmsRecolherSubApuracao) {
        this.somarIcmsRecolherSubApuracao = somarIcmsRecolherSubApuracao;
    }

    public Short getTermoAceite() {
        return termoAceite;
    }

    public void setTermoAceite(Short termoAceite) {
        this.termoAceite = termoAceite;
    }

    public Short getTipoArquivo() {
        return tipoArquivo;
    }

    public void setTipoArquivo(Short tipoArquivo) {
        this.tipoArquivo = tipoArquivo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved instances are equal only when they are the same object. instanceof also
        // admits subclasses such as lazy-loading proxies, whose id is read through the getter.
        if (!(obj instanceof GeracaoDapi) || identificador == null) {
            return false;
        }
        return identificador.equals(((GeracaoDapi) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, giving 0 while it is null. The value changes when the id is
        // assigned on persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for an unsaved instance instead of throwing.
        return String.valueOf(identificador);
    }
}
