/*
 * JPA entity for the COMUNICAO_ACIDENTE_TRABALHO table. It holds lazy many-to-one references to a
 * Colaborador, an Empresa and six Esoc-prefixed entities, plus one owned Endereco, two timestamps,
 * a Double hours value, a free-text string and several Short codes. Only the Endereco cascades: it
 * is written and deleted together with this record, while every other link must point to rows
 * saved elsewhere. The provider assigns the id from a sequence on insert and uses the version
 * timestamp to reject stale updates. Equality, hashing and toString use only the id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "COMUNICAO_ACIDENTE_TRABALHO")
public class ComunicaoAcidenteTrabalho implements InterfaceVO, Serializable {

    /**
     * The id is drawn from sequence GEN_COMUNICAO_ACIDENTE_TRABALHO, one value per insert, and
     * remains null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COMUNICAO_ACIDENTE_TRABALHO")
    @SequenceGenerator(name = "GEN_COMUNICAO_ACIDENTE_TRABALHO", sequenceName = "GEN_COMUNICAO_ACIDENTE_TRABALHO", allocationSize = 1)
    @Column(name = "ID_COMUNICAO_ACIDENTE_TRABALHO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AGENTE_CAUSADOR")
    private EsocAgenteCausadorCAT agenteCausador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AGENTE_CAUSADOR_SIT_GERADORA")
    private EsocAgenteCausadorSitGeradoraCAT agenteCausadorSitGeradora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    private Short comunicaoAutoridadePolicial;

    /**
     * Version column: the provider updates it on each write and refuses an update whose loaded
     * timestamp no longer matches the stored one.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP mapping keeps both date and time of day, unlike the DATE-mapped fields of the
     * other entities here; dataHoraAcidente is mapped the same way.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraAcidente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * One-to-one with cascade ALL through column ID_ENDERECO_ACIDENTE. A new Endereco set here is
     * inserted together with this record without a separate save, and deleting this record deletes
     * that Endereco too.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_ENDERECO_ACIDENTE")
    private Endereco enderecoAcidente;

    /**
     * The length of 100 sets the column size; this class does not check the string before saving.
     */
    @Column(length = 100)
    private String especificacaoEndereco;

    /**
     * Stored as given in a floating-point column; nothing here limits its range or sign.
     */
    private Double hsTrabAntesAcidente;

    private Short iniciativaEmissaoCAT;

    private Short ladoAtingido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCAL_ACIDENTE")
    private EsocLocalAcidente localAcidente;

    private Short obito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARTE_ATINGIDA")
    private EsocParteAtingidaCAT parteAtingida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_GERADORA")
    private EsocSituacaoGeradoraAcidente situacaoGeradora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ACIDENTE")
    private EsocTipoAcidenteTrabalho tipoAcidente;

    /**
     * tipoCat and the other Short codes (obito, ladoAtingido, iniciativaEmissaoCAT,
     * comunicaoAutoridadePolicial) are stored as callers set them, and nothing in this class
     * restricts them to a set of values.
     */
    private Short tipoCat;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EsocAgenteCausadorCAT getAgenteCausador() {
        return agenteCausador;
    }

    public void setAgenteCausador(EsocAgenteCausadorCAT agenteCausador) {
        this.agenteCausador = agenteCausador;
    }

    public EsocAgenteCausadorSitGeradoraCAT getAgenteCausadorSitGeradora() {
        return agenteCausadorSitGeradora;
    }

    public void setAgenteCausadorSitGeradora(EsocAgenteCausadorSitGeradoraCAT agenteCausadorSitGeradora) {
        this.agenteCausadorSitGeradora = agenteCausadorSitGeradora;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Short getComunicaoAutoridadePolicial() {
        return comunicaoAutoridadePolicial;
    }

    public void setComunicaoAutoridadePolicial(Short comunicaoAutoridadePolicial) {
        this.comunicaoAutoridadePolicial = comunicaoAutoridadePolicial;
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

    public Date getDataHoraAcidente() {
        return dataHoraAcidente;
    }

    public void setDataHoraAcidente(Date dataHoraAcidente) {
        this.dataHoraAcidente = dataHoraAcidente;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Endereco getEnderecoAcidente() {
        return enderecoAcidente;
    }

    public void setEnderecoAcidente(Endereco enderecoAcidente) {
        this.enderecoAcidente = enderecoAcidente;
    }

    public String getEspecificacaoEndereco() {
        return especificacaoEndereco;
    }

    public void setEspecificacaoEndereco(String especificacaoEndereco) {
        this.especificacaoEndereco = especificacaoEndereco;
    }

    public Double getHsTrabAntesAcidente() {
        return hsTrabAntesAcidente;
    }

    public void setHsTrabAntesAcidente(Double hsTrabAntesAcidente) {
        this.hsTrabAntesAcidente = hsTrabAntesAcidente;
    }

    public Short getIniciativaEmissaoCAT() {
        return iniciativaEmissaoCAT;
    }

    public void setIniciativaEmissaoCAT(Short iniciativaEmissaoCAT) {
        this.iniciativaEmissaoCAT = iniciativaEmissaoCAT;
    }

    public Short getLadoAtingido() {
        return ladoAtingido;
    }

    public void setLadoAtingido(Short ladoAtingido) {
        this.ladoAtingido = ladoAtingido;
    }

    public EsocLocalAcidente getLocalAcidente() {
        return localAcidente;
    }

    public void setLocalAcidente(EsocLocalAcidente localAcidente) {
        this.localAcidente = localAcidente;
    }

    public Short getObito() {
        return obito;
    }

    public void setObito(Short obito) {
        this.obito = obito;
    }

    public EsocParteAtingidaCAT getParteAtingida() {
        return parteAtingida;
    }

    public void setParteAtingida(EsocParteAtingidaCAT parteAtingida) {
        this.parteAtingida = parteAtingida;
    }

    public EsocSituacaoGeradoraAcidente getSituacaoGeradora() {
        return situacaoGeradora;
    }

    public void setSituacaoGeradora(EsocSituacaoGeradoraAcidente situacaoGeradora) {
        this.situacaoGeradora = situacaoGeradora;
    }

    public EsocTipoAcidenteTrabalho getTipoAcidente() {
        return tipoAcidente;
    }

    public void setTipoAcidente(EsocTipoAcidenteTrabalho tipoAcidente) {
        this.tipoAcidente = tipoAcidente;
    }

    public Short getTipoCat() {
        return tipoCat;
    }

    public void setTipoCat(Short tipoCat) {
        this.tipoCat = tipoCat;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Lazy proxies pass instanceof because they are subclasses, and the other id is read
        // through its getter. A null id on this side makes every non-identical comparison false.
        if (!(obj instanceof ComunicaoAcidenteTrabalho) || identificador == null) {
            return false;
        }
        return identificador.equals(((ComunicaoAcidenteTrabalho) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while unsaved and the id's hash afterwards, so the hash changes at first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved record, since String.valueOf accepts a null id.
        return String.valueOf(identificador);
    }
}
