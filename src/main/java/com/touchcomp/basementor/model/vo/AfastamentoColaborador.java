/*
 * Maps AFASTAMENTO_COLABORADOR as a JPA entity tying a Colaborador to five DATE fields and one
 * TIMESTAMP, a day count, a code string and three Short fields. It also links lazily to
 * AfastamentoRais, AfastamentoSefip, EsocMotivoAfastamento, RetornoSefip and CentroCusto. The
 * provider fills identificador from a sequence on persist. There is no version column, so
 * concurrent updates are not checked against each other. Nothing in the class relates the dates to
 * one another or to qtdadeDiasConcedidos, and equality and hashing use identificador only.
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
@Table(name = "AFASTAMENTO_COLABORADOR")
public class AfastamentoColaborador implements InterfaceVO, Serializable {

    /**
     * One sequence value is taken per insert, and identificador is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AFASTAMENTO_COLABORADOR")
    @SequenceGenerator(name = "GEN_AFASTAMENTO_COLABORADOR", sequenceName = "GEN_AFASTAMENTO_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_AFASTAMENTO_COLABORADOR")
    private Long identificador;

    /**
     * Lazy: the row is read on first access inside an open persistence context; the foreign key is
     * ID_AFASTAMENTO_RAIS in this table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AFASTAMENTO_RAIS")
    private AfastamentoRais afastamentoRais;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AFASTAMENTO_SEFIP")
    private AfastamentoSefip afastamentoSefip;

    /**
     * Free text of up to 100 characters in the generated column; the setter does not enforce that
     * limit.
     */
    @Column(length = 100)
    private String codigoCid;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * The DATE mapping keeps only the calendar day, so any time part of the Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAfastamento;

    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    @Temporal(TemporalType.DATE)
    private Date dataRetorno;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_MOTIVO_AFASTAMENTO")
    private EsocMotivoAfastamento esocMotivoAfastamento;

    /**
     * Stored as set and not computed from the dates: dataInicio and dataRetorno a week apart do
     * not fill it in.
     */
    private Integer qtdadeDiasConcedidos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RETORNO_SEFIP")
    private RetornoSefip retornoSefip;

    /**
     * Nullable Short flags with no range check here; null is distinct from 0.
     */
    private Short atestadoPorCovid;

    private Short atestadoSeguidoAfastamento;

    /**
     * Another lazy link, loaded on first access through ID_CENTRO_CUSTO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * The only TIMESTAMP here, so it keeps the time of day, unlike the DATE fields.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEstabilidade;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    /**
     * Like the other Short fields, this is stored as given, and this class enforces no meaning for
     * it.
     */
    private Short informarDataManual;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AfastamentoRais getAfastamentoRais() {
        return afastamentoRais;
    }

    public void setAfastamentoRais(AfastamentoRais afastamentoRais) {
        this.afastamentoRais = afastamentoRais;
    }

    public AfastamentoSefip getAfastamentoSefip() {
        return afastamentoSefip;
    }

    public void setAfastamentoSefip(AfastamentoSefip afastamentoSefip) {
        this.afastamentoSefip = afastamentoSefip;
    }

    public String getCodigoCid() {
        return codigoCid;
    }

    public void setCodigoCid(String codigoCid) {
        this.codigoCid = codigoCid;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataAfastamento() {
        return dataAfastamento;
    }

    public void setDataAfastamento(Date dataAfastamento) {
        this.dataAfastamento = dataAfastamento;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataRetorno() {
        return dataRetorno;
    }

    public void setDataRetorno(Date dataRetorno) {
        this.dataRetorno = dataRetorno;
    }

    public EsocMotivoAfastamento getEsocMotivoAfastamento() {
        return esocMotivoAfastamento;
    }

    public void setEsocMotivoAfastamento(EsocMotivoAfastamento esocMotivoAfastamento) {
        this.esocMotivoAfastamento = esocMotivoAfastamento;
    }

    public Integer getQtdadeDiasConcedidos() {
        return qtdadeDiasConcedidos;
    }

    public void setQtdadeDiasConcedidos(Integer qtdadeDiasConcedidos) {
        this.qtdadeDiasConcedidos = qtdadeDiasConcedidos;
    }

    public RetornoSefip getRetornoSefip() {
        return retornoSefip;
    }

    public void setRetornoSefip(RetornoSefip retornoSefip) {
        this.retornoSefip = retornoSefip;
    }

    public Short getAtestadoPorCovid() {
        return atestadoPorCovid;
    }

    public void setAtestadoPorCovid(Short atestadoPorCovid) {
        this.atestadoPorCovid = atestadoPorCovid;
    }

    public Short getAtestadoSeguidoAfastamento() {
        return atestadoSeguidoAfastamento;
    }

    public void setAtestadoSeguidoAfastamento(Short atestadoSeguidoAfastamento) {
        this.atestadoSeguidoAfastamento = atestadoSeguidoAfastamento;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEstabilidade() {
        return dataEstabilidade;
    }

    public void setDataEstabilidade(Date dataEstabilidade) {
        this.dataEstabilidade = dataEstabilidade;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Short getInformarDataManual() {
        return informarDataManual;
    }

    public void setInformarDataManual(Short informarDataManual) {
        this.informarDataManual = informarDataManual;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the instance equal only to itself; saved instances compare by id only.
        if (!(obj instanceof AfastamentoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((AfastamentoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, so the hash changes when persist assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" before persist and the id as text after.
        return String.valueOf(identificador);
    }
}
