/*
 * Keeps a single block date, a TIMESTAMP dataCadastro and a description per row of table
 * BLOQUEIO_ALTERACAO_ESTOQUE. Each row is tied lazily to an Empresa, a BloqueioGeral and an
 * IntegracaoComunicadoProducao. Unlike the period-based block rows beside it, this one holds one
 * dataBloqueio instead of a start and end date. Identity follows the id, and toString shows the
 * description.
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
@Table(name = "BLOQUEIO_ALTERACAO_ESTOQUE")
public class BloqueioAlteracaoEstoque implements InterfaceVO, Serializable {

    /**
     * One id per insert from sequence GEN_BLOQUEIO_ALTERACAO_ESTOQUE; null until saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BLOQUEIO_ALTERACAO_ESTOQUE")
    @SequenceGenerator(name = "GEN_BLOQUEIO_ALTERACAO_ESTOQUE", sequenceName = "GEN_BLOQUEIO_ALTERACAO_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_BLOQUEIO_ALTERACAO_ESTOQUE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BLOQUEIO_GERAL")
    private BloqueioGeral bloqueioGeral;

    /**
     * Date-only column, so the time part of the given Date is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBloqueio;

    /**
     * TIMESTAMP keeps both date and time; nothing in this class fills it, so callers set it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Up to 250 characters; also the text toString returns.
     */
    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazy link in ID_INTEG_COMUNICADO_PRODUCAO; nothing in this class requires it to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTEG_COMUNICADO_PRODUCAO")
    private IntegracaoComunicadoProducao integracaoComunicadoProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BloqueioGeral getBloqueioGeral() {
        return bloqueioGeral;
    }

    public void setBloqueioGeral(BloqueioGeral bloqueioGeral) {
        this.bloqueioGeral = bloqueioGeral;
    }

    public Date getDataBloqueio() {
        return dataBloqueio;
    }

    public void setDataBloqueio(Date dataBloqueio) {
        this.dataBloqueio = dataBloqueio;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public IntegracaoComunicadoProducao getIntegracaoComunicadoProducao() {
        return integracaoComunicadoProducao;
    }

    public void setIntegracaoComunicadoProducao(IntegracaoComunicadoProducao integracaoComunicadoProducao) {
        this.integracaoComunicadoProducao = integracaoComunicadoProducao;
    }

    /**
     * Equal for the same reference or the same non-null id. Two unsaved blocks with identical date
     * and description still differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BloqueioAlteracaoEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((BloqueioAlteracaoEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
