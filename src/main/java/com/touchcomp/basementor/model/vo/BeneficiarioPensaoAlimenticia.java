/*
 * Keeps one beneficiary per row of table BENEF_PENSAO_ALIMENTICIA, tied to a Colaborador. A row
 * holds personal data and bank details: an InstituicaoValores plus agency, account and operation
 * text. It also holds a percentage and a fixed amount alongside a TipoPagamentoPensao. Nothing in
 * this class picks which of the two amounts applies or validates any field; it only stores and
 * returns them. Equality and hashing follow the id, and toString gives the name.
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
@Table(name = "BENEF_PENSAO_ALIMENTICIA")
public class BeneficiarioPensaoAlimenticia implements InterfaceVO, Serializable {

    /**
     * Ids from sequence GEN_BENEF_PENSAO_ALIMENTICIA, fetched one per insert; null until
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BENEF_PENSAO_ALIMENTICIA")
    @SequenceGenerator(name = "GEN_BENEF_PENSAO_ALIMENTICIA", sequenceName = "GEN_BENEF_PENSAO_ALIMENTICIA", allocationSize = 1)
    @Column(name = "ID_BENEF_PENSAO_ALIMENTICIA")
    private Long identificador;

    /**
     * Agency, account and operation are free text of up to 100 characters each, so leading zeros
     * are kept as entered.
     */
    @Column(length = 100)
    private String agencia;

    /**
     * Short value; its accepted values are not enforced here.
     */
    private Short ativo;

    /**
     * Lazy link to an InstituicaoValores, stored in ID_BANCO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BANCO")
    private InstituicaoValores banco;

    @Column(length = 100)
    private String conta;

    /**
     * Kept as text of up to 100 characters; no format or check digit is validated in this class.
     */
    @Column(length = 100)
    private String cpf;

    /**
     * TIMESTAMP keeps both date and time, unlike dataNascimento, which is stored as a date only.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataNascimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DEPENDENCIA_PENSAO")
    private RelacaoDependenciaPensao dependenciaPensao;

    @Column(length = 250)
    private String nome;

    @Column(length = 100)
    private String operacao;

    /**
     * percentualPensao and valorFixoPensao are independent nullable Doubles. A value such as 30.0
     * is stored exactly as given, with no scaling to a fraction here.
     */
    private Double percentualPensao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PAGAMENTO_PENSAO")
    private TipoPagamentoPensao tipoPagamentoPensao;

    private Double valorFixoPensao;

    /**
     * Lazy link in ID_COLABORADOR; several beneficiaries may point to the same Colaborador.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public InstituicaoValores getBanco() {
        return banco;
    }

    public void setBanco(InstituicaoValores banco) {
        this.banco = banco;
    }

    public String getConta() {
        return conta;
    }

    public void setConta(String conta) {
        this.conta = conta;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public RelacaoDependenciaPensao getDependenciaPensao() {
        return dependenciaPensao;
    }

    public void setDependenciaPensao(RelacaoDependenciaPensao dependenciaPensao) {
        this.dependenciaPensao = dependenciaPensao;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getOperacao() {
        return operacao;
    }

    public void setOperacao(String operacao) {
        this.operacao = operacao;
    }

    public Double getPercentualPensao() {
        return percentualPensao;
    }

    public void setPercentualPensao(Double percentualPensao) {
        this.percentualPensao = percentualPensao;
    }

    public TipoPagamentoPensao getTipoPagamentoPensao() {
        return tipoPagamentoPensao;
    }

    public void setTipoPagamentoPensao(TipoPagamentoPensao tipoPagamentoPensao) {
        this.tipoPagamentoPensao = tipoPagamentoPensao;
    }

    public Double getValorFixoPensao() {
        return valorFixoPensao;
    }

    public void setValorFixoPensao(Double valorFixoPensao) {
        this.valorFixoPensao = valorFixoPensao;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * Equal for the same reference or a matching non-null id. Two beneficiaries with the same cpf
     * but different ids are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BeneficiarioPensaoAlimenticia) || identificador == null) {
            return false;
        }
        return identificador.equals(((BeneficiarioPensaoAlimenticia) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return nome;
    }
}
