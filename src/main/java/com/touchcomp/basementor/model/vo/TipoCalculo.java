/*
 * Maps TIPO_CALCULO rows: a description that must be unique across the whole table, Short options,
 * audit timestamps, two text codes, and lazy links to EsocRubricaIrrf, EsocRubricasFolhaPagamento,
 * EsocTipoAvaliacaoFatorRisco and Evento. The links and codes sit side by side with no rule here
 * tying them together. A version timestamp guards concurrent updates. Equality and hashing depend
 * on the generated identifier, and toString shows the description.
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
 * UNQ1_TIPO_CALCULO covers descricao alone, with no company column, so the database rejects a
 * second row with the same description whatever its other fields hold.
 */
@Entity
@Table(name = "TIPO_CALCULO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TIPO_CALCULO", columnNames = {"descricao"}))
public class TipoCalculo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_CALCULO")
    @SequenceGenerator(name = "GEN_TIPO_CALCULO", sequenceName = "GEN_TIPO_CALCULO", allocationSize = 1)
    @Column(name = "ID_TIPO_CALCULO")
    private Long identificador;

    private Short compoeAberturaPeriodo;

    // The provider updates this timestamp on each change and compares it on update, so an update
    // built from a stale copy fails rather than overwriting. Leave setting it to the provider.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    // esocRubricaFgts and esocRubricaPrevidencia are plain strings of up to 100 characters, while
    // esocRubricaIrrf and esocRubricasFolhaPagamento below are entity links joined by foreign key.
    @Column(length = 100)
    private String esocRubricaFgts;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_RUBRICA_IRRF")
    private EsocRubricaIrrf esocRubricaIrrf;

    @Column(length = 100)
    private String esocRubricaPrevidencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_RUBRICAS_FOLHA_PAGAM")
    private EsocRubricasFolhaPagamento esocRubricasFolhaPagamento;

    // Typed as EsocTipoAvaliacaoFatorRisco and joined through ID_ESOC_TIPO_RUBRICA; the accessors
    // take and return that same type.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_TIPO_RUBRICA")
    private EsocTipoAvaliacaoFatorRisco esocTipoRubrica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO")
    private Evento evento;

    // Short options without @Column are nullable and use default column names, and this class does
    // not interpret their values.
    private Short gerarArrendondamento;

    private Short tipoFolha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCompoeAberturaPeriodo() {
        return compoeAberturaPeriodo;
    }

    public void setCompoeAberturaPeriodo(Short compoeAberturaPeriodo) {
        this.compoeAberturaPeriodo = compoeAberturaPeriodo;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getEsocRubricaFgts() {
        return esocRubricaFgts;
    }

    public void setEsocRubricaFgts(String esocRubricaFgts) {
        this.esocRubricaFgts = esocRubricaFgts;
    }

    public EsocRubricaIrrf getEsocRubricaIrrf() {
        return esocRubricaIrrf;
    }

    public void setEsocRubricaIrrf(EsocRubricaIrrf esocRubricaIrrf) {
        this.esocRubricaIrrf = esocRubricaIrrf;
    }

    public String getEsocRubricaPrevidencia() {
        return esocRubricaPrevidencia;
    }

    public void setEsocRubricaPrevidencia(String esocRubricaPrevidencia) {
        this.esocRubricaPrevidencia = esocRubricaPrevidencia;
    }

    public EsocRubricasFolhaPagamento getEsocRubricasFolhaPagamento() {
        return esocRubricasFolhaPagamento;
    }

    public void setEsocRubricasFolhaPagamento(EsocRubricasFolhaPagamento esocRubricasFolhaPagamento) {
        this.esocRubricasFolhaPagamento = esocRubricasFolhaPagamento;
    }

    public EsocTipoAvaliacaoFatorRisco getEsocTipoRubrica() {
        return esocTipoRubrica;
    }

    public void setEsocTipoRubrica(EsocTipoAvaliacaoFatorRisco esocTipoRubrica) {
        this.esocTipoRubrica = esocTipoRubrica;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    public Short getGerarArrendondamento() {
        return gerarArrendondamento;
    }

    public void setGerarArrendondamento(Short gerarArrendondamento) {
        this.gerarArrendondamento = gerarArrendondamento;
    }

    public Short getTipoFolha() {
        return tipoFolha;
    }

    public void setTipoFolha(Short tipoFolha) {
        this.tipoFolha = tipoFolha;
    }

    // The unique description plays no part in equality. Two instances are equal only by sharing a
    // non-null identifier or by being the same object.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoCalculo) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoCalculo) obj).getIdentificador());
    }

    // The hash is 0 until an identifier exists, then the Long's hash.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
