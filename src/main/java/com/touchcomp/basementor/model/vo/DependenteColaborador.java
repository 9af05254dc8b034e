/*
 * Maps DEPENDENTE_COLABORADOR as a JPA entity for a dependent tied to a Colaborador. It holds
 * nome, cpf, sexo and several dates, plus lazy links to a CondicaoDependencia and an
 * EsocTipoDependente. A @Version timestamp provides optimistic locking, and toString shows the
 * nome. The class checks no field against another; every value reaches its column exactly as set.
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
import javax.persistence.Version;

@Entity
@Table(name = "DEPENDENTE_COLABORADOR")
public class DependenteColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DEPENDENTE_COLABORADOR")
    @SequenceGenerator(name = "GEN_DEPENDENTE_COLABORADOR", sequenceName = "GEN_DEPENDENTE_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_DEPENDENTE_COLABORADOR")
    private Long identificador;

    /**
     * ativo, dependenteInvalido and sexo are boxed Shorts with no value set declared here, so each
     * may be null and its codes come from the callers.
     */
    private Short ativo;

    /**
     * A lazy many-to-one on ID_COLABORADOR; several dependents may point to the same Colaborador.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * The field is named condicaoDependente but typed CondicaoDependencia, and it joins on
     * ID_CONDICAO_DEPENDENTE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICAO_DEPENDENTE")
    private CondicaoDependencia condicaoDependente;

    /**
     * cpf is free text of up to 100 characters in the DDL, and no format is enforced in this
     * class.
     */
    @Column(length = 100)
    private String cpf;

    /**
     * The provider sets this version column on each write and compares it on update, so a stale
     * copy fails to update instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * DATE keeps only the calendar day and drops the time, as do dataFinal, dataInicial and
     * dataNascimento below. dataCadastro instead keeps the time as TIMESTAMP.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBaixa;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    private Date dataNascimento;

    private Short dependenteInvalido;

    @Column(length = 250)
    private String nome;

    private Short sexo;

    /**
     * Links lazily to EsocTipoDependente through ID_TIPO_DEPENDENTE_ESOC, the same column name
     * DependentePlanoSaude uses.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DEPENDENTE_ESOC")
    private EsocTipoDependente tipoDependenteEsoc;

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

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public CondicaoDependencia getCondicaoDependente() {
        return condicaoDependente;
    }

    public void setCondicaoDependente(CondicaoDependencia condicaoDependente) {
        this.condicaoDependente = condicaoDependente;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataBaixa() {
        return dataBaixa;
    }

    public void setDataBaixa(Date dataBaixa) {
        this.dataBaixa = dataBaixa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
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

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public Short getDependenteInvalido() {
        return dependenteInvalido;
    }

    public void setDependenteInvalido(Short dependenteInvalido) {
        this.dependenteInvalido = dependenteInvalido;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Short getSexo() {
        return sexo;
    }

    public void setSexo(Short sexo) {
        this.sexo = sexo;
    }

    public EsocTipoDependente getTipoDependenteEsoc() {
        return tipoDependenteEsoc;
    }

    public void setTipoDependenteEsoc(EsocTipoDependente tipoDependenteEsoc) {
        this.tipoDependenteEsoc = tipoDependenteEsoc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes this false for any other object, so unsaved dependents
        // compare by reference only.
        if (!(obj instanceof DependenteColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((DependenteColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while unsaved and changes to the id's hash once the row is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows nome, which may be null.
        return nome;
    }
}
