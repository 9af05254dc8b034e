/*
 * JPA entity for table ESOC_CADASTRO_REINT that records, for an Empresa and a Recisao, an
 * EsocTipoReintegracao, effect and return dates, a process number and an indPagamentoJuizo flag.
 * It keeps a creation timestamp and an optimistic-locking version timestamp. Every association
 * loads lazily, and identity rests on the sequence-generated identificador.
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
@Table(name = "ESOC_CADASTRO_REINT")
public class EsocCadastroReintegracao2298 implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_CADASTRO_REINT")
    @SequenceGenerator(name = "GEN_ESOC_CADASTRO_REINT", sequenceName = "GEN_ESOC_CADASTRO_REINT", allocationSize = 1)
    @Column(name = "ID_ESOC_CADASTRO_REINT")
    private Long identificador;

    /**
     * Managed by the provider on each update for optimistic locking; saving a copy holding an
     * older value than the row's fails rather than overwriting.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP, unlike the two dates below, keeps the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps only the calendar day, so a Date holding 14:30 on some day reads
     * back as midnight of that day; the same holds for dataEfetivaRetorno.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEfeito;

    @Temporal(TemporalType.DATE)
    private Date dataEfetivaRetorno;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_TIPO_REINTEGRACAO")
    private EsocTipoReintegracao esocTipoReintegracao;

    /**
     * A Short so it can be null when not informed; its values are not checked here.
     */
    private Short indPagamentoJuizo;

    @Column(length = 100)
    private String numeroProcesso;

    /**
     * Fetched on first access like the other references here, so read it while the persistence
     * context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RESCISAO")
    private Recisao rescisao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataEfeito() {
        return dataEfeito;
    }

    public void setDataEfeito(Date dataEfeito) {
        this.dataEfeito = dataEfeito;
    }

    public Date getDataEfetivaRetorno() {
        return dataEfetivaRetorno;
    }

    public void setDataEfetivaRetorno(Date dataEfetivaRetorno) {
        this.dataEfetivaRetorno = dataEfetivaRetorno;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EsocTipoReintegracao getEsocTipoReintegracao() {
        return esocTipoReintegracao;
    }

    public void setEsocTipoReintegracao(EsocTipoReintegracao esocTipoReintegracao) {
        this.esocTipoReintegracao = esocTipoReintegracao;
    }

    public Short getIndPagamentoJuizo() {
        return indPagamentoJuizo;
    }

    public void setIndPagamentoJuizo(Short indPagamentoJuizo) {
        this.indPagamentoJuizo = indPagamentoJuizo;
    }

    public String getNumeroProcesso() {
        return numeroProcesso;
    }

    public void setNumeroProcesso(String numeroProcesso) {
        this.numeroProcesso = numeroProcesso;
    }

    public Recisao getRescisao() {
        return rescisao;
    }

    public void setRescisao(Recisao rescisao) {
        this.rescisao = rescisao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocCadastroReintegracao2298) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocCadastroReintegracao2298) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved; for a saved id of 7 it returns 7, since Long.hashCode of a
        // small positive value is the value itself.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, for example "7", or "null" before the first save.
        return String.valueOf(identificador);
    }
}
