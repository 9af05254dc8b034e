/*
 * Maps LANCAMENTO_FLUXO_CAIXA to a JPA entity that links a PlanoContaGerencial and an Empresa to a
 * value, a description, an observation, a due-date range, a base day and several Short codes.
 * dataAtualizacao is the version attribute, so concurrent edits are guarded by optimistic locking.
 * Equality and hashing use the sequence id, while toString returns the description.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "LANCAMENTO_FLUXO_CAIXA")
public class LancamentoFluxoCaixa implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one sequence value per persisted row; null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCAMENTO_FLUXO_CAIXA")
    @SequenceGenerator(name = "GEN_LANCAMENTO_FLUXO_CAIXA", sequenceName = "GEN_LANCAMENTO_FLUXO_CAIXA", allocationSize = 1)
    @Column(name = "ID_LANCAMENTO_FLUXO_CAIXA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_GERENCIAL")
    private PlanoContaGerencial contaGerencial;

    /**
     * Version attribute: the provider sets it on insert and changes it on every update. It also
     * checks it in the update, so writing from a stale copy raises an optimistic lock exception
     * instead of overwriting newer data. Setting it by hand changes the value that check compares
     * against.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the day of each of these dates, unlike dataCadastro above, which keeps the
     * time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Nothing in this class orders dataVencimentoInicial against dataVencimentoFinal or ties them
     * to diaBaseVencimento.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimentoFinal;

    @Temporal(TemporalType.DATE)
    private Date dataVencimentoInicial;

    /**
     * The column holds at most 250 characters.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * Integer wrapper, may be null, and has no range check here.
     */
    private Integer diaBaseVencimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Lob
    private String observacao;

    /**
     * The meaning of pagRec, provisao and tipoDataVencimento values is not checked or interpreted
     * in this class.
     */
    private Short pagRec;

    private Short provisao;

    private Short tipoDataVencimento;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataVencimentoFinal() {
        return dataVencimentoFinal;
    }

    public void setDataVencimentoFinal(Date dataVencimentoFinal) {
        this.dataVencimentoFinal = dataVencimentoFinal;
    }

    public Date getDataVencimentoInicial() {
        return dataVencimentoInicial;
    }

    public void setDataVencimentoInicial(Date dataVencimentoInicial) {
        this.dataVencimentoInicial = dataVencimentoInicial;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getDiaBaseVencimento() {
        return diaBaseVencimento;
    }

    public void setDiaBaseVencimento(Integer diaBaseVencimento) {
        this.diaBaseVencimento = diaBaseVencimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public Short getProvisao() {
        return provisao;
    }

    public void setProvisao(Short provisao) {
        this.provisao = provisao;
    }

    public Short getTipoDataVencimento() {
        return tipoDataVencimento;
    }

    public void setTipoDataVencimento(Short tipoDataVencimento) {
        this.tipoDataVencimento = tipoDataVencimento;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * Equal only for the same reference, or for an instance of this type (proxies included) with
     * the same non-null id. For example, ids 12 and 12 are equal, while null and null are not.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LancamentoFluxoCaixa) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentoFluxoCaixa) obj).getIdentificador());
    }

    /**
     * 0 while unsaved; it changes once the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao, not the id. So two distinct entries with the same description print
     * alike, and an entry without a description returns null.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
