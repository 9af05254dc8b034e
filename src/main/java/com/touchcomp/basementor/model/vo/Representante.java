/*
 * Maps a REPRESENTANTE row: an active flag, three commission values, a general commission
 * percentage, an Integer percIrrf, a registration timestamp, and lazy links to a Pessoa, a
 * PlanoConta and a supervising Representante. Keys come from the GEN_REPRESENTANTE sequence, and
 * equality, hashing and the string form all depend on that key alone.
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
@Table(name = "REPRESENTANTE")
public class Representante implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 means one sequence fetch per insert. The id stays null until the entity
     * is persisted, and equals, hashCode and toString all read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REPRESENTANTE")
    @SequenceGenerator(name = "GEN_REPRESENTANTE", sequenceName = "GEN_REPRESENTANTE", allocationSize = 1)
    @Column(name = "ID_REPRESENTANTE")
    private Long identificador;

    private Short ativo;

    private Double comissaoFaturamento;

    private Double comissaoPagamento;

    private Double comissaoVencimento;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike the DATE columns used for day-only
     * values.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Integer percIrrf;

    private Double percentualComissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    /**
     * Self-reference through ID_SUPERVISOR: the supervisor is another row of this same table, so
     * supervisors can form chains. Walking up a chain loads each level on first access because
     * every link is requested lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUPERVISOR")
    private Representante supervisor;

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

    public Double getComissaoFaturamento() {
        return comissaoFaturamento;
    }

    public void setComissaoFaturamento(Double comissaoFaturamento) {
        this.comissaoFaturamento = comissaoFaturamento;
    }

    public Double getComissaoPagamento() {
        return comissaoPagamento;
    }

    public void setComissaoPagamento(Double comissaoPagamento) {
        this.comissaoPagamento = comissaoPagamento;
    }

    public Double getComissaoVencimento() {
        return comissaoVencimento;
    }

    public void setComissaoVencimento(Double comissaoVencimento) {
        this.comissaoVencimento = comissaoVencimento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Integer getPercIrrf() {
        return percIrrf;
    }

    public void setPercIrrf(Integer percIrrf) {
        this.percIrrf = percIrrf;
    }

    public Double getPercentualComissao() {
        return percentualComissao;
    }

    public void setPercentualComissao(Double percentualComissao) {
        this.percentualComissao = percentualComissao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Representante getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(Representante supervisor) {
        this.supervisor = supervisor;
    }

    /**
     * Two saved representatives are equal when their keys match, for example 12 and 12. An unsaved
     * one, whose key is null, equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Representante) || identificador == null) {
            return false;
        }
        return identificador.equals(((Representante) obj).getIdentificador());
    }

    /**
     * Objects.hashCode returns 0 for a null key, so all unsaved instances share hash 0 until
     * persisting assigns their ids.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Renders the key. An unsaved instance gives the text "null" because String.valueOf receives a
     * null Long.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
